/*
 * Wraps the same styled options picker as a single-level dialog for education entries. create
 * builds it and binds options1Items, which is still empty, so the picker has no choices until
 * setData supplies a list; show then displays it.
 */
package cn.com.teltevex.ljxy.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;

import cn.com.teltevex.ljxy.setting.education.model.entity.Education;
import cn.com.teltevex.mobile.framework.base.widget.dialog.picker.OptionsPickerView;
import cn.com.teltevex.mobile.framework.base.widget.dialog.picker.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class EducationDatapickDialog {

    private OptionsPickerView pvOptions;

    private ArrayList<Education> options1Items = new ArrayList<>();

    public static EducationDatapickDialog create(Context mContext, OptionsPickerView.OnOptionsSelectListener selectListener) {
        EducationDatapickDialog educationDatapickDialog = new EducationDatapickDialog();
        //条件选择器初始化
        educationDatapickDialog.pvOptions = new OptionsPickerView.Builder(mContext, selectListener)
                .setTitleText("")
                .setContentTextSize(18)//设置滚轮文字大小
                .setDividerColor(Color.TRANSPARENT)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(0xFFEFEFEF)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(0xFF999999)
                .setSubmitColor(0xFF3A9AFF)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        // Binding the empty field list only sets up a single-level picker; real entries arrive
        // later through setData.
        educationDatapickDialog.pvOptions.setPicker(educationDatapickDialog.options1Items);//一级选择器
        return educationDatapickDialog;
    }

    /**
     * Needs an instance made by create, since pvOptions is assigned only there and is dereferenced
     * here without a null check.
     */
    public <T extends IPickerViewData> void setData(List<T> options1Items) {
        pvOptions.setPicker(options1Items);
    }


    /**
     * The null check lets show run safely on an instance whose picker was never built.
     */
    public void show() {
        if (pvOptions != null) {
            pvOptions.show();
        }
    }
}
