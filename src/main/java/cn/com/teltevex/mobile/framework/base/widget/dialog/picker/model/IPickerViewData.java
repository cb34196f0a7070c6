/*
 * Lets an item choose its own picker text, which OptionsPickerView shows instead of toString().
 */
package cn.com.teltevex.mobile.framework.base.widget.dialog.picker.model;

/**
 * 选择器的数据项：返回要在选择器中显示的文字
 */
public interface IPickerViewData {
    String getPickerViewText();
}
