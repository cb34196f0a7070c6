/*
 * Unlike its neighbours, this module reads order search records through SearchDao instead of
 * OrderApi, passing the requested count through and returning that Observable.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.course.model.SearchDao;
import cn.com.teltevex.ljxy.course.model.entity.SearchRecord;

import io.reactivex.Observable;

import java.util.List;

public class OrderSearchModuleImpl extends BaseModuleImpl {
    public Observable<List<SearchRecord>> getOrderSearchRecords(int recordCount){
        return SearchDao.queryOrderSearchRecords(recordCount);
    }
}
