/*
 * Backs ClickRateModule by passing courseId to HomeApi.getClickRate on a service taken from
 * DataManager on every call. Nothing is sent until the returned Observable is subscribed.
 */
package cn.com.teltevex.ljxy.home.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.home.model.HomeApi;

import io.reactivex.Observable;

public class ClickRateModulelmpl extends BaseModuleImpl {
    public Observable<ResultEntity> getclickrate(String courseId){
        return DataManager.getInstance().create(HomeApi.class).getClickRate(courseId);
    }
}
