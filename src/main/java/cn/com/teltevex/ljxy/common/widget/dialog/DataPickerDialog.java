/*
 * Wraps an options picker as a two-level dialog (first-level items, each with its own list of
 * second-level items). The constructor fills both lists with generated sample categories, create
 * builds the styled picker and binds those samples, setData replaces them with real items, and
 * show displays the picker. Use create rather than the bare constructor, because pvOptions is
 * assigned only there.
 */
package cn.com.teltevex.ljxy.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;

import cn.com.teltevex.ljxy.course.model.entity.CourseCategory;
import cn.com.teltevex.mobile.framework.base.widget.dialog.picker.OptionsPickerView;
import cn.com.teltevex.mobile.framework.base.widget.dialog.picker.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class DataPickerDialog {

    private OptionsPickerView pvOptions;

    private ArrayList<CourseCategory> options1Items = new ArrayList<>();
    /**
     * Entry i holds the second-level choices for options1Items entry i, so both lists must have
     * the same length and order.
     */
    private ArrayList<ArrayList<CourseCategory>> options2Items = new ArrayList<>();

    public DataPickerDialog() {
        initTestData();
    }

    public static DataPickerDialog create(Context mContext, OptionsPickerView.OnOptionsSelectListener selectListener) {
        DataPickerDialog dataPickerDialog = new DataPickerDialog();
        //条件选择器初始化
        dataPickerDialog.pvOptions = new OptionsPickerView.Builder(mContext, selectListener)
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
        // With the sample data, the default selection (0, 1) lands on the first category and its
        // second child, which exists because each sample list has five items.
        dataPickerDialog.pvOptions.setPicker(dataPickerDialog.options1Items, dataPickerDialog.options2Items);//二级选择器
        return dataPickerDialog;
    }

    /**
     * Replaces the picker's content; a null pvOptions, as after plain construction, makes this
     * throw, unlike show.
     */
    public <T extends IPickerViewData> void setData(List<T> options1Items, List<List<T>> options2Items) {
        pvOptions.setPicker(options1Items, options2Items);
    }

    /**
     * Produces three first-level entries with ids 1 to 3 and names ending in 0 to 2, and for each
     * one a list of five second-level entries named "i:j", e.g. "1:4" for the last child of the
     * second entry.
     */
    private void initTestData() {
        for (int i = 0; i < 3; i++) {//二级
            CourseCategory category = new CourseCategory();
            category.setId( i + 1L);
            category.setCategoryName("课程一级分类" + i);
            options1Items.add(category);//一级标题
            ArrayList<CourseCategory> options2Items_01 = new ArrayList<>();
            for (int j = 0; j < 5; j++) {//二级标题
                CourseCategory options2Item = new CourseCategory();
                options2Item.setId(i + 100L);
                options2Item.setCategoryName("课程二级分类" + i + ":" + j);
                options2Items_01.add(options2Item);
            }
            options2Items.add(options2Items_01);
        }
    }


    /**
     * Does nothing when the picker was never built.
     */
    public void show() {
        if (pvOptions != null) {
            pvOptions.show();
        }
    }
}
