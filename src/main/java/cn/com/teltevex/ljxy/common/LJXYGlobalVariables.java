/*
 * Keeps the signed-in user in a single process-wide instance backed by a SharedPreferences file,
 * so the user survives app restarts. saveUser writes both the in-memory copy and five stored
 * fields. getUser rebuilds the in-memory copy from storage whenever it is empty. clearUser wipes
 * both.
 */
package cn.com.teltevex.ljxy.common;

import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.mobile.framework.base.util.SPUtils;

public class LJXYGlobalVariables {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static LJXYGlobalVariables instance = new LJXYGlobalVariables();

    public static LJXYGlobalVariables getInstance() {
        return instance;
    }

    private LJXYGlobalVariables() {
    }

    private User globalUser;

    /**
     * 保存用户的信息
     */
    public void saveUser(User user) {
        globalUser = user;

        // Only these five fields are stored. Any other User field is lost after a restart, when
        // getUser rebuilds the user from storage. user must not be null, because its getters are
        // called here.
        SPUtils.getInstance(LJXYConstant.GLOBAL_USER_SP).put("id", user.getId());
        SPUtils.getInstance(LJXYConstant.GLOBAL_USER_SP).put("photoUrl", user.getPhotoUrl());
        SPUtils.getInstance(LJXYConstant.GLOBAL_USER_SP).put("userName", user.getUserName());
        SPUtils.getInstance(LJXYConstant.GLOBAL_USER_SP).put("personName", user.getPersonName());
        SPUtils.getInstance(LJXYConstant.GLOBAL_USER_SP).put("onlineToken", user.getOnlineToken());

    }

    /**
     * 获取用户的信息
     *
     * @return GlobalUser instance
     */
    public User getUser() {
        if (globalUser == null) {
            // After clearUser, or on a fresh start with nothing stored, this produces a User whose
            // five fields are all null rather than a null reference.
            globalUser = new User();
            globalUser.setId(SPUtils.getInstance(LJXYConstant.GLOBAL_USER_SP).getString("id", null));
            globalUser.setPhotoUrl(SPUtils.getInstance(LJXYConstant.GLOBAL_USER_SP).getString("photoUrl", null));
            globalUser.setUserName(SPUtils.getInstance(LJXYConstant.GLOBAL_USER_SP).getString("userName", null));
            globalUser.setPersonName(SPUtils.getInstance(LJXYConstant.GLOBAL_USER_SP).getString("personName", null));
            globalUser.setOnlineToken(SPUtils.getInstance(LJXYConstant.GLOBAL_USER_SP).getString("onlineToken", null));
        }
        return globalUser;
    }

    /**
     * 判断用户是否登陆
     *
     * @return 是否登录
     */
    public boolean isLogin() {
        return getUser().isLogin();
    }

    /**
     * 清除用户信息
     */
    public void clearUser() {
        globalUser = null;
        SPUtils.getInstance(LJXYConstant.GLOBAL_USER_SP).clear();
    }
}
