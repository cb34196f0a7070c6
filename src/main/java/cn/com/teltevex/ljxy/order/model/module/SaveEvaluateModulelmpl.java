/*
 * Sends all eight strings to OrderApi.getSaveEvaluate in the declared order and returns its
 * Observable without inspecting the result.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.order.model.OrderApi;

import io.reactivex.Observable;

public class SaveEvaluateModulelmpl extends BaseModuleImpl {
    /**
     * Every argument is a String, so only its position ties each value to the field the API
     * expects.
     */
    public Observable<ResultEntity> getSaveEvaluate(String id, String studentno, String teacherno, String trainingno, String trainingname, String phone, String email, String teacher){
        return DataManager.getInstance().create(OrderApi.class).getSaveEvaluate(id,studentno,teacherno,trainingno,trainingname,phone,email,teacher);
    }
}
