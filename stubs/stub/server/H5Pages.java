/*
 * Stand-in for the app's server, which can't be had: the plain HTML pages that the app's hybrid
 * web screens load (base URL + "h5/..."), built from the stand-in's state. Not part of the app.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stub.server.State.Company;
import stub.server.State.Course;
import stub.server.State.LiveLesson;
import stub.server.State.Review;
import stub.server.State.Teacher;
import stub.server.State.User;

/** The pages: recruitment, course and teacher evaluations, teacher dynamic (videos, album), mine evaluations. */
final class H5Pages {
    private H5Pages() {
    }

    /** Gson's default escaping keeps the JSON safe inside a script element. */
    private static final Gson SCRIPT_GSON = new Gson();

    /** The page for a path holding "h5/" (any host or context path); call while holding the state's monitor. */
    static String page(State s, String path, Map<String, String> p) {
        String name = path.substring(path.indexOf("h5/") + 3);
        switch (name) {
            case "recruitment.html":
                return recruitment(s);
            case "courseEvaluation.html":
                return courseEvaluation(s, get(p, "courseId"));
            case "teacherEvaluation.html":
                return teacherEvaluation(s, get(p, "teacherId"));
            case "teacherDynamic.html":
                return teacherDynamic(s, get(p, "teacherId"), get(p, "tab"));
            case "mineEvaluation.html":
                return mineEvaluation(s, get(p, "userId"));
            default:
                return html("页面不存在", "<p>页面不存在</p>");
        }
    }

    private static String get(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null) return null;
        v = v.trim();
        return v.isEmpty() || "null".equals(v) ? null : v;
    }

    // ---------------------------------------------------------------- pages

    /** The hot recruitment items: company, jobs, and its live lesson or its video. */
    private static String recruitment(State s) {
        StringBuilder b = new StringBuilder("<h3>热门招聘</h3>");
        if (s.companies.isEmpty()) b.append("<p>暂无招聘信息</p>");
        for (Company k : s.companies) {
            b.append("<div class=\"item\"><img src=\"").append(esc(k.photo)).append("\" width=\"96\" height=\"54\"/>")
                    .append("<div><b>").append(esc(k.name)).append("</b><br/>招聘岗位：").append(esc(k.jobTags));
            Course c = k.liveCourseId == null ? null : s.courses.get(k.liveCourseId);
            LiveLesson live = null;
            if (c != null) {
                for (LiveLesson l : c.lives) if (k.liveLessonId != null && l.id == k.liveLessonId) live = l;
            }
            if (live != null) {
                b.append("<br/>直播宣讲：").append(State.dm(live.start)).append("-").append(State.fmt("HH:mm", live.end))
                        .append(" ").append(liveStatusText(State.liveStatus(c, live)));
            } else if (k.videoName != null) {
                b.append("<br/>宣讲视频：").append(esc(k.videoName));
            }
            b.append("</div></div>");
        }
        return html("热门招聘", b.toString());
    }

    private static String courseEvaluation(State s, String courseId) {
        Course c = s.course(courseId);
        if (c == null) return html("课程评价", "<p>课程不存在</p>");
        List<Review> rs = new ArrayList<>();
        for (Review r : s.reviews.values()) if (r.courseId == c.id) rs.add(r);
        StringBuilder b = new StringBuilder("<h3>").append(esc(c.name)).append("</h3>");
        summary(b, rs);
        reviews(s, b, rs, false);
        return html("课程评价", b.toString());
    }

    private static String teacherEvaluation(State s, String teacherId) {
        Teacher t = s.teacher(teacherId);
        if (t == null) return html("讲师评价", "<p>讲师不存在</p>");
        List<Review> rs = s.teacherReviews(t);
        StringBuilder b = new StringBuilder("<h3>").append(esc(t.name)).append("的课程评价</h3>");
        summary(b, rs);
        reviews(s, b, rs, true);
        return html("讲师评价", b.toString());
    }

    /** The user's own evaluations, with the course of each. */
    private static String mineEvaluation(State s, String userId) {
        User u = s.user(userId);
        if (u == null) return html("我的评价", "<p>请先登录</p>");
        List<Review> rs = new ArrayList<>();
        for (Review r : s.reviews.values()) if (r.userId == u.id) rs.add(r);
        StringBuilder b = new StringBuilder("<h3>我的评价（").append(rs.size()).append("）</h3>");
        reviews(s, b, rs, true);
        return html("我的评价", b.toString());
    }

    /**
     * A teacher's videos (tab jssp, the default) or album (tab jsxc); a tap hands the video or the
     * album with the tapped index to the app's JavaScript interface "android".
     */
    private static String teacherDynamic(State s, String teacherId, String tab) {
        Teacher t = s.teacher(teacherId);
        if (t == null) return html("讲师动态", "<p>讲师不存在</p>");
        boolean album = "jsxc".equals(tab);
        String base = "teacherDynamic.html?teacherId=" + t.id + "&amp;tab=";
        StringBuilder b = new StringBuilder("<div class=\"tabs\">")
                .append(album ? "<a href=\"" + base + "jssp\">教师视频</a>" : "<b>教师视频</b>").append(" | ")
                .append(album ? "<b>教师相册</b>" : "<a href=\"" + base + "jsxc\">教师相册</a>").append("</div>");
        if (album) {
            JsonArray list = new JsonArray();
            for (String pic : t.photos) list.add(J.o("picUrl", pic));
            JsonObject photos = J.o("index", 0, "teacherInfoList", list);
            b.append("<script>var photos = ").append(SCRIPT_GSON.toJson(photos)).append(";\n")
                    .append("function showPhoto(i) { photos.index = i; window.android.showTeacherPhoto(JSON.stringify(photos)); }</script>");
            if (t.photos.isEmpty()) b.append("<p>暂无照片</p>");
            for (int i = 0; i < t.photos.size(); i++) {
                b.append("<a id=\"photo").append(i).append("\" href=\"javascript:showPhoto(").append(i).append(")\"><img src=\"")
                        .append(esc(t.photos.get(i))).append("\" width=\"45%\"/></a> ");
            }
        } else {
            JsonArray videos = new JsonArray();
            if (t.videoMediaId != null) {
                videos.add(J.o("coverUrl", t.videoPic, "vedioId", t.videoMediaId, "videoName", t.videoName));
            }
            b.append("<script>var videos = ").append(SCRIPT_GSON.toJson(videos)).append(";\n")
                    .append("function playVideo(i) { window.android.playTeacherVideo(JSON.stringify(videos[i])); }</script>");
            if (t.videoMediaId == null) b.append("<p>暂无视频</p>");
            else {
                b.append("<div class=\"item\"><a id=\"video0\" href=\"javascript:playVideo(0)\"><img src=\"").append(esc(t.videoPic))
                        .append("\" width=\"160\" height=\"90\"/></a><div>").append(esc(t.videoName)).append("<br/>时长 ")
                        .append(t.videoSeconds / 60).append(":").append(String.format("%02d", t.videoSeconds % 60))
                        .append("</div></div>");
            }
        }
        return html(t.name + "的动态", b.toString());
    }

    // ---------------------------------------------------------------- parts

    private static void summary(StringBuilder b, List<Review> rs) {
        if (rs.isEmpty()) return;
        int sum = 0, good = 0;
        for (Review r : rs) {
            sum += r.score;
            if (r.score >= 4) good++;
        }
        b.append("<p>共").append(rs.size()).append("条评价，平均").append(String.format("%.1f", sum / (double) rs.size()))
                .append("分，好评率").append(good * 100 / rs.size()).append("%</p>");
    }

    /** The reviews, newest first: who, score, time, content, follow-up; withCourse adds the course name. */
    private static void reviews(State s, StringBuilder b, List<Review> rs, boolean withCourse) {
        if (rs.isEmpty()) {
            b.append("<p>暂无评价</p>");
            return;
        }
        List<Review> sorted = new ArrayList<>(rs);
        Collections.sort(sorted, new Comparator<Review>() {
            @Override
            public int compare(Review a, Review c) {
                return Long.compare(c.time, a.time);
            }
        });
        for (Review r : sorted) {
            User ru = s.users.get(r.userId);
            Course c = s.courses.get(r.courseId);
            b.append("<div class=\"review\"><b>").append(esc(r.anonymous || ru == null ? "匿名用户" : State.mask(ru.personName)))
                    .append("</b> <span class=\"star\">").append(stars(r.score)).append("</span> ")
                    .append(State.dm(r.time));
            if (withCourse && c != null) b.append("<br/>课程：").append(esc(c.name));
            b.append("<p>").append(esc(r.content)).append("</p>");
            for (Object[] k : r.children) {
                long t = (Long) k[1];
                b.append("<p class=\"add\">追评（").append((t - r.time) / 86400000L).append("天后）：")
                        .append(esc((String) k[0])).append("</p>");
            }
            b.append("</div>");
        }
    }

    private static String stars(int score) {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= 5; i++) b.append(i <= score ? '★' : '☆');
        return b.toString();
    }

    private static String liveStatusText(String status) {
        switch (status) {
            case "01":
                return "未开始";
            case "02":
                return "直播中";
            case "03":
                return "已结束，可看回放";
            default:
                return "已结束";
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-size:14px;color:#333333;margin:12px}.item,.review{border-bottom:1px solid #EEEEEE;padding:8px 0}"
                + ".item img{float:left;margin-right:8px}.item div{overflow:hidden}.star{color:#FF9900}.add{color:#666666}"
                + ".tabs{padding:8px 0}</style></head><body>" + body + "</body></html>";
    }
}
