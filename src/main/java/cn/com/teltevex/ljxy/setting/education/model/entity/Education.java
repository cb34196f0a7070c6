/*
 * One education level in the picker, which displays the same name that getName returns.
 */
package cn.com.teltevex.ljxy.setting.education.model.entity;

import cn.com.teltevex.mobile.framework.base.widget.dialog.picker.model.IPickerViewData;

/**
 * 描述：学历，学历选择器（EducationDatapickDialog）的一项
 */
public class Education implements IPickerViewData {
    //学历名称
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
