/*
 * Holds a course timetable as a list of returnList rows, each a flat set of course name, cover,
 * live start and end dates, start time, duration text and two counts. The outer class only stores
 * and returns the list, and the nested class only gets and sets its fields.
 */
package cn.com.teltevex.ljxy.course.model.entity;

import java.util.List;

/**
 * @类描述：查询今日课程时间表
 */
public class NowCourseTimeTable {

    private List<returnList> list;

    /**
     * The NowCourseTimeTable.returnList qualification names the same nested type used in the field
     * declaration.
     */
    public List<NowCourseTimeTable.returnList> getList() {
        return list;
    }

    public void setList(List<NowCourseTimeTable.returnList> list) {
        this.list = list;
    }

    /**
     * Static nested class, so rows can be created without an outer instance; the lowercase name is
     * referenced everywhere as it stands.
     */
    public static class returnList{
        private String courseName;
        private String liveStartDate;
        /**
         * Duration kept as text; nothing here parses it or checks its unit.
         */
        private String timeLong;
        /**
         * Both counts are primitive ints, so missing values read as 0 rather than null.
         */
        private int courseEnrollCount;
        private String startTime;
        private String courseCover;
        private String liveEndDate;
        private int catalogCount;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getLiveStartDate() {
            return liveStartDate;
        }

        public void setLiveStartDate(String liveStartDate) {
            this.liveStartDate = liveStartDate;
        }

        public String getTimeLong() {
            return timeLong;
        }

        public void setTimeLong(String timeLong) {
            this.timeLong = timeLong;
        }

        public int getCourseEnrollCount() {
            return courseEnrollCount;
        }

        public void setCourseEnrollCount(int courseEnrollCount) {
            this.courseEnrollCount = courseEnrollCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }

        public String getLiveEndDate() {
            return liveEndDate;
        }

        public void setLiveEndDate(String liveEndDate) {
            this.liveEndDate = liveEndDate;
        }

        public int getCatalogCount() {
            return catalogCount;
        }

        public void setCatalogCount(int catalogCount) {
            this.catalogCount = catalogCount;
        }
    }


}
