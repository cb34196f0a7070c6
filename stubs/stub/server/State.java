/*
 * Stand-in for the app's server, which can't be had: the in-memory state of the stand-in server
 * (users, catalogue, enrolments, orders, coupons, reviews...) and the seed data it starts with.
 * Not part of the app.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Everything the stand-in keeps. All access happens while holding the instance's monitor. */
final class State {

    // ---------------------------------------------------------------- model

    static final class User {
        long id;
        String phone, pwdMd5, personName, nickName, userType = "2", photoUrl, inviteCode, token;
        String sexType, birthDate, graduateSchool, enterSchoolDate, interestingFirstCategoryId,
                interestingSecCategoryId, degree, address, email;
        long createTime;
        /** Third-party links: type ("1" WeChat, "2" QQ) to the platform's union id (or open id). */
        final Map<String, String> links = new HashMap<>();
    }

    static final class Sms {
        String code;
        long expires;
    }

    static final class Category {
        long id, parentId;
        String name;
        final List<Category> children = new ArrayList<>();
    }

    static final class Teacher {
        long id, category1;
        String name, photoUrl, intro, tags, teachAge, videoMediaId, videoPic, videoName;
        int videoSeconds;
        final List<String[]> experiences = new ArrayList<>(); // start, end, text
        final List<String> photos = new ArrayList<>();
        final List<String[]> dynamics = new ArrayList<>(); // time, text
    }

    static final class Lesson {
        long id;
        String name, mediaId;
        int seconds;
        long createTime;
    }

    static final class Chapter {
        long id;
        String name;
        long createTime;
        final List<Lesson> lessons = new ArrayList<>();
    }

    static final class LiveLesson {
        long id;
        String name, liveNumber, attendeeToken;
        long start, end;
        final List<String[]> playbacks = new ArrayList<>(); // id, subject, password
    }

    static final class Course {
        long id, cat1, cat2, teacherId, createTime, playbackDeadline;
        String name, cover, type, intro, enrollIntro;
        int priceCents, upperLimit, viewingDays, clicks, courseMode;
        boolean recommended, series;
        final List<Lesson> lessons = new ArrayList<>();     // courseMode 2
        final List<Chapter> chapters = new ArrayList<>();   // courseMode 1
        final List<LiveLesson> lives = new ArrayList<>();   // live courses

        boolean live() {
            return "03".equals(type);
        }

        List<Lesson> allLessons() {
            if (courseMode == 2) return lessons;
            List<Lesson> l = new ArrayList<>();
            for (Chapter c : chapters) l.addAll(c.lessons);
            return l;
        }

        int lessonCount() {
            return live() ? lives.size() : allLessons().size();
        }
    }

    static final class Enrolment {
        long userId, courseId, time, expires; // expires 0 = never
        Long orderId;
    }

    static final class Progress {
        final Map<Long, int[]> lessons = new LinkedHashMap<>(); // lesson id -> {position s, percent}
        Long lastLessonId;
        long learnSeconds;
    }

    static final class Collect {
        long id, userId, time;
        Long courseId, teacherId;
    }

    static final class Order {
        long id, userId, courseId, createTime, validUntil, payTime;
        String extend, status, mobileNo, payFlag; // status 1 unpaid, 2 closed, 3 paid
        int priceCents, amountCents;
        final List<Long> couponIds = new ArrayList<>();
        boolean deleted;
        Long reviewId;
    }

    static final class Coupon {
        long id, userId, drawTime, pastTime;
        String typeId, name, number, scope, status = "0"; // 0 unused, 1 used; 2 (expired) is derived
        int amountCents;
        Long tradeId;
    }

    static final class Review {
        long id, orderId, courseId, userId, time;
        int score;
        String content;
        boolean anonymous;
        final List<Object[]> children = new ArrayList<>(); // content, time (Long)
    }

    static final class Company {
        String name, photo, jobTags, type, videoMediaId, videoName, videoStatus;
        int videoSeconds;
        Long liveCourseId, liveLessonId;
    }

    // ---------------------------------------------------------------- data

    final String baseUrl;
    final Random random = new Random();
    long nextUserId = 1001, nextOrderId = 9001, nextCouponId = 3001, nextReviewId = 8001, nextCollectId = 1;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final List<Category> topCategories = new ArrayList<>();
    volatile int categoryListLimit = Integer.MAX_VALUE;
    final Map<Long, Category> categories = new LinkedHashMap<>();
    final Map<Long, Teacher> teachers = new LinkedHashMap<>();
    final Map<Long, Course> courses = new LinkedHashMap<>();
    final List<Enrolment> enrolments = new ArrayList<>();
    final Map<String, Progress> progress = new HashMap<>();
    final List<Collect> collects = new ArrayList<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<Long, Coupon> coupons = new LinkedHashMap<>();
    final Map<Long, Review> reviews = new LinkedHashMap<>();
    final List<String> banners = new ArrayList<>();
    final List<Company> companies = new ArrayList<>();
    /** Identification codes that a registration may carry (type "1"). */
    final List<String> identificationCodes = new ArrayList<>(Arrays.asList("LJXY2024", "TELTEVEX"));

    State(String baseUrl) {
        this.baseUrl = baseUrl;
        seed();
    }

    // ---------------------------------------------------------------- helpers

    static long now() {
        return System.currentTimeMillis();
    }

    static String fmt(String pattern, long t) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    static String dt(long t) {
        return fmt("yyyy-MM-dd HH:mm:ss", t);
    }

    static String dm(long t) {
        return fmt("yyyy-MM-dd HH:mm", t);
    }

    static String day(long t) {
        return fmt("yyyy-MM-dd", t);
    }

    static String price(int cents) {
        return String.valueOf(cents / 100.0);
    }

    /** 32-char lower-case hex MD5 of the UTF-8 text, the form of the app's MD5Util.getMD5Str(s, 1). */
    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String img(String name) {
        return baseUrl + "img/" + name + ".png";
    }

    static Long parseId(String s) {
        if (s == null) return null;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    User user(String id) {
        Long l = parseId(id);
        return l == null ? null : users.get(l);
    }

    User userByPhone(String phone) {
        if (phone == null) return null;
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    Course course(String id) {
        Long l = parseId(id);
        return l == null ? null : courses.get(l);
    }

    Teacher teacher(String id) {
        Long l = parseId(id);
        return l == null ? null : teachers.get(l);
    }

    String catName(long id) {
        Category c = categories.get(id);
        return c == null ? null : c.name;
    }

    /** Whether a course belongs to a level-1 or level-2 category id. */
    static boolean inCategory(Course c, String categoryId) {
        Long id = parseId(categoryId);
        return id == null || c.cat1 == id || c.cat2 == id;
    }

    /** The latest enrolment of a user in a course, expired or not; null if none. */
    Enrolment enrolment(long userId, long courseId) {
        Enrolment found = null;
        for (Enrolment e : enrolments) if (e.userId == userId && e.courseId == courseId) found = e;
        return found;
    }

    static boolean active(Enrolment e) {
        return e != null && (e.expires == 0 || now() < e.expires);
    }

    int enrollCount(Course c) {
        int n = 0;
        for (Enrolment e : enrolments) if (e.courseId == c.id) n++;
        return n;
    }

    Enrolment enrol(long userId, Course c, Long orderId, long time) {
        Enrolment e = new Enrolment();
        e.userId = userId;
        e.courseId = c.id;
        e.time = time;
        e.orderId = orderId;
        if (c.live()) e.expires = c.playbackDeadline;
        else if (c.viewingDays > 0) e.expires = time + c.viewingDays * 86400000L;
        enrolments.add(e);
        return e;
    }

    static String liveStatus(Course c, LiveLesson l) {
        long n = now();
        if (n < l.start) return "01";
        if (n < l.end) return "02";
        if (c.playbackDeadline == 0 || n < c.playbackDeadline) return "03";
        return "04";
    }

    /** 01 not started, 02 in progress, 03 over (every live lesson ended). */
    static String courseLiveStatus(Course c) {
        long n = now();
        if (c.lives.isEmpty() || n < c.lives.get(0).start) return "01";
        for (LiveLesson l : c.lives) if (n < l.end) return "02";
        return "03";
    }

    /** The lesson that is live now, else the next one, else the last one. */
    static LiveLesson currentLive(Course c) {
        long n = now();
        for (LiveLesson l : c.lives) if (n < l.end) return l;
        return c.lives.isEmpty() ? null : c.lives.get(c.lives.size() - 1);
    }

    static boolean liveStarted(Course c) {
        return c.live() && !c.lives.isEmpty() && now() >= c.lives.get(0).start;
    }

    static int endedLives(Course c) {
        int n = 0;
        for (LiveLesson l : c.lives) if (now() >= l.end) n++;
        return n;
    }

    Progress progress(long userId, long courseId) {
        String k = userId + ":" + courseId;
        Progress p = progress.get(k);
        if (p == null) progress.put(k, p = new Progress());
        return p;
    }

    static String completeStatus(Course c, Progress p) {
        if (p == null || p.lessons.isEmpty()) return "01";
        List<Lesson> all = c.allLessons();
        for (Lesson l : all) {
            int[] v = p.lessons.get(l.id);
            if (v == null || v[1] < 100) return "02";
        }
        return "03";
    }

    static int courseProgress(Course c, Progress p) {
        List<Lesson> all = c.allLessons();
        if (p == null || all.isEmpty()) return 0;
        int sum = 0;
        for (Lesson l : all) {
            int[] v = p.lessons.get(l.id);
            if (v != null) sum += v[1];
        }
        return sum / all.size();
    }

    Collect collect(long userId, Long courseId, Long teacherId) {
        for (Collect c : collects) {
            if (c.userId == userId && eq(c.courseId, courseId) && eq(c.teacherId, teacherId)) return c;
        }
        return null;
    }

    private static boolean eq(Long a, Long b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The status shown for a coupon: an unused one past its date reads "2" (expired). */
    static String couponStatus(Coupon c) {
        return "0".equals(c.status) && now() > c.pastTime ? "2" : c.status;
    }

    /** Closes an unpaid order past its deadline, giving its coupons back. */
    void expireIfDue(Order o) {
        if ("1".equals(o.status) && now() > o.validUntil) close(o);
    }

    void close(Order o) {
        o.status = "2";
        for (Long id : o.couponIds) {
            Coupon c = coupons.get(id);
            if (c != null && Long.valueOf(o.id).equals(c.tradeId)) {
                c.status = "0";
                c.tradeId = null;
            }
        }
    }

    /** Marks an order paid, enrols its user and consumes its coupons. */
    void confirm(Order o, String payFlag) {
        o.status = "3";
        o.payTime = now();
        o.payFlag = payFlag;
        Course c = courses.get(o.courseId);
        if (c != null && !active(enrolment(o.userId, c.id))) enrol(o.userId, c, o.id, o.payTime);
        for (Long id : o.couponIds) {
            Coupon cp = coupons.get(id);
            if (cp != null) {
                cp.status = "1";
                cp.tradeId = o.id;
            }
        }
    }

    Order newOrder(User u, Course c, List<Coupon> use, String mobileNo, long time) {
        Order o = new Order();
        o.id = nextOrderId++;
        o.extend = "LJ" + fmt("yyyyMMdd", time) + String.format("%06d", o.id);
        o.userId = u.id;
        o.courseId = c.id;
        o.status = "1";
        o.mobileNo = mobileNo;
        o.createTime = time;
        o.validUntil = time + 30 * 60000L;
        o.priceCents = c.priceCents;
        int off = 0;
        for (Coupon cp : use) {
            off += cp.amountCents;
            o.couponIds.add(cp.id);
            cp.status = "1"; // held by this order; given back if it is closed
            cp.tradeId = o.id;
        }
        o.amountCents = Math.max(0, c.priceCents - off);
        orders.put(o.id, o);
        return o;
    }

    Coupon newCoupon(long userId, String typeId, String name, int cents, String scope, long drawTime, int days) {
        Coupon c = new Coupon();
        c.id = nextCouponId++;
        c.userId = userId;
        c.typeId = typeId;
        c.name = name;
        c.amountCents = cents;
        c.scope = scope;
        c.drawTime = drawTime;
        c.pastTime = drawTime + days * 86400000L;
        c.number = "NO" + String.format("%08d", c.id);
        coupons.put(c.id, c);
        return c;
    }

    User newUser(String phone, String pwdMd5, String name) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.pwdMd5 = pwdMd5;
        u.personName = name;
        u.nickName = name;
        u.photoUrl = img("avatar" + (u.id % 4));
        u.inviteCode = "LJ" + u.id;
        u.createTime = now();
        users.put(u.id, u);
        return u;
    }

    String newToken(User u) {
        u.token = md5(u.id + ":" + now() + ":" + random.nextLong());
        return u.token;
    }

    String newSmsCode(String phone) {
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.expires = now() + 5 * 60000L;
        sms.put(phone, s);
        lastSms.put(phone, s.code);
        return s.code;
    }

    /** Checks and consumes the SMS code of a phone. */
    boolean takeSmsCode(String phone, String code) {
        Sms s = phone == null ? null : sms.get(phone);
        if (s == null || code == null || !s.code.equals(code.trim()) || now() > s.expires) return false;
        sms.remove(phone);
        return true;
    }

    static String mask(String name) {
        if (name == null || name.isEmpty()) return "学员";
        return name.substring(0, 1) + "*";
    }

    // ---------------------------------------------------------------- JSON views shared by handlers

    /** A course as the list beans (Course, NewCourseList, ReseresCouse.Rows) read it. */
    JsonObject courseRow(Course c) {
        Teacher t = teachers.get(c.teacherId);
        JsonObject o = J.o("id", c.id, "courseName", c.name, "courseCover", c.cover, "courseType", c.type,
                "courseNowPrice", c.priceCents / 100.0, "enrollCount", enrollCount(c),
                "courseUpperlimit", c.upperLimit, "periodNum", String.valueOf(c.lessonCount()),
                "teacherName", t == null ? null : t.name, "teacherId", String.valueOf(c.teacherId),
                "courseTeacher", c.teacherId, "categoryName2", catName(c.cat2),
                "viewingPeriod", String.valueOf(c.viewingDays), "createTime", c.createTime);
        if (c.live() && !c.lives.isEmpty()) {
            o.addProperty("liveStartTime", dm(c.lives.get(0).start));
            o.addProperty("liveEndTime", dm(c.lives.get(c.lives.size() - 1).end));
            if (c.playbackDeadline > 0) o.addProperty("playbackDeadlineTime", dt(c.playbackDeadline));
            LiveLesson cur = currentLive(c);
            o.addProperty("liveStatus", liveStatus(c, cur));
            o.addProperty("livePassCount", String.valueOf(endedLives(c)));
        }
        return o;
    }

    JsonObject teacherRow(Teacher t) {
        return J.o("teacherId", String.valueOf(t.id), "personName", t.name, "personIntro", t.intro,
                "personTag", t.tags, "photoUrl", t.photoUrl, "categoryName", catName(t.category1));
    }

    /** The reviews of a teacher's courses. */
    List<Review> teacherReviews(Teacher t) {
        List<Review> l = new ArrayList<>();
        for (Review r : reviews.values()) {
            Course c = courses.get(r.courseId);
            if (c != null && c.teacherId == t.id) l.add(r);
        }
        return l;
    }

    // ---------------------------------------------------------------- seed

    private long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private Category cat(long id, long parent, String name) {
        Category c = new Category();
        c.id = id;
        c.parentId = parent;
        c.name = name;
        categories.put(id, c);
        if (parent == 0) topCategories.add(c);
        else categories.get(parent).children.add(c);
        return c;
    }

    /**
     * Test data (StandInServer.addCourses): free recorded courses of one lesson, named prefix + 1..count, in a
     * child category, created before the seed courses and in that order; their ids.
     */
    List<String> addCourses(String prefix, int count, long childCategoryId) {
        Category cat = categories.get(childCategoryId);
        long teacherId = teachers.keySet().iterator().next();
        for (Teacher t : teachers.values()) if (t.category1 == cat.parentId) teacherId = t.id;
        List<String> ids = new ArrayList<>();
        long id = 900;
        long created = now() - 400 * 86400000L;
        for (int i = 1; i <= count; i++) {
            while (courses.containsKey(id)) id++;
            Course c = course(id, "00", prefix + i, 0, cat.parentId, cat.id, teacherId, 2, 0, created - i * 60000L);
            lessons(c, c.createTime, "第一课");
            ids.add(String.valueOf(id));
        }
        return ids;
    }

    /** Test data (StandInServer.addTeacher): a teacher without courses in a top category. */
    Teacher addTeacher(String name, long cat1) {
        long id = 100;
        while (teachers.containsKey(id)) id++;
        return teacher(id, cat1, name, "职业规划", "3年", name + "老师，专注职业技能培训。");
    }

    private Teacher teacher(long id, long cat1, String name, String tags, String age, String intro) {
        Teacher t = new Teacher();
        t.id = id;
        t.category1 = cat1;
        t.name = name;
        t.tags = tags;
        t.teachAge = age;
        t.intro = intro;
        t.photoUrl = img("teacher" + id);
        t.videoMediaId = "mda-teacher-" + id;
        t.videoPic = img("teacher" + id + "-video");
        t.videoName = name + "老师介绍";
        t.videoSeconds = 180;
        for (int i = 1; i <= 3; i++) t.photos.add(img("teacher" + id + "-photo" + i));
        teachers.put(id, t);
        return t;
    }

    private Course course(long id, String type, String name, int priceCents, long cat1, long cat2, long teacherId,
                          int mode, int viewingDays, long created) {
        Course c = new Course();
        c.id = id;
        c.type = type;
        c.name = name;
        c.priceCents = priceCents;
        c.cat1 = cat1;
        c.cat2 = cat2;
        c.teacherId = teacherId;
        c.courseMode = mode;
        c.viewingDays = viewingDays;
        c.createTime = created;
        c.cover = img("course" + id);
        c.intro = name + "：课程从基础讲起，配合案例与练习，帮助学员系统掌握知识并应用到工作中。";
        c.enrollIntro = "03".equals(type) ? "报名后可进入直播课堂，直播结束后可观看回放。"
                : "报名后即可学习，" + (viewingDays == 0 ? "观看不限期。" : "观看期限" + viewingDays + "天。");
        courses.put(id, c);
        return c;
    }

    private long lessonSeq = 5001, childSeq = 6001, chapterSeq = 4001, liveSeq = 7001;

    private void lessons(Course c, long created, String... names) {
        for (String n : names) {
            Lesson l = new Lesson();
            l.id = lessonSeq++;
            l.name = n;
            l.mediaId = "mda-" + l.id;
            l.seconds = 600 + (int) (l.id % 7) * 60;
            l.createTime = created;
            c.lessons.add(l);
        }
    }

    private void chapter(Course c, long created, String name, String... lessonNames) {
        Chapter ch = new Chapter();
        ch.id = chapterSeq++;
        ch.name = name;
        ch.createTime = created;
        for (String n : lessonNames) {
            Lesson l = new Lesson();
            l.id = childSeq++;
            l.name = n;
            l.mediaId = "mda-" + l.id;
            l.seconds = 480 + (int) (l.id % 5) * 120;
            l.createTime = created;
            ch.lessons.add(l);
        }
        c.chapters.add(ch);
    }

    private LiveLesson live(Course c, String name, long start, long end, int playbacks) {
        LiveLesson l = new LiveLesson();
        l.id = liveSeq++;
        l.name = name;
        l.start = start;
        l.end = end;
        l.liveNumber = String.valueOf(80000000 + l.id);
        l.attendeeToken = md5("attendee" + l.id).substring(0, 8);
        for (int i = 1; i <= playbacks; i++) {
            l.playbacks.add(new String[]{"vod-" + l.id + "-" + i, name + " 回放" + i, md5("vod" + l.id + i).substring(0, 6)});
        }
        c.lives.add(l);
        return l;
    }

    private Order paidOrder(User u, Course c, long time, Coupon... use) {
        Order o = newOrder(u, c, new ArrayList<>(Arrays.asList(use)), u.phone, time);
        confirm(o, "2");
        o.payTime = time + 60000;
        Enrolment e = enrolment(u.id, c.id);
        e.time = o.payTime;
        if (!c.live() && c.viewingDays > 0) e.expires = e.time + c.viewingDays * 86400000L;
        return o;
    }

    private Review review(Order o, int score, String content, long time) {
        Review r = new Review();
        r.id = nextReviewId++;
        r.orderId = o.id;
        r.courseId = o.courseId;
        r.userId = o.userId;
        r.score = score;
        r.content = content;
        r.time = time;
        reviews.put(r.id, r);
        o.reviewId = r.id;
        return r;
    }

    private void seed() {
        long n = now();
        long today = dayStart(n);
        long dayMs = 86400000L;
        long tomorrow = today + dayMs;

        // categories: 4 top-level, each with 2 children
        cat(1, 0, "互联网产品");
        cat(11, 1, "产品经理");
        cat(12, 1, "产品运营");
        cat(2, 0, "UI设计");
        cat(21, 2, "交互设计");
        cat(22, 2, "视觉设计");
        cat(3, 0, "编程开发");
        cat(31, 3, "Java开发");
        cat(32, 3, "前端开发");
        cat(4, 0, "职场技能");
        cat(41, 4, "办公软件");
        cat(42, 4, "求职面试");

        // teachers
        Teacher t7 = teacher(7, 1, "王晓明", "产品设计、用户研究", "8年", "前大型互联网公司高级产品经理，主导过多款千万级用户产品。");
        t7.experiences.add(new String[]{"2012-07-01", "2016-06-30", "某互联网公司 产品经理"});
        t7.experiences.add(new String[]{"2016-07-01", "2020-12-31", "某电商平台 高级产品经理"});
        t7.dynamics.add(new String[]{day(n - 2 * dayMs), "新课《产品经理直播训练营》开讲啦"});
        t7.dynamics.add(new String[]{day(n - 9 * dayMs), "分享：如何写一份好的需求文档"});
        Teacher t8 = teacher(8, 2, "李芳", "交互设计、视觉规范", "6年", "资深交互设计师，擅长移动端体验设计与设计规范落地。");
        t8.experiences.add(new String[]{"2014-03-01", "2019-02-28", "某设计公司 交互设计师"});
        t8.dynamics.add(new String[]{day(n - 3 * dayMs), "UI设计直播公开课今日开播"});
        Teacher t9 = teacher(9, 3, "陈刚", "Java、架构设计", "10年", "十年Java开发经验，曾任技术总监，专注后端架构与工程实践。");
        t9.experiences.add(new String[]{"2010-07-01", "2015-04-30", "某软件公司 Java工程师"});
        t9.experiences.add(new String[]{"2015-05-01", "2021-08-31", "某科技公司 技术总监"});
        t9.dynamics.add(new String[]{day(n - 5 * dayMs), "Java直播进阶班开始报名"});

        // recorded courses
        Course c101 = course(101, "00", "产品经理入门：从0到1", 0, 1, 11, 7, 2, 0, n - 40 * dayMs);
        lessons(c101, c101.createTime, "认识产品经理", "需求分析基础", "竞品分析方法", "撰写产品需求文档");
        c101.recommended = true;
        c101.series = true;
        c101.clicks = 120;
        Course c102 = course(102, "00", "Axure原型设计实战", 9900, 1, 11, 7, 1, 365, n - 30 * dayMs);
        chapter(c102, c102.createTime, "Axure基础", "界面与元件", "母版与动态面板");
        chapter(c102, c102.createTime + dayMs, "交互实战", "登录页原型", "列表与详情页", "发布与分享");
        c102.recommended = true;
        c102.series = true;
        c102.clicks = 80;
        Course c103 = course(103, "00", "交互设计精讲", 19900, 2, 21, 8, 1, 180, n - 20 * dayMs);
        chapter(c103, c103.createTime, "交互基础", "用户体验要素", "信息架构");
        chapter(c103, c103.createTime + dayMs, "设计方法", "用户画像", "可用性测试");
        c103.series = true;
        c103.clicks = 60;
        Course c104 = course(104, "00", "Java零基础到就业", 29900, 3, 31, 9, 2, 365, n - 15 * dayMs);
        lessons(c104, c104.createTime, "开发环境搭建", "变量与类型", "面向对象", "集合框架", "项目实战");
        c104.recommended = true;
        c104.series = true;
        c104.clicks = 150;
        Course c105 = course(105, "00", "Excel高效办公", 0, 4, 41, 8, 2, 30, n - 10 * dayMs);
        lessons(c105, c105.createTime, "常用函数", "数据透视表", "图表制作");
        c105.upperLimit = 50;
        c105.clicks = 40;

        // live courses: 201 running (a lesson ended with playbacks, one live now, one later this month),
        // 202 free with a lesson later today, 203 not started yet
        Course c201 = course(201, "03", "产品经理直播训练营", 39900, 1, 12, 7, 2, 0, n - 12 * dayMs);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(today);
        int dom = cal.get(Calendar.DAY_OF_MONTH);
        int last = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // the ended lesson: up to three days back within this month; on the 1st, from midnight to half the time since
        long pastStart = dom > 1 ? today - Math.min(3, dom - 1) * dayMs + 19 * 3600000L : today;
        long pastEnd = dom > 1 ? pastStart + 2 * 3600000L : today + (n - today) / 2;
        live(c201, "第一讲：产品思维", pastStart, pastEnd, 2);
        long nowStart = Math.max(today, n - 30 * 60000L);
        long nowEnd = Math.max(n + 60000L, Math.min(tomorrow - 60000L, n + 90 * 60000L));
        live(c201, "第二讲：需求管理", nowStart, nowEnd, 0);
        long laterStart = dom + 7 <= last ? today + 7 * dayMs : (dom < last ? tomorrow : tomorrow + dayMs);
        laterStart += 19 * 3600000L;
        live(c201, "第三讲：数据分析", laterStart, laterStart + 2 * 3600000L, 0);
        c201.playbackDeadline = dayStart(laterStart) + 31 * dayMs;
        c201.recommended = true;
        c201.clicks = 200;

        Course c202 = course(202, "03", "UI设计直播公开课", 0, 2, 22, 8, 2, 0, n - 5 * dayMs);
        long left = tomorrow - n;
        long soon = n + left / 2;
        live(c202, "移动端设计规范", soon, soon + Math.min(3600000L, left / 4), 0);
        c202.playbackDeadline = tomorrow + 30 * dayMs;
        c202.upperLimit = 200;
        c202.clicks = 90;

        Course c203 = course(203, "03", "Java直播进阶班", 59900, 3, 31, 9, 2, 0, n - 2 * dayMs);
        long s203 = today + 10 * dayMs + 20 * 3600000L;
        live(c203, "并发编程", s203, s203 + 2 * 3600000L, 0);
        live(c203, "JVM调优", s203 + 7 * dayMs, s203 + 7 * dayMs + 2 * 3600000L, 0);
        live(c203, "微服务架构", s203 + 14 * dayMs, s203 + 14 * dayMs + 2 * 3600000L, 0);
        c203.playbackDeadline = s203 + 60 * dayMs;
        c203.upperLimit = 30;
        c203.clicks = 30;

        // users: the seed account and a few other students
        User me = newUser("13800138000", md5("123456"), "张三");
        me.nickName = "小张";
        me.createTime = n - 60 * dayMs;
        User li = newUser("13900139001", md5("123456"), "李四");
        User wang = newUser("13900139002", md5("123456"), "王五");
        User zhao = newUser("13900139003", md5("123456"), "赵六");

        // coupons of the seed user
        Coupon reg = newCoupon(me.id, "1", "注册券", 1000, "全部课程可用", n - 60 * dayMs, 120);
        newCoupon(me.id, "3", "购买课程券", 2000, "全部课程可用", n - 5 * dayMs, 60);
        Coupon invite = newCoupon(me.id, "2", "邀请好友券", 500, "全部课程可用", n - 20 * dayMs, 60);
        newCoupon(me.id, "5", "赠送优惠券", 800, "全部课程可用", n - 40 * dayMs, 30); // expired
        reg.status = "0";

        // orders and enrolments of the seed user
        paidOrder(me, c201, n - 10 * dayMs);                 // live course, awaiting review
        Order o2 = paidOrder(me, c104, n - 14 * dayMs, invite);         // paid with a coupon, reviewed
        review(o2, 5, "讲解清晰，案例丰富，收获很大！", n - 12 * dayMs);
        newOrder(me, c103, new ArrayList<Coupon>(), me.phone, n - 5 * 60000L); // unpaid
        Order o4 = newOrder(me, c203, new ArrayList<Coupon>(), me.phone, n - 3 * dayMs);
        close(o4);                                                      // closed
        enrol(me.id, c105, null, n - 8 * dayMs);                        // free course
        Progress p = progress(me.id, c104.id);
        p.lessons.put(c104.lessons.get(0).id, new int[]{c104.lessons.get(0).seconds, 100});
        p.lessons.put(c104.lessons.get(1).id, new int[]{200, 200 * 100 / c104.lessons.get(1).seconds});
        p.lastLessonId = c104.lessons.get(1).id;

        // other students
        enrol(li.id, c101, null, n - 20 * dayMs);
        enrol(wang.id, c101, null, n - 18 * dayMs);
        enrol(zhao.id, c202, null, n - 2 * dayMs);
        Order lo = paidOrder(li, c201, n - 9 * dayMs);
        Review lr = review(lo, 4, "直播互动很好，老师回答问题很耐心。", n - 4 * dayMs);
        lr.children.add(new Object[]{"第二讲也很精彩，继续跟进学习。", n - dayMs});
        Order lo2 = paidOrder(li, c102, n - 25 * dayMs);
        review(lo2, 5, "原型案例非常实用。", n - 22 * dayMs);
        Order wo = paidOrder(wang, c103, n - 15 * dayMs);
        Review wr = review(wo, 3, "内容不错，希望多一些练习。", n - 13 * dayMs);
        wr.anonymous = true;

        // favourites of the seed user
        for (Long[] f : new Long[][]{{102L, null}, {201L, null}, {null, 7L}}) {
            Collect c = new Collect();
            c.id = nextCollectId++;
            c.userId = me.id;
            c.courseId = f[0];
            c.teacherId = f[1];
            c.time = n - 3 * dayMs;
            collects.add(c);
        }

        // home content
        for (int i = 1; i <= 3; i++) banners.add(img("banner" + i));
        Company k1 = new Company();
        k1.name = "星辰科技有限公司";
        k1.photo = img("company1");
        k1.jobTags = "产品经理、产品运营";
        k1.type = "1";
        k1.liveCourseId = c201.id;
        k1.liveLessonId = c201.lives.get(1).id;
        companies.add(k1);
        Company k2 = new Company();
        k2.name = "蓝海设计工作室";
        k2.photo = img("company2");
        k2.jobTags = "UI设计师、交互设计师";
        k2.type = "2";
        k2.videoMediaId = "mda-company-2";
        k2.videoName = "蓝海设计工作室招聘宣讲";
        k2.videoStatus = "PUBLISHED";
        k2.videoSeconds = 240;
        companies.add(k2);
        Company k3 = new Company();
        k3.name = "云帆软件股份公司";
        k3.photo = img("company3");
        k3.jobTags = "Java工程师、前端工程师";
        k3.type = "2";
        k3.videoMediaId = "mda-company-3";
        k3.videoName = "云帆软件校园招聘";
        k3.videoStatus = "PUBLISHED";
        k3.videoSeconds = 300;
        companies.add(k3);
    }

    /**
     * A student with the seed user's password (no phone when phone is null) and the seed user's kind of
     * coupons and orders: unused 10 and 20, a used 5 and an expired 8; a paid live-course order awaiting
     * review, a paid recorded-course order with a coupon and a review, an unpaid order and a closed one;
     * and an expired enrolment in a free course, which can be bought again as a free order.
     */
    User student(String phone) {
        long n = now();
        long dayMs = 86400000L;
        User u = newUser(phone, md5("123456"), "学员" + nextUserId);
        newCoupon(u.id, "1", "注册券", 1000, "全部课程可用", n - 60 * dayMs, 120);
        newCoupon(u.id, "3", "购买课程券", 2000, "全部课程可用", n - 5 * dayMs, 60);
        Coupon invite = newCoupon(u.id, "2", "邀请好友券", 500, "全部课程可用", n - 20 * dayMs, 60);
        newCoupon(u.id, "5", "赠送优惠券", 800, "全部课程可用", n - 40 * dayMs, 30);
        paidOrder(u, courses.get(201L), n - 10 * dayMs);
        review(paidOrder(u, courses.get(104L), n - 14 * dayMs, invite), 5, "讲解清晰，案例丰富，收获很大！", n - 12 * dayMs);
        newOrder(u, courses.get(103L), new ArrayList<Coupon>(), u.phone, n - 5 * 60000L);
        close(newOrder(u, courses.get(203L), new ArrayList<Coupon>(), u.phone, n - 3 * dayMs));
        enrol(u.id, courses.get(105L), null, n - 40 * dayMs);
        return u;
    }
}
