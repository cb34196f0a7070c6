/*
 * Looks up teacher info by handing the user id straight to getTeacherinfo on the SimpleApi from
 * the shared DataManager instance.
 */
package cn.com.teltevex.ljxy.orderinfo.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.orderinfo.model.SimpleApi;
import cn.com.teltevex.ljxy.orderinfo.model.bean.Teacherinfo;

import io.reactivex.Observable;

public class TeacherinfoModulelmpl extends BaseModuleImpl {

    /**
     * Returns the API's Observable as is; there is no mapping, caching or id check in this method.
     */
    public Observable<ResultEntity<Teacherinfo>> getTeacherinfo(String userid) {
        return DataManager.getInstance()
                .create(SimpleApi.class)
                .getTeacherinfo(userid);
    }

}
