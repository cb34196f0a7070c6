/*
 * Opens the local database once when the application starts. The resulting session is shared with
 * the rest of the app through a static getter.
 */
package cn.com.teltevex.ljxy;

import cn.com.teltevex.ljxy.course.model.entity.DaoMaster;
import cn.com.teltevex.ljxy.course.model.entity.DaoSession;
import cn.com.teltevex.mobile.framework.base.FrameworkApplication;

/**
 * 应用的Application：打开本地数据库（搜索记录）
 */
public class LJXYApplication extends FrameworkApplication {

    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs after the framework setup, and getDaoInstant returns null until it has run.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "ljxy.db").getWritableDb()).newSession();
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }
}
