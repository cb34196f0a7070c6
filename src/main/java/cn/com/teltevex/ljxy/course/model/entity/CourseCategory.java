/*
 * A category tree node: each entry carries an id, a name and an optional list of child categories
 * of the same type. Implementing IPickerViewData lets it be shown directly in a picker, which
 * displays categoryName.
 */
package cn.com.teltevex.ljxy.course.model.entity;

import cn.com.teltevex.mobile.framework.base.widget.dialog.picker.model.IPickerViewData;

import java.util.List;

/**
 * @类描述：课程分类（一级分类带二级分类child）
 */
public class CourseCategory implements IPickerViewData {
    //分类ID
    private Long id;
    //分类名称
    private String categoryName;
    //二级分类
    private List<CourseCategory> child;

    /**
     * A boxed Long, so the id can be absent as null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Has no setter here, so the children come only from however the object is filled.
     */
    public List<CourseCategory> getChild() {
        return child;
    }

    @Override
    public String getPickerViewText() {
        return categoryName;
    }
}
