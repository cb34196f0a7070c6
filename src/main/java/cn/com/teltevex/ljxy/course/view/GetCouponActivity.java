/*
 * Shows an invite code taken from the launching intent and lets the user share it as a rendered
 * image through Umeng. Tapping the share image checks storage write permission and either opens
 * the share popup at once or requests permission, after which onRequestPermissionsResult opens it.
 * A choice in the popup calls share, which inflates an image layout, writes the invite code into
 * it, renders it to a 700 by 940 bitmap, inserts it into the media store and passes it to a
 * ShareAction. Activity results go to Umeng so that it can report the outcome to shareListener.
 */
package cn.com.teltevex.ljxy.course.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.sharepop.Nicepopwidow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class GetCouponActivity extends LJXYBaseActivity {

    private View mView;
    private Nicepopwidow mPopwindow;
    /**
     * Read in lastInit from the inviteCode extra and reused by share; if the extra is absent it is
     * null and both labels show no text.
     */
    private String inviteCode;

    //获取优惠券信息
    @BindView(R.id.tv_get_coupon_inviteCode)
    TextView tv_get_coupon_inviteCode;
    @BindView(R.id.hadticket_shareimg)
    ImageView hadticketShareimg;

    @OnClick(R.id.iv_activity_back)
    public void onClickView(View view) {
        finish();
    }
    @Override
    protected int getRootView() {
        return R.layout.activity_get_coupon;
    }

    @Override
    protected void initViewModule() {

    }
    @Override
    protected void lastInit() {
        super.lastInit();
        inviteCode = getIntent().getStringExtra("inviteCode");
        tv_get_coupon_inviteCode.setText(inviteCode);
    }

    /**
     * Only write access is checked here; if it is already held, the popup opens at once.
     */
    @OnClick(R.id.hadticket_shareimg)
    public void onViewClicked() {

        //获取读写文件的权限
        int permissionwrite = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionwrite != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous; popShare runs from the result callback once granted.
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            return;
        }
        popShare();
    }
    //存储权限
    private final int REQUEST_EXTERNAL_STORAGE = 4;
    /**
     * Read and write are requested together, although only write is checked before and after the
     * request.
     */
    private static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Rechecks the permission directly instead of reading grantResults; if write access is still
     * missing, as after a denial, nothing happens and the user must tap again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            popShare();
        }
    }

    //弹框分享
    private void popShare() {
        /**友盟分享**/
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new layout and popup are created on every call; mView serves only as the anchor for
        // showAtLocation, and mPopwindow is replaced so that the item listener dismisses the
        // latest popup.
        mView = inflater.inflate(R.layout.umeng, null);
        //实例化分享弹窗，传入条目点击监听
        mPopwindow = new Nicepopwidow(this, itemsOnClick);

        //以mView为参考，在底部居中弹出，无偏移
        mPopwindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Dismisses the popup and restores full window alpha before dispatching; ids other than the
     * WEIXIN and QQ items only close it.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(GetCouponActivity.this, 1f);
            switch (v.getId()) {
                case R.id.share_wechat:
                    share(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.share_qq:
                    share(SHARE_MEDIA.QQ);
                    break;
            }
        }
    };

    /**
     * The image layout is inflated with no parent and never attached, so ConvertViewtoBitmap has
     * to measure and lay it out itself at a fixed size.
     */
    private void share(SHARE_MEDIA platform) {
        //分享图片
        LayoutInflater inflater2 = getLayoutInflater();
        View shareView = inflater2.inflate(R.layout.yximg, null);
        TextView tv_yqm_num = shareView.findViewById(R.id.tv_yqm_num);
        tv_yqm_num.setText(inviteCode);
        //将需要分享的图片设置成bitmap
        Bitmap imagebitmap = ConvertViewtoBitmap(shareView, 700, 940);
        // This insert needs storage write permission, which is granted before the share popup
        // opens. The returned string is null on failure, and Uri.parse then throws.
        Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), imagebitmap, null, null));

        //new 分享对象
        UMImage image = new UMImage(GetCouponActivity.this, imagebitmap);//分享的图片
        //压缩style配置
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，适合普通很大的图
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享

        // The outcome of the share arrives through shareListener.
        new ShareAction(GetCouponActivity.this).setPlatform(platform)
                .setCallback(shareListener)//回调监听器
                .withText("示例书院 了解一下？")
                .withMedia(image)//设置分享的预览图片
                .share();
    }


    //友盟分享回调接口
    private UMShareListener shareListener = new UMShareListener() {
        // onStart does nothing; each of the other three callbacks shows a long toast, and the
        // error toast has the throwable's message appended.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调

        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(GetCouponActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(GetCouponActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();


        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(GetCouponActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    //将结果交给友盟分享处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to UMShareAPI lets platform screens that return through an activity result
        // complete the share and reach shareListener.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //长图生成位图
    public Bitmap ConvertViewtoBitmap(View comBitmap, int mWidth, int mHeight) {
        Bitmap mBitmap = null;
        if (comBitmap != null) {
            comBitmap.clearFocus();

            comBitmap.setPressed(false);

            // The caching flag, cache background color and alpha are saved here and restored after
            // a successful capture, so the view is left as it was.
            boolean willNotCache = comBitmap.willNotCacheDrawing();
            comBitmap.setWillNotCacheDrawing(false);

            int color = comBitmap.getDrawingCacheBackgroundColor();
            comBitmap.setDrawingCacheBackgroundColor(0);

            float alpha = comBitmap.getAlpha();
            comBitmap.setAlpha(1.0f);

            // A cache built with a non-zero background color is discarded so that the next build
            // uses the transparent background just set.
            if (color != 0) {
                comBitmap.destroyDrawingCache();
            }

            // EXACTLY specs force the given size whatever the layout asks for, so the call from
            // share always yields 700 by 940 pixels.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.EXACTLY);
            // 测量view的大小
            comBitmap.measure(widthSpec, heightSpec);
            // 指定view的坐标
            comBitmap.layout(0, 0, mWidth, mHeight);

            comBitmap.buildDrawingCache();
            Bitmap cacheBitmap = comBitmap.getDrawingCache();
            if (cacheBitmap == null) {
                Log.e("view.ProcessImageToBlur",
                        "failed getViewBitmap(" + comBitmap + ")",
                        new RuntimeException());
                return null;
            }
            // The bitmap is taken from the cache before the cache is destroyed below.
            mBitmap = Bitmap.createBitmap(cacheBitmap);

            comBitmap.setAlpha(alpha);


            comBitmap.destroyDrawingCache();
            comBitmap.setWillNotCacheDrawing(willNotCache);

            comBitmap.setDrawingCacheBackgroundColor(color);
        }
        return mBitmap;
    }
}
