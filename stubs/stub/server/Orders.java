/*
 * Stand-in for the app's server, which can't be had: the order endpoints of the stand-in server
 * (create with coupons, detail, lists and counts, close, delete, pay), coupons and course reviews.
 * Not part of the app.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.StandInServer.Route;
import stub.server.State.Coupon;
import stub.server.State.Course;
import stub.server.State.Order;
import stub.server.State.Review;
import stub.server.State.Teacher;
import stub.server.State.User;

final class Orders {
    private Orders() {
    }

    /** The order fields shared by InsertTradebean, TradeDetail and Orderbean. */
    static JsonObject order(State s, Order o) {
        Course c = s.courses.get(o.courseId);
        JsonObject row = s.courseRow(c);
        String endTime = c.live()
                ? State.dt(c.playbackDeadline > 0 ? c.playbackDeadline : c.lives.get(c.lives.size() - 1).end)
                : (c.viewingDays > 0 ? String.valueOf(c.viewingDays) : null);
        return J.o("id", String.valueOf(o.id), "extend", o.extend, "createTime", State.dt(o.createTime),
                "modifyTime", State.dt(o.payTime > 0 ? o.payTime : o.createTime),
                "courseId", String.valueOf(c.id), "courseName", c.name, "courseImg", c.cover, "courseType", c.type,
                "orderStatus", o.status, "isNeedEvaluate", "3".equals(o.status) && o.reviewId == null ? "1" : "0",
                "payAmount", State.price(o.amountCents), "coursePrice", State.price(o.priceCents),
                "courseFirstCategory", s.catName(c.cat1), "courseSecondCategoryName", s.catName(c.cat2),
                "mobileNo", o.mobileNo, "courseLesson", String.valueOf(c.lessonCount()), "courseEndTime", endTime,
                "liveStartTime", row.has("liveStartTime") ? row.get("liveStartTime") : null,
                "liveEndTime", row.has("liveEndTime") ? row.get("liveEndTime") : null,
                "tradeValidTime", State.dt(o.validUntil),
                "courseValidLength", c.live() ? "0" : String.valueOf(c.viewingDays),
                "teacherId", String.valueOf(c.teacherId), "userId", String.valueOf(o.userId));
    }

    static JsonObject coupon(Coupon c) {
        return J.o("id", String.valueOf(c.id), "couponId", c.typeId, "userId", String.valueOf(c.userId),
                "couponName", c.name, "couponStatus", State.couponStatus(c),
                "isLate", "0".equals(State.couponStatus(c)) && c.pastTime - State.now() < 3 * 86400000L ? "1" : "0",
                "couponNumber", c.number, "drawPrice", c.amountCents / 100.0, "usageScope", c.scope,
                "drawTime", State.day(c.drawTime), "pastTime", State.day(c.pastTime),
                "tradeId", c.tradeId == null ? null : String.valueOf(c.tradeId));
    }

    static JsonObject review(Review r) {
        if (r == null) return null;
        JsonArray kids = new JsonArray();
        for (Object[] k : r.children) {
            long t = (Long) k[1];
            kids.add(J.o("content", k[0], "createTime", State.dm(t), "minDay", String.valueOf((t - r.time) / 86400000L)));
        }
        return J.o("id", String.valueOf(r.id), "isAdd", r.children.isEmpty() ? "0" : "1", "score", String.valueOf(r.score),
                "content", r.content, "evaluateTime", State.dm(r.time), "isNonymous", r.anonymous ? "1" : "0",
                "childList", kids);
    }

    /** The user's order with this id (closing it first if it is past its deadline), or null. */
    static Order own(State s, String id, User u) {
        Long l = State.parseId(id);
        Order o = l == null ? null : s.orders.get(l);
        if (o == null || u == null || o.userId != u.id || o.deleted) return null;
        s.expireIfDue(o);
        return o;
    }

    /** The user's visible orders, newest first; closed orders are left out of the lists. */
    static List<Order> list(State s, User u) {
        List<Order> l = new ArrayList<>();
        for (Order o : s.orders.values()) {
            s.expireIfDue(o);
            if (o.userId == u.id && !o.deleted) l.add(o);
        }
        l.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return l;
    }

    static void register(Map<String, Route> r, final State s) {

        r.put("tradeFrontApp/insertTrade", q -> {
            User u = s.user(q.get("userId"));
            Course c = s.course(q.get("courseId"));
            if (u == null) return J.fail("请先登录");
            if (c == null) return J.fail("课程不存在");
            if (State.active(s.enrolment(u.id, c.id))) return J.fail("您已购买该课程");
            if (c.upperLimit > 0 && s.enrollCount(c) >= c.upperLimit) return J.fail("报名人数已满");
            if (State.liveStarted(c)) return J.fail("直播已开始，无法购买");
            for (Order o : list(s, u)) {
                if (o.courseId == c.id && "1".equals(o.status)) return J.fail("该课程订单已存在，请前往订单中去支付");
            }
            String mobile = q.get("mobileNo") != null ? q.get("mobileNo") : u.phone;
            if (mobile == null) return J.fail("请绑定电话后，再购买");
            List<Coupon> use = new ArrayList<>();
            String ids = q.get("userCoupons");
            if (ids != null) {
                for (String id : ids.split(",")) {
                    if (id.trim().isEmpty()) continue;
                    Long cid = State.parseId(id);
                    Coupon cp = cid == null ? null : s.coupons.get(cid);
                    if (cp == null || cp.userId != u.id || !"0".equals(State.couponStatus(cp)) || use.contains(cp)) {
                        return J.fail("优惠券不可用");
                    }
                    use.add(cp);
                }
            }
            Order o = s.newOrder(u, c, use, mobile, State.now());
            return J.ok("下单成功", order(s, o));
        });

        r.put("tradeFrontApp/getTradeDetail", q -> {
            User u = s.user(q.get("userid") != null ? q.get("userid") : q.get("userId"));
            Order o = own(s, q.get("id"), u);
            if (o == null) return J.fail("订单不存在");
            JsonObject obj = order(s, o);
            JsonArray used = new JsonArray();
            for (Long id : o.couponIds) {
                Coupon cp = s.coupons.get(id);
                if (cp != null) used.add(J.o("couponName", cp.name, "drawPrice", cp.amountCents / 100.0));
            }
            obj.add("userCouponList", used);
            Review rv = o.reviewId == null ? null : s.reviews.get(o.reviewId);
            if (rv != null) obj.add("courseEvaluateExtend", review(rv));
            return J.ok(obj);
        });

        r.put("tradeFrontApp/modifyTrade", q -> {
            User u = s.user(q.get("userid") != null ? q.get("userid") : q.get("userId"));
            Order o = own(s, q.get("id"), u);
            String flag = q.raw("payFlag") == null ? "" : q.raw("payFlag").trim();
            if (o == null) return J.fail("订单不存在", J.o());
            if ("3".equals(o.status)) return J.ok("订单已支付", J.o());
            if (!"1".equals(o.status)) return J.fail("订单已关闭", J.o());
            if (o.amountCents == 0) {
                s.confirm(o, flag);
                return J.ok("购买成功", J.o());
            }
            if ("".equals(flag)) return J.fail("请选择支付方式", J.o());
            String nonce = State.md5(o.extend + State.now()).substring(0, 16);
            if ("1".equals(flag)) {
                long ts = State.now() / 1000;
                String prepay = "wx" + State.fmt("yyyyMMddHHmmss", State.now()) + o.id;
                JsonObject vx = J.o("appid", "wxstandin0000000", "partnerid", "1900000000", "prepayid", prepay,
                        "noncestr", nonce, "timestamp", String.valueOf(ts),
                        "sign", State.md5(prepay + nonce + ts).toUpperCase(), "package", "Sign=WXPay");
                return J.ok("请在微信中完成支付", J.o("vxMap", vx));
            }
            if ("2".equals(flag)) {
                String orderStr = "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + o.extend
                        + "\",\"total_amount\":\"" + State.price(o.amountCents) + "\",\"subject\":\""
                        + s.courses.get(o.courseId).name + "\"}&method=alipay.trade.app.pay&nonce=" + nonce;
                return J.ok("请在支付宝中完成支付", J.o("orderStr", orderStr));
            }
            return J.fail("不支持的支付方式", J.o());
        });

        r.put("tradeFrontApp/closeTrade", q -> {
            Order o = own(s, q.get("id"), s.user(q.get("userId")));
            if (o == null) return J.fail("订单不存在");
            if ("3".equals(o.status)) return J.fail("订单已支付，无法取消");
            if ("1".equals(o.status)) s.close(o);
            return J.ok("订单已取消");
        });

        r.put("tradeFrontApp/deleteTrade", q -> {
            Order o = own(s, q.get("id"), s.user(q.get("userId")));
            if (o == null) return J.fail("订单不存在");
            if ("1".equals(o.status)) return J.fail("未支付订单请先取消");
            o.deleted = true;
            return J.ok("删除成功");
        });

        r.put("tradeFrontApp/getFrontTradeList", q -> {
            User u = s.user(q.get("userId"));
            if (u == null) return J.fail("用户不存在");
            String status = q.get("orderStatus");
            String name = q.get("courseName");
            String estimate = q.get("isEstimate");
            List<JsonElement> rows = new ArrayList<>();
            for (Order o : list(s, u)) {
                if ("2".equals(o.status) && !"2".equals(status)) continue;
                if (status != null && !status.equals(o.status)) continue;
                if (name != null && !s.courses.get(o.courseId).name.contains(name)) continue;
                JsonObject row = order(s, o);
                if (estimate != null && !estimate.equals(row.get("isNeedEvaluate").getAsString())) continue;
                rows.add(row);
            }
            return J.rows(Courses.page(rows, q), rows.size());
        });

        r.put("tradeFrontApp/getNoEvaluateTradeList", q -> {
            User u = s.user(q.get("userId"));
            if (u == null) return J.fail("用户不存在");
            String name = q.get("courseName");
            List<JsonElement> rows = new ArrayList<>();
            for (Order o : list(s, u)) {
                if (!"3".equals(o.status) || o.reviewId != null) continue;
                if (name != null && !s.courses.get(o.courseId).name.contains(name)) continue;
                rows.add(order(s, o));
            }
            return J.rows(Courses.page(rows, q), rows.size());
        });

        r.put("tradeFrontApp/getFrontTradeNum", q -> {
            User u = s.user(q.get("userId"));
            int all = 0, paid = 0, unpaid = 0, toReview = 0, closed = 0;
            if (u != null) {
                for (Order o : list(s, u)) {
                    if ("2".equals(o.status)) closed++;
                    else all++; // as the "all" list, which leaves closed orders out
                    if ("1".equals(o.status)) unpaid++;
                    if ("3".equals(o.status)) paid++;
                    if ("3".equals(o.status) && o.reviewId == null) toReview++;
                }
            }
            JsonObject obj = J.o("qb", String.valueOf(all), "yzf", String.valueOf(paid), "wzf", String.valueOf(unpaid),
                    "dpj", String.valueOf(toReview), "ygb", String.valueOf(closed));
            return u == null ? J.fail("用户不存在", obj) : J.ok(obj);
        });

        r.put("tradeFrontApp/getTradeInfoForEvaluate", q -> {
            Long id = State.parseId(q.get("tradeId"));
            Order o = id == null ? null : s.orders.get(id);
            if (o == null) return J.fail("订单不存在", J.o("courseName", "", "teacherName", ""));
            Course c = s.courses.get(o.courseId);
            Teacher t = s.teachers.get(c.teacherId);
            return J.ok(J.o("courseName", c.name, "teacherName", t == null ? "" : t.name, "courseId", String.valueOf(c.id)));
        });

        r.put("courseEvaluateApp/saveEvaluate", q -> {
            User u = s.user(q.get("creator"));
            String content = q.get("content");
            if (u == null) return J.fail("请先登录");
            if (content == null) return J.fail("请输入评价内容");
            if ("2".equals(q.get("type"))) {
                Long pid = State.parseId(q.get("parentid"));
                Review parent = pid == null ? null : s.reviews.get(pid);
                if (parent == null || parent.userId != u.id) return J.fail("评价不存在");
                if (!parent.children.isEmpty()) return J.fail("已追加过评价");
                parent.children.add(new Object[]{content, State.now()});
                return J.ok("追评成功");
            }
            Order o = own(s, q.get("orderId"), u);
            if (o == null) return J.fail("订单不存在");
            if (!"3".equals(o.status)) return J.fail("订单未支付，无法评价");
            if (o.reviewId != null) return J.fail("该订单已评价");
            int score = q.num("score", 0);
            if (score < 1 || score > 5) return J.fail("请选择评分");
            Review rv = new Review();
            rv.id = s.nextReviewId++;
            rv.orderId = o.id;
            rv.courseId = o.courseId;
            rv.userId = u.id;
            rv.score = score;
            rv.content = content;
            rv.anonymous = "1".equals(q.get("isNonymous"));
            rv.time = State.now();
            s.reviews.put(rv.id, rv);
            o.reviewId = rv.id;
            return J.ok("评价成功");
        });

        r.put("coupon/searchAppCouponList", q -> {
            User u = s.user(q.get("userId"));
            if (u == null) return J.fail("用户不存在");
            String status = q.get("couponStatus");
            List<JsonElement> rows = new ArrayList<>();
            for (Coupon c : s.coupons.values()) {
                if (c.userId != u.id || status != null && !status.equals(State.couponStatus(c))) continue;
                rows.add(coupon(c));
            }
            return J.rows(rows, rows.size());
        });

        r.put("coupon/searchAppTotalCoupon", q -> {
            User u = s.user(q.get("userId"));
            int all = 0, unused = 0, used = 0;
            if (u != null) {
                for (Coupon c : s.coupons.values()) {
                    if (c.userId != u.id) continue;
                    all++;
                    String st = State.couponStatus(c);
                    if ("0".equals(st)) unused++;
                    if ("1".equals(st)) used++;
                }
            }
            JsonObject obj = J.o("allCouponCount", all, "noUsedCouponCount", unused, "usedCouponCount", used,
                    "inviteCode", u == null ? null : u.inviteCode);
            return u == null ? J.fail("用户不存在", obj) : J.ok(obj);
        });
    }
}
