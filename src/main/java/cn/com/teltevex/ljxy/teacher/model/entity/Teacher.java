/*
 * Holds one teacher entry from the teacher-list response, which TeacherApi returns wrapped in
 * ResultEntity, together with two nested course references. Every value is a plain field with a
 * getter and setter and no checks, so any field left unset stays null and callers must guard for
 * that.
 */
package cn.com.teltevex.ljxy.teacher.model.entity;

public  class Teacher {
    /**
     * personTag : string
     * personName : string
     * avgScore : 0
     * personIntro : string
     * photoUrl : string
     * teacherId : string
     * teacherLevel1CategoryId : string
     * lbCourse : {"courseName":"string","id":"string"}
     * zbCourse : {"courseName":"string","id":"string"}
     */

    private String personTag;
    /**
     * Display name, and the same value the list endpoint filters on through its personName query
     * parameter.
     */
    private String personName;
    /**
     * Average rating kept as text rather than a number, even though the sample above shows 0, so
     * callers must parse it before any arithmetic, and a null or non-numeric value would fail
     * there.
     */
    private String avgScore;
    private String personIntro;
    private String photoUrl;
    private String teacherId;
    private String teacherLevel1CategoryId;
    /**
     * Count of evaluations, also held as text, and not listed in the sample above.
     */
    private String evaluateTotal;
    private String categoryName;
    /**
     * lbCourse and zbCourse each hold one TeacherCourse, or stay null when nothing sets them; the
     * two share a type and differ only in which field holds them.
     */
    private TeacherCourse lbCourse;
    private TeacherCourse zbCourse;

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getTeacherLevel1CategoryId() {
        return teacherLevel1CategoryId;
    }

    public void setTeacherLevel1CategoryId(String teacherLevel1CategoryId) {
        this.teacherLevel1CategoryId = teacherLevel1CategoryId;
    }

    public TeacherCourse getLbCourse() {
        return lbCourse;
    }

    public void setLbCourse(TeacherCourse lbCourse) {
        this.lbCourse = lbCourse;
    }

    public TeacherCourse getZbCourse() {
        return zbCourse;
    }

    public void setZbCourse(TeacherCourse zbCourse) {
        this.zbCourse = zbCourse;
    }

    public String getEvaluateTotal() {
        return evaluateTotal;
    }

    public void setEvaluateTotal(String evaluateTotal) {
        this.evaluateTotal = evaluateTotal;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    public String getPersonIntro() {
        return personIntro;
    }

    public void setPersonIntro(String personIntro) {
        this.personIntro = personIntro;
    }

    public String getPersonTag() {
        return personTag;
    }

    public void setPersonTag(String personTag) {
        this.personTag = personTag;
    }

    /**
 *
 * "courseName": "string",--课程名字
 * "id": "string"----课程id
 *
 */
    public static class TeacherCourse {
        /**
         * Course name and id, both strings with no check for empty values.
         */
        private String courseName;
        private String id;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
