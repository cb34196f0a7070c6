/*
 * Declares a single call that takes eight strings (ids, training number and name, phone, email and
 * teacher) and returns a raw ResultEntity.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

@ProxyTarget(SaveEvaluateModulelmpl.class)
public interface SaveEvaluateModule extends BaseModule {
    ModuleCall<ResultEntity> getSaveEvaluate(String id, String studentno, String teacherno, String trainingno, String trainingname, String phone, String email, String teacher);
}
