/*
 * Stand-in for the app's server, which can't be had: the account endpoints of the stand-in server
 * (SMS codes, register, logins, passwords, phone, third-party binding, login token, profile).
 * Not part of the app.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

import stub.server.StandInServer.Route;
import stub.server.State.User;

final class Accounts {
    private Accounts() {
    }

    static final long TOKEN_PAST_DUE = -99;

    static boolean validPhone(String p) {
        return p != null && p.matches("1\\d{10}");
    }

    /** The user object of the login beans (Loginbean / Msmloginbean obj.user). */
    static JsonObject loginUser(User u) {
        return J.o("userId", String.valueOf(u.id), "personName", u.personName, "userType", u.userType,
                "photoUrl", u.photoUrl, "onlineToken", u.token, "phoneNum", u.phone);
    }

    static JsonObject profile(User u) {
        return J.o("userId", String.valueOf(u.id), "personName", u.personName, "nickName", u.nickName,
                "sexType", u.sexType, "birthDate", u.birthDate, "graduateSchool", u.graduateSchool,
                "enterSchoolDate", u.enterSchoolDate, "interestingFirstCategoryId", u.interestingFirstCategoryId,
                "interestingSecCategoryId", u.interestingSecCategoryId, "degree", u.degree, "address", u.address,
                "email", u.email, "photoUrl", u.photoUrl, "phoneNum", u.phone, "userType", u.userType,
                "inviteCode", u.inviteCode);
    }

    /** The third-party login answer (Thirdloginbean); never null, as the app reads it before success. */
    static JsonObject thirdUser(User u) {
        if (u == null) {
            return J.o("hasQQ", "false", "hasWechat", "false");
        }
        return J.o("userId", String.valueOf(u.id), "personName", u.personName, "userType", u.userType,
                "photoUrl", u.photoUrl, "onlineToken", u.token,
                "hasQQ", String.valueOf(u.links.containsKey("2")), "hasWechat", String.valueOf(u.links.containsKey("1")));
    }

    static void register(Map<String, Route> r, final State s) {

        r.put("userApp/androidSendRandomCode", q -> {
            String phone = q.get("phoneNum");
            if (!validPhone(phone)) return J.b(false, "手机号格式不正确", null);
            String code = s.newSmsCode(phone);
            System.out.println("[stand-in SMS] to " + phone + ": 验证码 " + code + " (5分钟内有效)");
            return J.b(true, "发送成功", null);
        });

        r.put("userApp/validatePhoneNum", q -> {
            String phone = q.get("phoneNum");
            boolean isNew = s.userByPhone(phone) == null;
            return J.b(validPhone(phone), isNew ? "手机号可以使用" : "手机号已注册", J.o("isNew", isNew));
        });

        r.put("userApp/androidRegister", q -> {
            String phone = q.get("phoneNum");
            String pwd = q.get("pwd");
            String recog = q.get("recogCode");
            String type = q.get("type");
            if (!validPhone(phone)) return J.b(false, "手机号格式不正确", null);
            if (s.userByPhone(phone) != null) return J.b(false, "该手机号已注册", null);
            if (pwd == null) return J.b(false, "请输入密码", null);
            User inviter = null;
            if (recog != null && "2".equals(type)) {
                for (User u : s.users.values()) if (recog.equalsIgnoreCase(u.inviteCode)) inviter = u;
                if (inviter == null) return J.b(false, "邀请码不存在", null);
            } else if (recog != null && "1".equals(type) && !s.identificationCodes.contains(recog.toUpperCase())) {
                return J.b(false, "识别码不存在", null);
            }
            if (!s.takeSmsCode(phone, q.get("randomCode"))) return J.b(false, "验证码错误或已过期", null);
            User u = s.newUser(phone, pwd.toLowerCase(), "学员" + phone.substring(7));
            long now = State.now();
            s.newCoupon(u.id, "1", "注册券", 1000, "全部课程可用", now, 90);
            if (inviter != null) {
                s.newCoupon(u.id, "2", "邀请好友券", 500, "全部课程可用", now, 60);
                s.newCoupon(inviter.id, "2", "邀请好友券", 500, "全部课程可用", now, 60);
            } else if (recog != null && "1".equals(type)) {
                s.newCoupon(u.id, "4", "识别码优惠券", 1500, "全部课程可用", now, 60);
            }
            return J.b(true, "注册成功", J.o("user", J.o("userId", String.valueOf(u.id))));
        });

        r.put("userApp/passWordLogin", q -> {
            User u = s.userByPhone(q.get("userName"));
            String pwd = q.get("pwd");
            if (u == null || u.pwdMd5 == null || pwd == null || !u.pwdMd5.equalsIgnoreCase(pwd)) {
                return J.b(false, "账号或密码错误", null);
            }
            s.newToken(u);
            return J.b(true, "登录成功", J.o("user", loginUser(u)));
        });

        r.put("userApp/androidRandomCodeLogin", q -> {
            String phone = q.get("phoneNum");
            if (!validPhone(phone)) return J.b(false, "手机号格式不正确", null);
            if (!s.takeSmsCode(phone, q.get("randomCode"))) return J.b(false, "验证码错误或已过期", null);
            User u = s.userByPhone(phone);
            if (u == null) {
                u = s.newUser(phone, null, "学员" + phone.substring(7));
                s.newCoupon(u.id, "1", "注册券", 1000, "全部课程可用", State.now(), 90);
            }
            s.newToken(u);
            return J.b(true, "登录成功", J.o("user", loginUser(u)));
        });

        r.put("userApp/checkPwd", q -> {
            User u = s.user(q.get("userId"));
            JsonObject obj = J.o("hasPwd", u != null && u.pwdMd5 != null);
            return u == null ? J.fail("用户不存在", obj) : J.ok(obj);
        });

        r.put("userApp/SzPwd", q -> {
            User u = s.user(q.get("userId"));
            String pwd = q.get("pwd");
            if (u == null) return J.fail("用户不存在");
            if (pwd == null) return J.fail("请输入密码");
            if (u.pwdMd5 != null) return J.fail("已设置过密码，请使用修改密码");
            u.pwdMd5 = pwd.toLowerCase();
            return J.ok("设置成功");
        });

        r.put("userApp/androidForgetPwd", q -> {
            String phone = q.get("phoneNum");
            User u = s.userByPhone(phone);
            String pwd = q.get("pwd");
            if (u == null) return J.b(false, "该手机号未注册", null);
            if (pwd == null) return J.b(false, "请输入新密码", null);
            if (!s.takeSmsCode(phone, q.get("randomCode"))) return J.b(false, "验证码错误或已过期", null);
            u.pwdMd5 = pwd.toLowerCase();
            return J.b(true, "密码重置成功", null);
        });

        r.put("userApp/changePwd", q -> {
            User u = s.user(q.get("userId"));
            String oldPwd = q.get("oldPwd");
            String newPwd = q.get("newPwd");
            if (u == null) return J.fail("用户不存在");
            if (u.pwdMd5 == null || oldPwd == null || !u.pwdMd5.equalsIgnoreCase(oldPwd)) return J.fail("原密码错误");
            if (newPwd == null) return J.fail("请输入新密码");
            u.pwdMd5 = newPwd.toLowerCase();
            return J.ok("修改成功");
        });

        r.put("userApp/hasPhone", q -> {
            User u = s.user(q.get("userId"));
            JsonObject obj = J.o("hasPhone", u != null && u.phone != null, "phoneNum", u == null ? null : u.phone);
            return u == null ? J.fail("用户不存在", obj) : J.ok(obj);
        });

        r.put("userApp/androidChangePhone", q -> {
            User u = s.user(q.get("userId"));
            String phone = q.get("phoneNum");
            String pwd = q.get("pwd");
            if (u == null) return J.fail("用户不存在");
            if (!validPhone(phone)) return J.fail("手机号格式不正确");
            User other = s.userByPhone(phone);
            if (other != null && other != u) return J.fail("该手机号已被其他账号绑定");
            if (u.pwdMd5 != null && (pwd == null || !u.pwdMd5.equalsIgnoreCase(pwd))) return J.fail("密码错误");
            if (u.pwdMd5 == null && pwd == null) return J.fail("请输入密码");
            if (!s.takeSmsCode(phone, q.get("randomCode"))) return J.fail("验证码错误或已过期");
            if (u.pwdMd5 == null) u.pwdMd5 = pwd.toLowerCase();
            boolean change = u.phone != null;
            u.phone = phone;
            return J.ok(change ? "更换手机号成功" : "绑定手机号成功");
        });

        r.put("userApp/checkLoginTokenPastDue", q -> {
            User u = s.user(q.get("userId"));
            String token = q.get("onlineToken");
            if (u == null || (token != null && !token.equals(u.token))) {
                return J.a(false, TOKEN_PAST_DUE, "登录已过期，请重新登录", null, null, null);
            }
            return J.ok("登录有效");
        });

        r.put("userApp/getStudentInfo", q -> {
            User u = s.user(q.get("userId"));
            return u == null ? J.fail("用户不存在") : J.ok(profile(u));
        });

        r.put("userApp/updateStudentInfo", q -> {
            User u = s.user(q.get("userId"));
            if (u == null) return J.fail("用户不存在");
            String v;
            if ((v = q.get("personName")) != null) u.personName = v;
            if ((v = q.get("nickName")) != null) u.nickName = v;
            if ((v = q.get("sexType")) != null) u.sexType = v;
            if ((v = q.get("birthDate")) != null) u.birthDate = v;
            if ((v = q.get("graduateSchool")) != null) u.graduateSchool = v;
            if ((v = q.get("enterSchoolDate")) != null) u.enterSchoolDate = v;
            if ((v = q.get("interestingFirstCategoryId")) != null) u.interestingFirstCategoryId = v;
            if ((v = q.get("interestingSecCategoryId")) != null) u.interestingSecCategoryId = v;
            if ((v = q.get("degree")) != null) u.degree = v;
            if ((v = q.get("address")) != null) u.address = v;
            if ((v = q.get("email")) != null) {
                if (!v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return J.fail("邮箱格式不正确");
                u.email = v;
            }
            if ((v = q.get("photoUrl")) != null) u.photoUrl = v;
            return J.ok("保存成功", profile(u));
        });

        // ---- third-party accounts ("1" WeChat, "2" QQ)

        r.put("thirdLogin/login/mobile_getUnion", q -> {
            String token = q.get("accessToken");
            if (token == null) return J.b(false, "accessToken不能为空", J.o());
            // The unionId is made from a hash of the access token rather than fetched from QQ, so
            // one token always yields the same id.
            return J.b(true, "", J.o("unionId", "qq-union-" + State.md5(token).substring(0, 16)));
        });

        r.put("thirdLogin/login/mobile_loginBack", q -> {
            String type = q.get("type");
            String key = q.get("unionid") != null ? q.get("unionid") : q.get("openid");
            if (!"1".equals(type) && !"2".equals(type)) return J.fail("登录类型不正确", thirdUser(null));
            if (key == null) return J.fail("授权信息不完整", thirdUser(null));
            User linked = null;
            for (User u : s.users.values()) if (key.equals(u.links.get(type))) linked = u;
            String bindTo = q.get("userId");
            if (bindTo != null) {
                User u = s.user(bindTo);
                if (u == null) return J.fail("用户不存在", thirdUser(null));
                if (linked != null && linked != u) return J.fail("该账号已绑定其他用户", thirdUser(u));
                if (u.links.containsKey(type) && !key.equals(u.links.get(type))) {
                    return J.fail("请先解除当前绑定", thirdUser(u));
                }
                u.links.put(type, key);
                return J.ok("绑定成功", thirdUser(u));
            }
            if (linked == null) {
                linked = s.newUser(null, null, ("1".equals(type) ? "微信用户" : "QQ用户") + (s.nextUserId));
                linked.links.put(type, key);
                s.newCoupon(linked.id, "1", "注册券", 1000, "全部课程可用", State.now(), 90);
            }
            s.newToken(linked);
            return J.ok("登录成功", thirdUser(linked));
        });

        r.put("thirdLogin/login/mobile_jcbd", q -> {
            User u = s.user(q.get("userId"));
            String type = q.get("type");
            if (u == null) return J.fail("用户不存在");
            if (type == null || !u.links.containsKey(type)) return J.fail("未绑定该账号");
            if (u.phone == null && u.links.size() == 1) return J.fail("请先绑定手机号，再解除绑定");
            u.links.remove(type);
            return J.ok("解除绑定成功");
        });

        Route bindingState = q -> {
            User u = s.user(q.get("userId"));
            JsonObject obj = J.o("hasQQ", u != null && u.links.containsKey("2"),
                    "hasWechat", u != null && u.links.containsKey("1"));
            return u == null ? J.fail("用户不存在", obj) : J.ok(obj);
        };
        r.put(StandInServer.HASLOGINZT_PATH, bindingState);
    }
}
