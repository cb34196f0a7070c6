/*
 * Implements the profile lookup by building PersoninfomationApi through the DataManager singleton
 * and asking it for the student with the given user id.
 */
package cn.com.teltevex.ljxy.setting.personinfomation.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.setting.personinfomation.model.PersoninfomationApi;
import cn.com.teltevex.ljxy.setting.personinfomation.model.bean.Personinfomation;

import io.reactivex.Observable;

public class PersoninfomationModulelmpl extends BaseModuleImpl {
    /**
     * Returns an Observable, while PersoninfomationModule declares a ModuleCall under the same
     * name and argument.
     */
    public Observable<ResultEntity<Personinfomation>> getPersoninfomation(String userid) {
        return DataManager.getInstance().create(PersoninfomationApi.class).getPersoninfomation(userid);
    }
}
