/*
 * Stand-in for the app's server, which can't be had: the catalogue endpoints of the stand-in server
 * (categories, courses, course detail, enrolment, learning progress, video info, home page,
 * teachers, favourites, my courses and the live calendar). Not part of the app.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.server.StandInServer.Req;
import stub.server.StandInServer.Route;
import stub.server.State.Category;
import stub.server.State.Chapter;
import stub.server.State.Collect;
import stub.server.State.Company;
import stub.server.State.Course;
import stub.server.State.Enrolment;
import stub.server.State.Lesson;
import stub.server.State.LiveLesson;
import stub.server.State.Progress;
import stub.server.State.Review;
import stub.server.State.Teacher;
import stub.server.State.User;

final class Courses {
    private Courses() {
    }

    /** One page (1-based {@code page}, size {@code rows}, default 10) of a list. */
    static <T> List<T> page(List<T> all, Req q) {
        int size = Math.max(1, q.num("rows", 10));
        int from = (Math.max(1, q.num("page", 1)) - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonObject category(Category c, boolean withChildren) {
        JsonObject o = J.o("id", c.id, "categoryName", c.name, "parentId", c.parentId);
        if (withChildren) {
            JsonArray ch = new JsonArray();
            for (Category k : c.children) ch.add(category(k, false));
            o.add("child", ch);
        }
        return o;
    }

    /** Start of the day of a date given as y-M-d (padded or not, time ignored), or null. */
    static Long parseDay(String s) {
        if (s == null) return null;
        try {
            return new SimpleDateFormat("yyyy-M-d").parse(s.trim()).getTime();
        } catch (Exception e) {
            return null;
        }
    }

    static String ymdLoose(long t) {
        return State.fmt("yyyy-M-d", t);
    }

    /** The LiveCourse bean of a live lesson (calendar rows and a detail's nextLive). */
    static JsonObject liveCourse(Course c, LiveLesson l) {
        return J.o("courseId", String.valueOf(c.id), "courseName", c.name, "courseCover", c.cover,
                "zbz", State.now() < l.end ? "0" : "1", "catalogName", l.name,
                "startTimeStr", State.fmt("HH:mm", l.start) + "-" + State.fmt("HH:mm", l.end),
                "catalogCount", String.valueOf(c.lives.size()),
                "liveCourseNumber", l.liveNumber, "attendeeToken", l.attendeeToken);
    }

    /** Where a media id plays: a lesson, a teacher's intro video or a company video; seconds or -1. */
    static int mediaSeconds(State s, String mediaId) {
        if (mediaId == null) return -1;
        for (Course c : s.courses.values()) for (Lesson l : c.allLessons()) if (mediaId.equals(l.mediaId)) return l.seconds;
        for (Teacher t : s.teachers.values()) if (mediaId.equals(t.videoMediaId)) return t.videoSeconds;
        for (Company k : s.companies) if (mediaId.equals(k.videoMediaId)) return k.videoSeconds;
        return -1;
    }

    static Lesson lesson(Course c, String id) {
        Long l = State.parseId(id);
        if (c == null || l == null) return null;
        for (Lesson x : c.allLessons()) if (x.id == l) return x;
        return null;
    }

    /** The course detail object (api.md 4.4) for a user (null = guest). */
    static JsonObject detail(State s, Course c, User u) {
        JsonObject o = s.courseRow(c);
        Teacher t = s.teachers.get(c.teacherId);
        Enrolment e = u == null ? null : s.enrolment(u.id, c.id);
        Progress p = u == null ? null : s.progress.get(u.id + ":" + c.id);
        Collect f = u == null ? null : s.collect(u.id, c.id, null);
        o.addProperty("isAdd", e == null ? 0 : 1);
        o.addProperty("userCourseStatus", e == null || State.active(e) ? "1" : "0");
        o.addProperty("isCollect", f == null ? "0" : "1");
        o.addProperty("completeStatus", State.completeStatus(c, p));
        o.addProperty("studyProgress", State.courseProgress(c, p));
        if (p != null && p.lastLessonId != null) o.addProperty("lastViewLessionId", String.valueOf(p.lastLessonId));
        o.addProperty("buttonStatus", State.liveStarted(c) ? "0" : "1");
        o.addProperty("teacherIntro", t == null ? null : t.intro);
        o.addProperty("teacherPhotoUrl", t == null ? null : t.photoUrl);
        o.addProperty("courseIntro", c.intro);
        o.addProperty("enrollIntro", c.enrollIntro);
        o.addProperty("courseMode", c.live() ? 2 : c.courseMode);
        JsonArray list = new JsonArray();
        if (c.live()) {
            for (LiveLesson l : c.lives) {
                list.add(J.o("id", l.id, "catalogName", l.name, "startTime", State.dm(l.start),
                        "liveStatus", State.liveStatus(c, l), "liveCourseNumber", l.liveNumber,
                        "attendeeToken", l.attendeeToken));
            }
            o.add("tempMapList", list);
            LiveLesson next = null;
            for (LiveLesson l : c.lives) if (next == null && State.now() < l.end) next = l;
            if (next != null) o.add("nextLive", liveCourse(c, next));
        } else if (c.courseMode == 2) {
            for (Lesson l : c.lessons) {
                list.add(J.o("id", l.id, "catalogName", l.name, "fileCloud", l.mediaId,
                        "studyProgress", percent(p, l), "createTime", l.createTime));
            }
            o.add("catalogList", list);
        } else {
            for (Chapter ch : c.chapters) {
                JsonArray kids = new JsonArray();
                int sum = 0;
                for (Lesson l : ch.lessons) {
                    sum += percent(p, l);
                    kids.add(J.o("childCatalog", J.o("id", String.valueOf(l.id), "catalogName", l.name),
                            "fileCloud", l.mediaId, "studyProgress", percent(p, l)));
                }
                list.add(J.o("id", ch.id, "catalogName", ch.name, "createTime", ch.createTime,
                        "studyProgress", ch.lessons.isEmpty() ? 0 : sum / ch.lessons.size(), "childCourseCatalog", kids));
            }
            o.add("catalogList", list);
        }
        return o;
    }

    static int percent(Progress p, Lesson l) {
        int[] v = p == null ? null : p.lessons.get(l.id);
        return v == null ? 0 : v[1];
    }

    static JsonObject teacherListRow(State s, Teacher t) {
        JsonObject o = s.teacherRow(t);
        List<Review> rs = s.teacherReviews(t);
        double sum = 0;
        for (Review r : rs) sum += r.score;
        o.addProperty("avgScore", rs.isEmpty() ? "5.0" : String.valueOf(Math.round(sum * 10 / rs.size()) / 10.0));
        o.addProperty("evaluateTotal", String.valueOf(rs.size()));
        o.addProperty("teacherLevel1CategoryId", String.valueOf(t.category1));
        Course zb = null;
        Course lb = null;
        for (Course c : s.courses.values()) {
            if (c.teacherId != t.id) continue;
            if (c.live() && (zb == null || c.createTime > zb.createTime)) zb = c;
            if (!c.live() && (lb == null || c.createTime > lb.createTime)) lb = c;
        }
        if (zb != null) o.add("zbCourse", J.o("id", String.valueOf(zb.id), "courseName", zb.name));
        if (lb != null) o.add("lbCourse", J.o("id", String.valueOf(lb.id), "courseName", lb.name));
        return o;
    }

    static List<Course> sorted(State s, boolean hot) {
        List<Course> l = new ArrayList<>(s.courses.values());
        if (hot) {
            Collections.sort(l, Comparator.comparingInt((Course c) -> c.clicks + 10 * s.enrollCount(c)).reversed());
        } else {
            Collections.sort(l, Comparator.comparingLong((Course c) -> c.createTime).reversed());
        }
        return l;
    }

    /** The user's courses (enrolled or bought), latest first. */
    static List<Course> mine(State s, User u) {
        Set<Course> l = new LinkedHashSet<>();
        for (int i = s.enrolments.size() - 1; i >= 0; i--) {
            Enrolment e = s.enrolments.get(i);
            if (e.userId == u.id) l.add(s.courses.get(e.courseId));
        }
        return new ArrayList<>(l);
    }

    static void register(Map<String, Route> r, final State s) {

        // ---- categories

        r.put("courseCategory/getAllCategoryList", q -> {
            List<JsonElement> rows = new ArrayList<>();
            for (Category c : s.topCategories) rows.add(category(c, true));
            return J.rows(rows, rows.size());
        });

        r.put("courseCategory/getCategoryList", q -> {
            Long parent = State.parseId(q.get("parentId"));
            String name = q.get("categoryName");
            List<JsonElement> rows = new ArrayList<>();
            for (Category c : s.categories.values()) {
                if (c.parentId == (parent == null ? 0 : parent) && (name == null || c.name.contains(name))) {
                    rows.add(category(c, false));
                }
            }
            rows = rows.subList(0, Math.min(s.categoryListLimit, rows.size()));
            return J.rows(rows, rows.size());
        });

        // ---- courses

        Route courseList = q -> {
            String type = q.get("courseType");
            String fee = q.get("feeType");
            String name = q.get("courseName");
            Long teacherId = State.parseId(q.get("teacherId"));
            List<JsonElement> rows = new ArrayList<>();
            for (Course c : sorted(s, "1".equals(q.get("isHot")))) {
                if (!State.inCategory(c, q.get("categoryIds"))) continue;
                if (type != null && !type.equals(c.type)) continue;
                if ("0".equals(fee) && c.priceCents != 0 || "1".equals(fee) && c.priceCents == 0) continue;
                if (name != null && !c.name.contains(name)) continue;
                if (teacherId != null && c.teacherId != teacherId) continue;
                rows.add(s.courseRow(c));
            }
            return J.rows(page(rows, q), rows.size());
        };
        r.put("course/getCourseList", courseList);

        r.put("course/courseDetail", q -> {
            Course c = s.course(q.get("courseId"));
            if (c == null) return J.fail("课程不存在");
            return J.ok(detail(s, c, s.user(q.get("userId"))));
        });

        r.put("course/setClickRate", q -> {
            Course c = s.course(q.get("courseId"));
            if (c == null) return J.fail("课程不存在");
            c.clicks++;
            return J.ok();
        });

        r.put("course/getEnrollUserList", q -> {
            Course c = s.course(q.get("courseId"));
            if (c == null) return J.fail("课程不存在");
            List<JsonElement> rows = new ArrayList<>();
            for (int i = s.enrolments.size() - 1; i >= 0; i--) {
                Enrolment e = s.enrolments.get(i);
                User u = s.users.get(e.userId);
                if (e.courseId != c.id || u == null) continue;
                rows.add(J.o("id", String.valueOf(u.id), "userName", State.mask(u.personName),
                        "personName", State.mask(u.personName), "photoUrl", u.photoUrl, "createTimeStr", State.day(e.time)));
            }
            return J.rows(rows, rows.size());
        });

        r.put("course/userEnroll", q -> {
            Course c = s.course(q.get("courseId"));
            User u = s.user(q.get("userId"));
            if (u == null) return J.fail("请先登录");
            if (c == null) return J.fail("课程不存在");
            if (c.priceCents > 0) return J.fail("该课程为付费课程，请购买后学习");
            if (State.active(s.enrolment(u.id, c.id))) return J.ok("您已报名该课程");
            if (c.upperLimit > 0 && s.enrollCount(c) >= c.upperLimit) return J.fail("报名人数已满");
            s.enrol(u.id, c, null, State.now());
            return J.ok("报名成功");
        });

        r.put("course/judgeUserCanBuyCourse", q -> {
            Course c = s.course(q.get("courseId"));
            User u = s.user(q.get("userId"));
            if (u == null) return J.fail("请先登录");
            if (c == null) return J.fail("课程不存在");
            if (State.active(s.enrolment(u.id, c.id))) return J.fail("您已购买该课程");
            if (c.upperLimit > 0 && s.enrollCount(c) >= c.upperLimit) return J.fail("报名人数已满");
            if (State.liveStarted(c)) return J.fail("直播已开始，无法购买");
            if ("1".equals(q.get("isDetail"))) {
                for (State.Order o : s.orders.values()) {
                    s.expireIfDue(o);
                    if (o.userId == u.id && o.courseId == c.id && "1".equals(o.status) && !o.deleted) {
                        return J.fail("该课程订单已存在，请前往订单中去支付");
                    }
                }
            }
            return J.ok("可以购买");
        });

        r.put("courseAppLearning/ksxx", q -> {
            Course c = s.course(q.get("courseId"));
            User u = s.user(q.get("userId"));
            Lesson l = lesson(c, q.get("lessonId"));
            if (u == null) return J.fail("请先登录");
            if (l == null) return J.fail("课节不存在");
            long durationMs = l.seconds * 1000L;
            String tl = q.get("timeLong");
            if (tl != null && tl.matches("\\d+:\\d{1,2}:\\d{1,2}")) {
                String[] x = tl.split(":");
                long ms = (Long.parseLong(x[0]) * 3600 + Long.parseLong(x[1]) * 60 + Long.parseLong(x[2])) * 1000;
                if (ms > 0) durationMs = ms;
            }
            long sign = Math.max(0, q.num("lessonSign", 0));
            Progress p = s.progress(u.id, c.id);
            int[] v = p.lessons.get(l.id);
            if (v == null) p.lessons.put(l.id, v = new int[2]);
            v[0] = (int) (Math.min(sign, durationMs) / 1000);
            v[1] = Math.max(v[1], sign >= durationMs ? 100 : (int) (sign * 100 / durationMs));
            p.lastLessonId = l.id;
            p.learnSeconds += Math.max(0, q.num("learnTime", 0));
            return J.ok("保存成功");
        });

        Route videoInfo = q -> {
            String media = q.get("mediaId");
            int seconds = mediaSeconds(s, media);
            JsonArray urls = new JsonArray();
            if (seconds < 0) {
                return J.fail("视频不存在", J.o("playableUrl", urls, "duration", 0, "lessionSign", 0));
            }
            for (String label : new String[]{"480", "720", "1080"}) {
                urls.add(J.o("label", label, "file", s.baseUrl + "vod/" + media + "/" + label + ".m3u8"));
            }
            int sign = 0;
            User u = s.user(q.get("userId"));
            Course c = s.course(q.get("courseId"));
            Lesson l = lesson(c, q.get("periodId"));
            if (u != null && l != null) {
                Progress p = s.progress.get(u.id + ":" + c.id);
                int[] v = p == null ? null : p.lessons.get(l.id);
                if (v != null) sign = v[0];
            }
            String token = State.md5(media + ":" + (u == null ? "guest" : u.id) + ":" + State.now() / 3600000);
            return J.ok(J.o("playerUseToken", token, "playableUrl", urls, "duration", seconds, "lessionSign", sign,
                    "mediaId", media));
        };
        r.put("baidubceVOD/getDmBaiduBceVideoPlayInfo", videoInfo);

        r.put("course/livePlaybackList", q -> {
            Long id = State.parseId(q.get("liveCatalogId"));
            for (Course c : s.courses.values()) {
                for (LiveLesson l : c.lives) {
                    if (id == null || l.id != id) continue;
                    List<JsonElement> rows = new ArrayList<>();
                    if ("03".equals(State.liveStatus(c, l))) {
                        for (String[] pb : l.playbacks) rows.add(J.o("id", pb[0], "subject", pb[1], "password", pb[2]));
                    }
                    return J.rows(rows, rows.size());
                }
            }
            return J.fail("直播课节不存在");
        });

        // ---- home

        r.put("slideshowApp/getSlideshowList", q -> {
            List<JsonElement> rows = new ArrayList<>();
            for (String b : s.banners) rows.add(J.o("picUrl", b));
            return J.rows(rows, rows.size());
        });

        r.put("course/todayLives", q -> {
            String today = State.day(State.now());
            List<JsonElement> rows = new ArrayList<>();
            JsonObject liveNow = null;
            for (Course c : s.courses.values()) {
                for (LiveLesson l : c.lives) {
                    // a course's first lesson of today, passing over ended ones while it has a lesson on air or next
                    if (!today.equals(State.day(l.start)) || State.now() >= l.end && l != State.currentLive(c)) continue;
                    JsonObject o = s.courseRow(c);
                    o.addProperty("liveStatus", State.liveStatus(c, l));
                    o.addProperty("todayLiveStartTime", State.dm(l.start));
                    o.addProperty("todayLiveEndTime", State.dm(l.end));
                    o.addProperty("liveCourseNumber", l.liveNumber);
                    o.addProperty("attendeeToken", l.attendeeToken);
                    rows.add(o);
                    if (liveNow == null && "02".equals(State.liveStatus(c, l))) liveNow = o;
                    break;
                }
            }
            JsonObject a = J.rows(rows, rows.size());
            if (liveNow != null) a.add("liveCourse", liveNow);
            return a;
        });

        r.put("course/getAllCourseRecommend", q -> {
            JsonArray kc = new JsonArray();
            JsonArray zb = new JsonArray();
            JsonArray lb = new JsonArray();
            for (Course c : sorted(s, true)) if (c.recommended && kc.size() < 4) kc.add(s.courseRow(c));
            for (Course c : sorted(s, false)) {
                if (c.live() && zb.size() < 4 && !"03".equals(State.courseLiveStatus(c))) zb.add(s.courseRow(c));
                if (!c.live() && lb.size() < 4) lb.add(s.courseRow(c));
            }
            JsonObject a = J.ok();
            a.add("kcList", kc);
            a.add("zbList", zb);
            a.add("lbList", lb);
            return a;
        });

        r.put("recruitApp/getHotRecruitList", q -> {
            List<JsonElement> rows = new ArrayList<>();
            for (Company k : s.companies) {
                JsonObject o = J.o("companyName", k.name, "companyPhoto", k.photo, "jobNameTag", k.jobTags, "type", k.type,
                        "companyVedioId", k.videoMediaId, "companyVedioName", k.videoName, "companyVedioStatus", k.videoStatus);
                Course c = k.liveCourseId == null ? null : s.courses.get(k.liveCourseId);
                if (c != null) {
                    for (LiveLesson l : c.lives) {
                        if (l.id != k.liveLessonId) continue;
                        o.addProperty("liveCourseId", String.valueOf(c.id));
                        o.addProperty("liveCourseNumber", l.liveNumber);
                        o.addProperty("attendeeToken", l.attendeeToken);
                        o.addProperty("liveTimeStr", State.dm(l.start) + "-" + State.fmt("HH:mm", l.end));
                        o.addProperty("liveStatus", State.liveStatus(c, l));
                    }
                }
                rows.add(o);
            }
            return J.rows(rows, rows.size());
        });

        r.put("course/getSerialCourseList", q -> {
            List<Course> series = new ArrayList<>();
            for (Course c : sorted(s, false)) if (c.series) series.add(c);
            int per = 2;
            int pages = Math.max(1, (series.size() + per - 1) / per);
            int now = q.num("nowPage", 1);
            if (now < 1 || now > pages) now = 1; // "load one more" wraps around
            JsonArray rows = new JsonArray();
            for (Course c : series.subList(Math.min(series.size(), (now - 1) * per), Math.min(series.size(), now * per))) {
                rows.add(s.courseRow(c));
            }
            JsonObject o = new JsonObject();
            o.addProperty("nowPage", now);
            o.addProperty("total", String.valueOf(series.size()));
            o.add("rows", rows);
            return o;
        });

        // ---- teachers

        r.put("teacherApp/getTeacherList", q -> {
            Long cat = State.parseId(q.get("courseCategoryId"));
            String name = q.get("personName");
            List<JsonElement> rows = new ArrayList<>();
            for (Teacher t : s.teachers.values()) {
                Category tc = cat == null ? null : s.categories.get(cat);
                long top = tc == null ? -1 : (tc.parentId == 0 ? tc.id : tc.parentId);
                if (cat != null && t.category1 != top) continue;
                if (name != null && !t.name.contains(name)) continue;
                rows.add(teacherListRow(s, t));
            }
            return J.rows(page(rows, q), rows.size());
        });

        r.put("teacherApp/getTeacherFirstPage", q -> {
            Teacher t = s.teacher(q.get("teacherId"));
            if (t == null) return J.fail("教师不存在");
            User u = s.user(q.get("userId"));
            Set<Long> students = new LinkedHashSet<>();
            int lessons = 0;
            long seconds = 0;
            for (Course c : s.courses.values()) {
                if (c.teacherId != t.id) continue;
                for (Enrolment e : s.enrolments) if (e.courseId == c.id) students.add(e.userId);
                lessons += c.lessonCount();
                for (Lesson l : c.allLessons()) seconds += l.seconds;
                for (LiveLesson l : c.lives) seconds += (l.end - l.start) / 1000;
            }
            List<Review> rs = s.teacherReviews(t);
            int good = 0;
            for (Review rv : rs) if (rv.score >= 4) good++;
            JsonArray gwjl = new JsonArray();
            for (String[] x : t.experiences) gwjl.add(J.o("startDate", x[0], "endDate", x[1], "experienceIntro", x[2]));
            JsonArray evaluations = new JsonArray();
            for (Review rv : rs) {
                User ru = s.users.get(rv.userId);
                evaluations.add(J.o("courseName", s.courses.get(rv.courseId).name, "score", String.valueOf(rv.score),
                        "content", rv.content, "evaluateTime", State.dm(rv.time),
                        "personName", rv.anonymous || ru == null ? "匿名用户" : State.mask(ru.personName)));
            }
            JsonArray dynamics = new JsonArray();
            for (String[] d : t.dynamics) dynamics.add(J.o("createTime", d[0], "content", d[1]));
            JsonObject o = J.o("teacherId", String.valueOf(t.id), "personName", t.name, "personIntro", t.intro,
                    "teachAgeValue", t.teachAge, "userTotal", String.valueOf(students.size()),
                    "goodPercent", (rs.isEmpty() ? 100 : good * 100 / rs.size()) + "%",
                    "periodTotalStr", (seconds + 3599) / 3600 + "小时", "lessonTotal", String.valueOf(lessons),
                    "personTag", t.tags, "photoUrl", t.photoUrl, "teachFirstCategoryName", s.catName(t.category1),
                    "isCollect", u != null && s.collect(u.id, null, t.id) != null ? "1" : "0",
                    "gwjlList", gwjl, "evaluateList", evaluations, "dynamicList", dynamics);
            if (t.videoMediaId != null) {
                o.add("videoObj", J.o("picUrl", t.videoPic, "baiduCloudId", t.videoMediaId, "name", t.videoName));
            }
            return J.ok(o);
        });

        r.put("teacherApp/getEnclosureList", q -> {
            Teacher t = s.teacher(q.get("teacherId"));
            if (t == null) return J.fail("教师不存在");
            List<JsonElement> rows = new ArrayList<>();
            if ("2".equals(q.get("type"))) {
                for (String p : t.photos) rows.add(J.o("picUrl", p));
            } else if ("1".equals(q.get("type")) && t.videoMediaId != null) {
                rows.add(J.o("picUrl", t.videoPic, "baiduCloudId", t.videoMediaId, "name", t.videoName));
            }
            return J.rows(page(rows, q), rows.size());
        });

        r.put("userApp/getTeacherInfo", q -> {
            Teacher t = s.teacher(q.get("teacherId"));
            if (t == null) return J.fail("教师不存在", J.o());
            return J.ok(J.o("teacherId", String.valueOf(t.id), "personName", t.name, "photoUrl", t.photoUrl,
                    "categoryName", s.catName(t.category1)));
        });

        // ---- favourites

        r.put("ctCollectApp/courseCollectTotal", q -> {
            User u = s.user(q.get("userId"));
            List<Course> mine = new ArrayList<>();
            if (u != null) {
                for (Collect c : s.collects) if (c.userId == u.id && c.courseId != null) mine.add(s.courses.get(c.courseId));
            }
            List<JsonElement> rows = new ArrayList<>();
            rows.add(J.o("id", "0", "name", "全部(" + mine.size() + ")"));
            for (Category cat : s.topCategories.subList(0, Math.min(3, s.topCategories.size()))) { // the app has 4 tabs
                int n = 0;
                for (Course c : mine) if (c != null && c.cat1 == cat.id) n++;
                rows.add(J.o("id", String.valueOf(cat.id), "name", cat.name + "(" + n + ")"));
            }
            return u == null ? J.a(false, 1, "用户不存在", null, J.a(rows), rows.size()) : J.rows(rows, rows.size());
        });

        r.put("ctCollectApp/courseCollectList", q -> {
            User u = s.user(q.get("userId"));
            if (u == null) return J.fail("用户不存在");
            List<JsonElement> rows = new ArrayList<>();
            for (int i = s.collects.size() - 1; i >= 0; i--) {
                Collect f = s.collects.get(i);
                Course c = f.courseId == null ? null : s.courses.get(f.courseId);
                if (f.userId != u.id || c == null || !State.inCategory(c, q.get("categoryId"))) continue;
                JsonObject row = s.courseRow(c);
                rows.add(J.o("id", String.valueOf(f.id), "courseId", String.valueOf(c.id), "courseType", c.type,
                        "courseName", c.name, "categoryNameLevel2", s.catName(c.cat2),
                        "enrollCount", String.valueOf(s.enrollCount(c)), "courseCover", c.cover,
                        "liveStartTime", row.has("liveStartTime") ? row.get("liveStartTime") : null,
                        "liveEndTime", row.has("liveEndTime") ? row.get("liveEndTime") : null,
                        "viewingPeriod", String.valueOf(c.viewingDays)));
            }
            return J.rows(page(rows, q), rows.size());
        });

        r.put("ctCollectApp/teacherCollect", q -> {
            User u = s.user(q.get("userId"));
            if (u == null) return J.fail("用户不存在");
            List<JsonElement> rows = new ArrayList<>();
            for (int i = s.collects.size() - 1; i >= 0; i--) {
                Collect f = s.collects.get(i);
                Teacher t = f.teacherId == null ? null : s.teachers.get(f.teacherId);
                if (f.userId != u.id || t == null) continue;
                JsonObject row = s.teacherRow(t);
                row.addProperty("id", String.valueOf(f.id));
                rows.add(row);
            }
            return J.rows(page(rows, q), rows.size());
        });

        r.put("ctCollectApp/saveCollect", q -> {
            User u = s.user(q.get("userId"));
            Course c = s.course(q.get("courseId"));
            Teacher t = s.teacher(q.get("teacherId"));
            if (u == null) return J.fail("请先登录");
            if (c == null && t == null) return J.fail(q.get("courseId") != null ? "课程不存在" : "教师不存在");
            Long cid = c == null ? null : c.id;
            Long tid = c != null || t == null ? null : t.id;
            Collect f = s.collect(u.id, cid, tid);
            if (f == null) {
                f = new Collect();
                f.id = s.nextCollectId++;
                f.userId = u.id;
                f.courseId = cid;
                f.teacherId = tid;
                f.time = State.now();
                s.collects.add(f);
            }
            return J.ok("收藏成功", J.o("collectId", String.valueOf(f.id)));
        });

        r.put("ctCollectApp/deleteCourseOrTeacherCollect", q -> {
            User u = s.user(q.get("userId"));
            if (u == null) return J.fail("请先登录");
            Long cid = State.parseId(q.get("courseId"));
            Long tid = cid != null ? null : State.parseId(q.get("teacherId"));
            Collect f = s.collect(u.id, cid, tid);
            if (f == null) return J.fail("未收藏");
            s.collects.remove(f);
            return J.ok("取消收藏成功");
        });

        // ---- my courses and the live calendar

        r.put("course/userBuyCourseList", q -> {
            User u = s.user(q.get("userId"));
            if (u == null) return J.fail("用户不存在");
            String type = q.get("courseType");
            String liveStatus = q.get("liveStatus");
            List<JsonElement> rows = new ArrayList<>();
            for (Course c : mine(s, u)) {
                if (!State.inCategory(c, q.get("categoryIds"))) continue;
                if (type != null && !type.equals(c.type)) continue;
                if (liveStatus != null && (!c.live() || !liveStatus.equals(State.courseLiveStatus(c)))) continue;
                JsonObject o = s.courseRow(c);
                Enrolment e = s.enrolment(u.id, c.id);
                Progress p = s.progress.get(u.id + ":" + c.id);
                o.addProperty("isAdd", 1);
                o.addProperty("userCourseStatus", State.active(e) ? "1" : "0");
                o.addProperty("studyProgress", State.courseProgress(c, p));
                o.addProperty("completeStatus", State.completeStatus(c, p));
                rows.add(o);
            }
            return J.rows(page(rows, q), rows.size());
        });

        r.put("userLiveCourseApp/selectCourseTimeTable", q -> {
            User u = s.user(q.get("userId"));
            Long from = parseDay(q.get("firstDay"));
            Long to = parseDay(q.get("lastDay"));
            Long one = parseDay(q.get("searchTime"));
            if (from == null && one != null) from = to = one;
            if (from == null) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(State.now());
                c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
                from = c.getTimeInMillis() / 1000 * 1000;
                c.add(Calendar.MONTH, 1);
                to = c.getTimeInMillis() - 86400000L;
            }
            if (to == null) to = from + 30 * 86400000L;
            Set<String> days = new LinkedHashSet<>();
            if (u != null) {
                List<LiveLesson> all = new ArrayList<>();
                for (Course c : mine(s, u)) all.addAll(c.lives);
                Collections.sort(all, Comparator.comparingLong((LiveLesson l) -> l.start));
                for (LiveLesson l : all) if (l.start >= from && l.start < to + 86400000L) days.add(ymdLoose(l.start));
            }
            JsonObject obj = J.o("liveCalendar", new ArrayList<>(days));
            return u == null ? J.fail("用户不存在", obj) : J.ok(obj);
        });

        r.put("userLiveCourseApp/getTimeTableCourseList", q -> {
            User u = s.user(q.get("userId"));
            Long dayStart = parseDay(q.get("searchTime"));
            if (u == null) return J.fail("用户不存在");
            if (dayStart == null) return J.fail("日期格式不正确");
            List<Object[]> found = new ArrayList<>();
            for (Course c : mine(s, u)) {
                for (LiveLesson l : c.lives) if (l.start >= dayStart && l.start < dayStart + 86400000L) found.add(new Object[]{c, l});
            }
            Collections.sort(found, Comparator.comparingLong((Object[] x) -> ((LiveLesson) x[1]).start));
            List<JsonElement> rows = new ArrayList<>();
            for (Object[] x : found) rows.add(liveCourse((Course) x[0], (LiveLesson) x[1]));
            return J.rows(rows, rows.size());
        });
    }
}
