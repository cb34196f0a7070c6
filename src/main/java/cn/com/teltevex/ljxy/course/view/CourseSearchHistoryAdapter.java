/*
 * Renders search-history records in a list, putting each record's search text into the item label
 * and setting the item's margins by whether its adapter position is even or odd.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.model.entity.SearchRecord;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.util.ViewUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *  课程搜索历史记录Adapter
 */
public class CourseSearchHistoryAdapter extends BaseQuickAdapter<SearchRecord, BaseViewHolder> {

    /**
     * 构造方法
     */
    public CourseSearchHistoryAdapter(@LayoutRes int layoutResId, @Nullable List<SearchRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRecord item) {

        // 获取条目索引
        int position = helper.getAdapterPosition();
        // Even positions get a 20dp left margin and no right margin, odd ones get 15dp left and
        // 20dp right, and both get a 15dp top margin; position 3, for example, takes the odd
        // branch.
        View itemRoot = helper.getView(R.id.rl_item_course_search);
        // 设置条目左右间隔
        if (position % 2 == 0) {
            ViewUtil.setMargins(itemRoot, ScreenUtil.dp2px(20), ScreenUtil.dp2px(15), 0, 0);
        } else {
            ViewUtil.setMargins(itemRoot, ScreenUtil.dp2px(15), ScreenUtil.dp2px(15), ScreenUtil.dp2px(20), 0);
        }
        // 渲染搜索关键词到界面
        helper.setText(R.id.tv_course_search_text, item.getSearch_text());
    }
}
