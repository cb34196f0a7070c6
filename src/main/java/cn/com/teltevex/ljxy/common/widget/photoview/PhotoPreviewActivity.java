/*
 * A full-screen activity that reads a list of image URLs and a starting index from its Intent and
 * shows one ImageView per URL in a ViewPager. A position counter is kept in step through
 * onPageSelected. The adapter builds each page on demand and loads its URL with GlideApp, and a
 * tap on any image finishes the activity. The Intent must carry the "photoUrlList" extra, because
 * the adapter and showIndex both read its size.
 */
package cn.com.teltevex.ljxy.common.widget.photoview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;

import java.util.ArrayList;

/**
 * 图片预览：左右滑动查看 photoUrlList 中的图片，从 currentPhotoIndex 开始，显示“当前/总数”，点击图片关闭
 */
public class PhotoPreviewActivity extends AppCompatActivity {

    /**
     * Read once in onCreate; the adapter's page count and the counter both come from its size.
     */
    private ArrayList<String> photoUrlList;

    private TextView tv_photo_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_preview);

        photoUrlList = getIntent().getStringArrayListExtra("photoUrlList");
        int currentPhotoIndex = getIntent().getIntExtra("currentPhotoIndex", 0);

        tv_photo_index = findViewById(R.id.tv_photo_index);
        ViewPager vp_photo_preview = findViewById(R.id.vp_photo_preview);
        vp_photo_preview.setAdapter(new PhotoPagerAdapter());
        vp_photo_preview.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps to the starting page without a scroll animation.
        vp_photo_preview.setCurrentItem(currentPhotoIndex, false);
        // For index 0 the pager is already on that page and reports no change, so the counter is
        // set directly here.
        showIndex(currentPhotoIndex);
    }

    private void showIndex(int position) {
        // Counts from 1 for display, e.g. position 2 of 5 shows "3/5".
        tv_photo_index.setText((position + 1) + "/" + photoUrlList.size());
    }

    /**
     * 每页一张图片
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoUrlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoPreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            GlideApp.with(PhotoPreviewActivity.this).load(photoUrlList.get(position))
                    .baseConfig().into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages leaving the pager's kept range are removed here, and they are rebuilt,
            // reloading the image, when swiped back to.
            container.removeView((View) object);
        }
    }
}
