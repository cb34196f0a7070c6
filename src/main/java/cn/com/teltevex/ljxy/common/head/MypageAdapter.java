/*
 * Serves a fixed list of prepared views as pages. Each page's key object is the view itself, added
 * to the pager when shown and removed when dropped.
 */
package cn.com.teltevex.ljxy.common.head;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 首次运行引导页的适配器：每页是一个已加载好的引导布局
 */
public class MypageAdapter extends PagerAdapter {

    private final ArrayList<View> viewLists;

    /**
     * The list is kept, not copied, so changing it later needs notifyDataSetChanged; context is
     * not stored.
     */
    public MypageAdapter(ArrayList<View> viewLists, Context context) {
        this.viewLists = viewLists;
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewLists.get(position);
        // A view can have only one parent, so destroyItem must remove it before the page can be
        // added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
