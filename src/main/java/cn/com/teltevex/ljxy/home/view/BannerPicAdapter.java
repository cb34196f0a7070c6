/*
 * Pager adapter that turns a list of picture addresses into full-size, centre-cropped image pages
 * loaded through Glide. The page object handed back to the pager is the ImageView itself, which
 * lets isViewFromObject compare by identity and lets destroyItem remove it directly.
 */
package cn.com.teltevex.ljxy.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.teltevex.mobile.framework.base.img.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部轮播广告图：每页一张图片；由 LoopViewPager 循环使用，同一张图可能同时在多页上，
 * 所以每次 instantiateItem 都新建 ImageView
 */
public class BannerPicAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<String> bannerUrls;

    public BannerPicAdapter(Context context, List<String> bannerUrls) {
        mContext = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.bannerUrls = bannerUrls == null ? new ArrayList<String>() : bannerUrls;
    }

    @Override
    public int getCount() {
        return bannerUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity holds because instantiateItem returns the added view as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideApp.with(mContext).load(bannerUrls.get(position)).baseConfig().into(imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is that same ImageView, so removing it detaches exactly this page.
        container.removeView((View) object);
    }
}
