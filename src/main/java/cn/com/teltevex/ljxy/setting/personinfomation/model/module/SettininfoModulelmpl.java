/*
 * Implements the profile update by building PersoninfomationApi through the DataManager singleton
 * and forwarding all thirteen profile fields to its getSettinginfo request.
 */
package cn.com.teltevex.ljxy.setting.personinfomation.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.setting.personinfomation.model.PersoninfomationApi;
import cn.com.teltevex.ljxy.setting.personinfomation.model.bean.Personinfomation;

import io.reactivex.Observable;

public class SettininfoModulelmpl extends BaseModuleImpl {
    /**
     * Every parameter is a String, so swapping two arguments still compiles but sends the values
     * under the wrong query names.
     */
    public Observable<ResultEntity<Personinfomation>> getSettinginfo(String userid, String personName, String nickName
            , String sexType, String birthDate, String graduateSchool, String enterSchoolDate,
            String interestingFirstCategoryId, String interestingSecCategoryId, String degree, String address, String email, String photoUrl) {

        // Passes the arguments in exactly the order of the API's parameters, from userid to
        // photoUrl, each going to the query name in the same position.
        return DataManager.getInstance().create(PersoninfomationApi.class).getSettinginfo(userid, personName,
                nickName, sexType, birthDate, graduateSchool, enterSchoolDate, interestingFirstCategoryId,
                interestingSecCategoryId,degree,address,email,photoUrl);
    }
}
