/*
 * Implements the interest category lookup by building InterestApi through the DataManager
 * singleton and passing the three filters straight through.
 */
package cn.com.teltevex.ljxy.setting.interest.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.setting.interest.model.InterestApi;
import cn.com.teltevex.ljxy.setting.interest.model.entity.Interest;

import io.reactivex.Observable;

public class InterestModulelmpl extends BaseModuleImpl {

    /**
     * Keeps the argument order of InterestApi.getInterest, so id becomes parentId and name becomes
     * categoryName.
     */
    public Observable<ResultEntity<Interest>> getInterest(String id, String status, String name) {
        return DataManager.getInstance().create(InterestApi.class).getInterest(id, status, name);
    }
}
