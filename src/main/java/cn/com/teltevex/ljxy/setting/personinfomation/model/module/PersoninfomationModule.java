/*
 * Declares the module contract for loading a student's profile by user id, and names
 * PersoninfomationModulelmpl in @ProxyTarget as the class that supplies the method.
 */
package cn.com.teltevex.ljxy.setting.personinfomation.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.setting.personinfomation.model.bean.Personinfomation;

@ProxyTarget(PersoninfomationModulelmpl.class)
public interface PersoninfomationModule extends BaseModule {
    ModuleCall<ResultEntity<Personinfomation>> getPersoninfomation(String userid);
}
