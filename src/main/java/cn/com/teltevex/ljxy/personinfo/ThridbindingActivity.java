/*
 * Shows whether the signed-in user has QQ and WeChat linked, and lets them link or unlink each
 * one. onCreate reads the global user and asks HasloginztVM for the binding state.
 * hasloginztObserver stores hasQQ and hasWechat and repaints both rows. A row tap either starts
 * Umeng authorization, whose completion sends the openid and unionid to ThirdloginVM, or asks
 * ThridrelieveVM to unlink. Both of those observers request the binding state again, so every
 * change reaches the screen through hasloginztObserver.
 */
package cn.com.teltevex.ljxy.personinfo;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.model.bean.Thirdloginbean;
import cn.com.teltevex.ljxy.common.login.thridrelieve.viewmodel.ThridrelieveVM;
import cn.com.teltevex.ljxy.common.login.viewmodel.ThirdloginVM;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.setting.hasloginzt.model.entity.Hasloginzt;
import cn.com.teltevex.ljxy.setting.hasloginzt.viewmodel.HasloginztVM;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * The layout returned by getRootView must contain every id bound below, because the binder looks
 * each one up as required.
 */
public class ThridbindingActivity extends LJXYBaseActivity {


    @BindView(R.id.bg_backimg)
    ImageView bgBackimg;
    @BindView(R.id.wbiding_qq_img)
    ImageView wbidingQqImg;
    @BindView(R.id.biding_qq_text)
    TextView bidingQqText;
    @BindView(R.id.wbiding_wx_img)
    ImageView wbidingWxImg;
    @BindView(R.id.wbiding_wx_text)
    TextView wbidingWxText;
    @BindView(R.id.binding_bdqql_img)
    ImageView bindingBdqqlImg;
    @BindView(R.id.binding_bdwxl_img)
    ImageView bindingBdwxlImg;
    @BindView(R.id.public_text)
    TextView publicText;
    @BindView(R.id.textView9)
    TextView textView9;
    /**
     * Read from LJXYGlobalVariables in onCreate. Its id is cached in userid for the observers and
     * the auth callbacks that run after onCreate returns.
     */
    private User user;
    /**
     * All three view models come from ViewModelProviders scoped to this activity in
     * initViewModule. Their observers are tied to this activity's lifecycle.
     */
    ThirdloginVM thirdloginVM;
    ThridrelieveVM thridrelieveVM;
    HasloginztVM hasloginztVM;
    String userid, sopenid;
    /**
     * Boxed Booleans stay null until the first hasloginzt result arrives, so onViewClicked
     * ignores a tap before then.
     */
    Boolean hasQQ, hasWechat;
    /**
     * Init immersion bar.
     */
    @Override
    protected void initImmersionBar() {
        // Dark status-bar icons over the blue bar color; fitsSystemWindows keeps the layout below
        // the status bar.
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true)
                .statusBarColor("#FF6596FF");
        mImmersionBar.init();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is touched, since it fills the @BindView fields and wires
        // onViewClicked.
        ButterKnife.bind(this);

        publicText.setText("第三方绑定");
        textView9.setVisibility(View.GONE);
        //获取user
        user = LJXYGlobalVariables.getInstance().getUser();
        userid = user.getId();
        // Needs hasloginztVM already assigned by initViewModule. This first result is what makes
        // the rows tappable.
        hasloginztVM.getHasloginzt(user.getId());

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_thridbinding;
    }

    @Override
    protected void initViewModule() {
        thridrelieveVM = ViewModelProviders.of(this).get(ThridrelieveVM.class);
        thridrelieveVM.thridrelieveResult.observe(this, thridrelieveObserver);

        thirdloginVM = ViewModelProviders.of(this).get(ThirdloginVM.class);
        thirdloginVM.thirdloginResult.observe(this, thridloginObserver);

        hasloginztVM = ViewModelProviders.of(this).get(HasloginztVM.class);
        hasloginztVM.hasloginztResult.observe(this, hasloginztObserver);
    }

    /**
     * Runs after a link request sent from an auth callback. It shows the server message, then
     * reloads the binding state so the rows follow what the server reports.
     */
    private Observer<ModuleResult<ResultEntity<Thirdloginbean>>> thridloginObserver = new Observer<ModuleResult<ResultEntity<Thirdloginbean>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Thirdloginbean>> thridloginResult) {
            thridloginResult.data.getSuccess();
            String msgInfo = thridloginResult.data.getMsgInfo();
            Toast.makeText(ThridbindingActivity.this,msgInfo,Toast.LENGTH_LONG).show();

            hasloginztVM.getHasloginzt(userid);
        }
    };

    /**
     * Runs after an unlink request and reloads the binding state for hasloginztObserver to
     * repaint.
     */
    private Observer<ModuleResult<ResultEntity>> thridrelieveObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> thridrelieveResult) {
            thridrelieveResult.data.getSuccess();
            thridrelieveResult.data.getMsgInfo();
           hasloginztVM.getHasloginzt(userid);
           hasQQ=!hasQQ;
           hasWechat=!hasWechat;

        }
    };

    /**
     * Sets hasQQ and hasWechat from the server and repaints both rows. Each row swaps its logo,
     * its button image between wbiding_img and biding_img, and its label.
     */
    private Observer<ModuleResult<ResultEntity<Hasloginzt>>> hasloginztObserver = new Observer<ModuleResult<ResultEntity<Hasloginzt>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Hasloginzt>> hasloginztResult) {
            hasloginztResult.data.getSuccess();
            hasQQ = hasloginztResult.data.getObj().getHasQQ();
            hasWechat=hasloginztResult.data.getObj().getHasWechat();
            if (hasQQ){
                wbidingQqImg.setImageResource(R.drawable.icon_qq);
                bindingBdqqlImg.setImageResource(R.drawable.wbiding_img);
                bidingQqText.setText("已经绑定");
                bidingQqText.setTextColor(Color.BLACK);
            }else{
                wbidingQqImg.setImageResource(R.drawable.wbiding_qq);
                bindingBdqqlImg.setImageResource(R.drawable.biding_img);
                bidingQqText.setText("还没有绑定");
            }
            if (hasWechat){
                wbidingWxImg.setImageResource(R.drawable.icon_wx);
                bindingBdwxlImg.setImageResource(R.drawable.wbiding_img);
                wbidingWxText.setText("已经绑定");
                wbidingWxText.setTextColor(Color.BLACK);
            }else{
                wbidingWxImg.setImageResource(R.drawable.wbiding_wx);
                bindingBdwxlImg.setImageResource(R.drawable.biding_img);
                wbidingWxText.setText("还没有绑定");
            }

        }
    };

    /**
     * A single handler serves back and both row buttons; a row links when unbound and unlinks when
     * bound. Example: hasQQ false starts QQ authorization, while hasQQ true calls
     * getthridrelieve(userid, "2").
     */
    @OnClick({R.id.bg_backimg, R.id.binding_bdqql_img, R.id.binding_bdwxl_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bg_backimg:
                finish();
                break;
            case R.id.binding_bdqql_img:
                if (hasQQ == null) {
                    break;
                }
                if (!hasQQ){
                    // The authorization result comes back through onActivityResult, and then
                    // onComplete receives the platform's profile map.
                    UMShareAPI.get(this).getPlatformInfo(ThridbindingActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            String sopenid = map.get("openid");
                            String unionId = map.get("unionid");
                            // Channel code "2" marks QQ here and in the unlink call, while WeChat
                            // uses "1". Missing map keys give null ids.
                            thirdloginVM.getthirdLogin("2", sopenid, unionId, userid);

                        }

                        // On error or cancel no request is sent, so the row keeps its state.
                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                } else{
                    thridrelieveVM.getthridrelieve(userid, "2");

                }

                break;
            case R.id.binding_bdwxl_img:


                if (hasWechat == null) {
                    break;
                }
                if (!hasWechat){
                    // Same flow as the QQ branch, with SHARE_MEDIA.WEIXIN and channel code "1".
                    UMShareAPI.get(this).getPlatformInfo(ThridbindingActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            String openid = map.get("openid");
                            String unionId = map.get("unionid");
                            thirdloginVM.getthirdLogin("1", openid, unionId, userid);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                }else{
                    thridrelieveVM.getthridrelieve(userid, "1");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to UMShareAPI lets the authorization started in onViewClicked reach its
        // UMAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
