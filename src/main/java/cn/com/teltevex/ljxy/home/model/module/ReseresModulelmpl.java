/*
 * Passes nowPage unchanged as the nowPage query of HomeApi.getReseresCouse on a service taken from
 * DataManager. The request is sent when the returned Observable is subscribed.
 */
package cn.com.teltevex.ljxy.home.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.home.model.HomeApi;
import cn.com.teltevex.ljxy.home.model.entity.ReseresCouse;

import io.reactivex.Observable;

public class ReseresModulelmpl extends BaseModuleImpl {
    public Observable<ReseresCouse> getReseresCouse(String nowPage){
        return DataManager.getInstance().create(HomeApi.class).getReseresCouse(nowPage);
    }

}
