/*
 * Module contract for the paged attachment list, returning a ModuleCall; @ProxyTarget names
 * EnclosureListModulelmpl, which declares the same method and parameters returning an Observable.
 */
package cn.com.teltevex.ljxy.teacherinfo.model.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.EnclosureList;

@ProxyTarget(EnclosureListModulelmpl.class)
public interface EnclosureListModule extends BaseModule {
    ModuleCall<ResultEntity<EnclosureList>> getEnclosureList(String teacherId, String type, String page, String rows);
}
