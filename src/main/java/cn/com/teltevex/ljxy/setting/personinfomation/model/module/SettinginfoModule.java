/*
 * Declares the profile update call. Callers pass the user id and every profile field as strings,
 * and get back a ModuleCall that yields a Personinfomation. The ProxyTarget annotation names the
 * class that implements it.
 */
package cn.com.teltevex.ljxy.setting.personinfomation.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.setting.personinfomation.model.bean.Personinfomation;

/**
 * 描述：修改个人信息，由SettininfoModulelmpl实现
 */
@ProxyTarget(SettininfoModulelmpl.class)
public interface SettinginfoModule extends BaseModule {
    /**
     * All thirteen parameters are strings in a fixed order. Swapping two of them still compiles
     * but sends the wrong values.
     */
    ModuleCall<ResultEntity<Personinfomation>> getSettinginfo(String userid, String personName, String nickName
            , String sexType, String birthDate, String graduateSchool, String enterSchoolDate,
            String interestingFirstCategoryId, String interestingSecCategoryId, String degree, String address, String email, String photoUrl);
}
