/*
 * Renders course categories as hot-search items, putting each category name into the same item
 * label the history list uses and alternating margins by adapter position.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.model.entity.CourseCategory;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.util.ViewUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *  课程热门搜索Adapter，按【课程分类】展示
 */
public class CourseSearchHotAdapter extends BaseQuickAdapter<CourseCategory, BaseViewHolder> {

    /**
     * 构造方法
     */
    public CourseSearchHotAdapter(@LayoutRes int layoutResId, @Nullable List<CourseCategory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCategory item) {

        // 获取条目索引
        int position = helper.getAdapterPosition();
        // Spacing matches the history adapter: even positions get 20dp left and no right margin,
        // odd ones 15dp left and 20dp right, and both 15dp top; since Java's % keeps the sign, a
        // negative position would also go to the odd branch.
        View itemRoot = helper.getView(R.id.rl_item_course_search);
        // 设置条目左右间隔
        if (position % 2 == 0) {
            ViewUtil.setMargins(itemRoot, ScreenUtil.dp2px(20), ScreenUtil.dp2px(15), 0, 0);
        } else {
            ViewUtil.setMargins(itemRoot, ScreenUtil.dp2px(15), ScreenUtil.dp2px(15), ScreenUtil.dp2px(20), 0);
        }
        // 渲染搜索关键词到界面
        helper.setText(R.id.tv_course_search_text, item.getCategoryName());
    }
}
