/*
 * Shows a teacher's home page: a collapsing header with photo, name, tags and counts, a four-page
 * ViewPager with a tab strip, a collect toggle and a share sheet. The teacher id comes from the
 * launching intent, and the page is requested from TeacherFirstVM through a listener handed to the
 * base class's login-token check. The page observer then builds the pages, pager, collect click,
 * header and indicator, and fills in the data. Collect and uncollect go through
 * ClassCollectTotalVM, whose observers update the toggle and the shared collectStatus. The app-bar
 * listener keeps isHeadExpand, which decides the icon set and collect background used by several
 * methods.
 */
package cn.com.teltevex.ljxy.teacherinfo.view;

import android.Manifest;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.widget.AppBarStateChangeEvent;
import cn.com.teltevex.ljxy.common.widget.likeview.RxShineButton;
import cn.com.teltevex.ljxy.course.view.baiduvod.NiceVideoPlayerManager;
import cn.com.teltevex.ljxy.favorite.viewmodel.ClassCollectTotalVM;
import cn.com.teltevex.ljxy.hybrid.TeacherDynamicFragment;
import cn.com.teltevex.ljxy.hybrid.TeacherEvaluationFragment;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.sharepop.Nicepopwidow;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.TeacherFirstPage;
import cn.com.teltevex.ljxy.teacherinfo.viewmodel.TeacherFirstVM;
import cn.com.teltevex.mobile.framework.base.FrameworkApplication;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.CircleImageView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.ViewPagerHelper;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.CommonNavigator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 讲师主页
 */
public class TeacherinfoActivity extends LJXYBaseActivity {

    /**
     * Looked up by id in initCoordinatorLayout rather than bound, and given the listener that
     * switches header colors between collapsed and expanded states.
     */
    private AppBarLayout appbarlayout;


    /**
     * Header views bound by ButterKnife from R.layout.activity_teacherinfo; the page observer
     * fills them each time a page result arrives.
     */
    @BindView(R.id.teacher_headimg)
    CircleImageView teacherHeadimg;
    @BindView(R.id.teacher_main_info)
    TextView teacherMainInfo;
    @BindView(R.id.teacher_main_name)
    TextView teacherMainName;
    @BindView(R.id.teacher_main_talk)
    TextView teacherMainTalk;
    @BindView(R.id.teacher_main_stunum)
    TextView teacherMainStunum;
    @BindView(R.id.teacher_main_time)
    TextView teacherMainTime;
    @BindView(R.id.teacher_main_age)
    TextView teacherMainAge;
    /**
     * The three tag slots take the first three parts of personTag, in order; any slot without a
     * tag keeps its layout visibility.
     */
    @BindView(R.id.teacher_main_type1)
    TextView teacherMainType1;
    @BindView(R.id.teacher_main_type2)
    TextView teacherMainType2;
    @BindView(R.id.teacher_main_type3)
    TextView teacherMainType3;
    /**
     * Made visible only when personTag splits into more than three parts, as a sign that some tags
     * are not shown.
     */
    @BindView(R.id.teacher_main_tag_more)
    TextView teacher_main_tag_more;
    @BindView(R.id.tv_teacher_categroy_one)
    TextView tv_teacher_categroy_one;

    /**
     * The tab strip is set up by initIndicator and bound to the pager below, so tapping a title
     * and swiping stay in step.
     */
    @BindView(R.id.teacher_main_detail_indicator)
    MagicIndicator teacherMainDetailIndicator;
    @BindView(R.id.vp_teacher_main_viewpager)
    ViewPager vpTeacherMainViewpager;
    @BindView(R.id.coodinator_mine_course)
    View coodinator_mine_course;
    @BindView(R.id.rl_vp_root)
    RelativeLayout rl_vp_root;
    @BindView(R.id.teacher_backimg)
    ImageView teacher_backimg;
    @BindView(R.id.teacher_infoname)
    TextView teacher_infoname;
    @BindView(R.id.teacher_head_share)
    ImageView teacher_head_share;

    /**
     * Its checked state stands for "collected": the collect click reads it to choose between save
     * and delete, and the result observers set it.
     */
    @BindView(R.id.teacher_like)
    RxShineButton teacher_like;
    @BindView(R.id.v_temp_line_course_detail)
    View vTempLineCourseDetail;
    @BindView(R.id.v_temp_line_course_detail1)
    View vTempLineCourseDetail1;


    /**
     * Holds the four pages in a fixed order: head, courses, evaluation, dynamic. Other code casts
     * index 1 to TeacherClassFragment and index 3 to TeacherDynamicFragment, so the order must
     * match the indicator titles. It stays null until the first page result and is set back to
     * null in onNewIntent.
     */
    private List<Fragment> fragments;
    /**
     * Kept in a field only so onDestroy can unregister the listener from the pager.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;


    /**
     * Built anew on every share tap in popShare; itemsOnClick dismisses it.
     */
    private Nicepopwidow mPopwindow;
    private Dialog showDialogToClearCache;
    private View mView;
    private UMImage image;//分享时显示的图片
    private String photoUrl;//讲师头像
    private String personName;//讲师姓名
    private String personIntro;//讲师简介

    /**
     * Read from a deep-link query parameter or an intent extra. It is passed to the page request,
     * to each page's factory, to the collect calls and into the shared link.
     */
    private String teacherId;//讲师ID

    private TeacherFirstVM teacherFirstVM;
    @Override
    protected int getRootView() {
        return R.layout.activity_teacherinfo;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives the new teacherId here. The pages of the previous teacher are
        // removed and made again for this one. The reload waits for the login-token check and then
        // requests the page for that teacher and the current user.
        initIntentData(intent);
        if (fragments != null) {
            // FragmentPagerAdapter looks up existing pages in the fragment manager by position
            // before calling getItem. Without this removal, the new adapter would get back the
            // previous teacher's pages instead of the new ones.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            // commitNow runs the removal at once, so the old pages are out of the manager before
            // new ones are made and attached by the next initView.
            transaction.commitNow();
            fragments = null;
            initFragments();
        }
        setOnCheckLoginTokenPastDueSuccessListener(new CheckLoginTokenSuccessListener() {
            @Override
            public void onCheckLoginTokenSuccess() {
                // The user id is read from the global user when the callback runs, so it reflects
                // the login state at that moment.
                teacherFirstVM.getTeacherFirstPage(teacherId,LJXYGlobalVariables.getInstance()
                        .getUser().getId());
            }
        });
    }

    @Override
    protected void initViewModule() {
        // Scoped to this activity, so the view model outlives a configuration change, and the
        // observer only gets results while the activity is started.
        teacherFirstVM = ViewModelProviders.of(this).get(TeacherFirstVM.class);
        teacherFirstVM.teacherfirstResult.observe(this,teacherfirstpageObserver);

        // 收藏VM
        classCollectTotalVM = ViewModelProviders.of(this).get(ClassCollectTotalVM.class);
        // Save and delete have separate result streams; each observer handles only its own case.
        classCollectTotalVM.SaveCollectResult.observe(this, saveCollectResultObserver);
        classCollectTotalVM.DeleteCorTResult.observe(this,deleteCollectResultObserver);
    }

    private View share_dialog;
    private CollapsingToolbarLayout collapsing;

    // 截取数据
    private void initIntentData(Intent intent) {
        // A data Uri takes priority. When one is present, teacherId comes only from its teacherId
        // query parameter and is null if the parameter is missing, even when an extra was also
        // supplied.
        Uri uridata = intent.getData();
        if (uridata != null) {
            teacherId = uridata.getQueryParameter("teacherId");
        } else {
            teacherId = intent.getStringExtra("teacherId");
        }

    }

    @Override
    protected void lastInit() {
        super.lastInit();

        // teacherId must be set before the page request, which the callback below sends once the
        // token check passes.
        initIntentData(getIntent());
        setOnCheckLoginTokenPastDueSuccessListener(new CheckLoginTokenSuccessListener() {
            @Override
            public void onCheckLoginTokenSuccess() {
                teacherFirstVM.getTeacherFirstPage(teacherId,LJXYGlobalVariables.getInstance()
                        .getUser().getId());
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onBackNvp() {
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            return;
        }
    }

    // 导航栏适配
    @Override
    protected void initImmersionBar() {
        // Content is drawn under a transparent status bar, which is why initCoordinatorLayout pads
        // the toolbar by the status bar height.
        mImmersionBar = ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0f);
        mImmersionBar.init();
    }

    /**
     * Runs on every page result, because the page observer calls it, so each step here must
     * tolerate running more than once.
     */
    private void initCoordinatorLayout() {
        // 标题高度加上状态栏高度
        Toolbar toolbar = findViewById(R.id.teacher_main_toolbar);
        // The padding check stops the height from growing on later runs. For example, a 56px
        // toolbar under a 24px status bar becomes 80px with 24px top padding; the next run sees
        // padding 24 equal to 24 and leaves it unchanged.
        if (toolbar.getPaddingTop() != ScreenUtil.getStatusBarHeight()) {
            ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
            layoutParams.height += ScreenUtil.getStatusBarHeight();
            toolbar.setLayoutParams(layoutParams);
            toolbar.setPadding(0, ScreenUtil.getStatusBarHeight(), 0, 0);
        }

        // 折叠标题高度
        collapsing = findViewById(R.id.teacher_main_collapsing);

        // 初始化折叠标题颜色
        collapsing.setCollapsedTitleTextColor(Color.BLACK);
        collapsing.setExpandedTitleColor(Color.TRANSPARENT);

        // collapsing折叠后页面高度
        collapsing.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = collapsing.getHeight();
                collapsing.setMinimumHeight(height);
                collapsing.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // 顶部背景适配
        appbarlayout = findViewById(R.id.teacheer_main_appbarlayout);
        // Only COLLAPSED and EXPANDED change anything. Collapsed uses dark icons and black title
        // text on the light bar; expanded uses white ones over the header image. isHeadExpand
        // records which one applies for the observers and the pager listener.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.COLLAPSED) {
                    isHeadExpand = false;

                    teacher_backimg.setImageResource(R.drawable.bg_back_arrow); // 返回
                    teacher_head_share.setImageResource(R.drawable.ic_share_gray);//分享

                    teacher_infoname.setTextColor(Color.BLACK);

                    // A collect status of "1" means collected and shows the blue background in
                    // both header states. Only the uncollected look depends on the header state.
                    if("1".equals(collectStatus)){
                        v_collect_outer.setBackgroundResource(R.drawable.ic_collect_fill_blue);
                    }else{
                        teacher_like.setBtnColor(Color.WHITE);
                        v_collect_outer.setBackgroundResource(R.drawable.ic_collect_fill_gray);
                    }

                }
                if (state == State.EXPANDED) {
                    isHeadExpand = true;
                    teacher_backimg.setImageResource(R.drawable.bg_backimg); // 返回
                    teacher_head_share.setImageResource(R.drawable.sahre_img);//分享

                    teacher_infoname.setTextColor(Color.WHITE);

                    if("1".equals(collectStatus)){
                        v_collect_outer.setBackgroundResource(R.drawable.ic_collect_fill_blue);
                    }else{
                        // The uncollected button color in the expanded header is the same value
                        // deleteCollectResultObserver uses for the expanded case, so both paths
                        // give the same look.
                        teacher_like.setBtnColor(-8882574);
                        v_collect_outer.setBackgroundResource(R.drawable.ic_collect_fill_white);
                    }

                }
            }
        });

}

    /**
     * Rebuilt on each page result. The four titles, in order, name the pages held in fragments at
     * the same indices.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at four. It must match the size of the fragments list, or a title could
                // point at a page that does not exist.
                return 4;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                if (index == 0) {
                    simplePagerTitleView.setText("首页");
                }
                if (index == 1) {
                    simplePagerTitleView.setText("课程");
                }
                if (index == 2) {
                    simplePagerTitleView.setText("评价");
                }
                if (index == 3) {
                    simplePagerTitleView.setText("动态");
                }

                simplePagerTitleView.setNormalColor(Color.parseColor("#ff333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff3A9AFF"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // index is final and captured per title, so each title moves the pager to its own
                // page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpTeacherMainViewpager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF3A9AFF"));
                indicator.setRoundRadius(ScreenUtil.dp2px(2));
                // The mode and line values are passed to the indicator as given; the line is 4dp
                // high with 2dp rounded ends.
                indicator.setMode(1);
                indicator.setLineHeight(ScreenUtil.dp2px(4));
                return indicator;
            }
        });
        teacherMainDetailIndicator.setNavigator(commonNavigator);
        // Binding lets the pager's scroll and page changes drive the indicator's line and title
        // colors.
        ViewPagerHelper.bind(teacherMainDetailIndicator, vpTeacherMainViewpager);
    }

    /**
     * Builds the list only when it is null. Later page results for the same teacher keep the
     * existing page instances, each made with the teacherId current at build time.
     */
    private void initFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(0, TeacherHeadFragment.newInstance(teacherId));
            fragments.add(1, TeacherClassFragment.newInstance(teacherId));
            fragments.add(2, TeacherEvaluationFragment.newInstance(teacherId));
            fragments.add(3, TeacherDynamicFragment.newInstance(teacherId));

        }

    }

    @OnClick({R.id.teacher_backimg, R.id.teacher_head_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.teacher_backimg:
                finish();
                break;
            case R.id.teacher_head_share:
                // Sharing needs a logged-in user; otherwise toLoginPage is called and no share
                // sheet opens.
                boolean login = LJXYGlobalVariables.getInstance().getUser().isLogin();
                if(!login){
                    toLoginPage(false);
                    return;
                }
                //动态获取写的权限
                int permissionwrite = ActivityCompat.checkSelfPermission(TeacherinfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if(permissionwrite != PackageManager.PERMISSION_GRANTED){
                    //没有写的权限，去申请写的权限，会弹出对话框
                    ActivityCompat.requestPermissions(TeacherinfoActivity.this,PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
                }
                popShare();

                break;

        }
    }


    //切换讲师Tab
    public void setTabInex(int index) {
        // The null check lets callers use this before the views are bound without failing.
        if (vpTeacherMainViewpager != null) {
            vpTeacherMainViewpager.setCurrentItem(index);
        }
    }

    //讲师首页切换到讲师课程, 并打开tab的内部TAB
    public void setCourseTab(int index) {
        // Moves to the course page (index 1) and then sets that page's own inner tab, which relies
        // on the list holding TeacherClassFragment at index 1.
        if (vpTeacherMainViewpager != null) {
            vpTeacherMainViewpager.setCurrentItem(1);
            ((TeacherClassFragment) fragments.get(1)).setCurrentItem(index);
        }
    }

    //讲师首页切换到讲师动态, 并切换到指定的内部Tab
    public void setTeacherDtTab(String tabName) {
        setTabInex(3);
        // The inner tab is changed only when all four pages exist; the outer pager moves in any
        // case.
        if(fragments != null && fragments.size() == 4){
            ((TeacherDynamicFragment) fragments.get(3)).changeTab(tabName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the one listener whose reference is kept in the field.
        if (vpTeacherMainViewpager != null && onPageChangeListener != null) {
            vpTeacherMainViewpager.removeOnPageChangeListener(onPageChangeListener);
        }
    }

    /**
     * Called on every page result, so each call gives the pager a new adapter over the current
     * fragments list.
     */
    protected void initView() {
        TeacherIndexPagerAdapter tabAdapter = new TeacherIndexPagerAdapter(getSupportFragmentManager());
        // The limit of 5 is above the page count of 4, so once created, no page is destroyed when
        // the user moves away from it.
        vpTeacherMainViewpager.setOffscreenPageLimit(5);
        vpTeacherMainViewpager.setAdapter(tabAdapter);
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //讲师课程列表的高度自适应
                ((TeacherClassFragment) fragments.get(1)).reSetHeight(isHeadExpand);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vpTeacherMainViewpager.addOnPageChangeListener(onPageChangeListener);


    }

    private ClassCollectTotalVM classCollectTotalVM;

    // -----显示用------
    @BindView(R.id.v_collect_outer)
    View v_collect_outer;
    @BindView(R.id.fl_collect_root)
    FrameLayout fl_collect_root;

    /**
     * "1" means collected; any other value, including null before the first result, counts as not
     * collected. It comes from the page data and is then set to "1" or "0" by the save and delete
     * observers.
     */
    private String collectStatus; // 是否收藏


    // 设置按钮显示
    public void initCollectView(){
        teacher_like.init(this, false);

        // 点击收藏
        fl_collect_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                User user = LJXYGlobalVariables.getInstance().getUser();
                // A logged-out user is sent to login with request code 1111; onActivityResult
                // reloads the page after a successful login so the collect state is fresh.
                if(!user.isLogin()){
                    Intent intent = new Intent(TeacherinfoActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 1111);
                    return;
                }

                // The button is not changed here: an unchecked button asks to save and a checked
                // one to delete, and the result observers flip it only after a successful reply.
                if (!teacher_like.isChecked()) {
                    classCollectTotalVM.getSaveCollect(null,teacherId,user.getId());
                }  else {
                    classCollectTotalVM.getDeleteCorT(null,teacherId,user.getId());
                }
            }
        });


    }


    // 讲师主页
    private Observer<ModuleResult<ResultEntity<TeacherFirstPage>>> teacherfirstpageObserver = new Observer<ModuleResult<ResultEntity<TeacherFirstPage>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<TeacherFirstPage>> resultEntityModuleResult) {
            // The fragment list is built on the first result; later results for the same teacher
            // reuse its four pages, and a new teacher's intent makes them anew.
            initFragments();
            // Order matters: initFragments must fill the list before initView creates the adapter
            // that reads it.
            initView();
            initCollectView();
            initCoordinatorLayout();
            initIndicator();

            // The views and listeners are set up before this check, so a result without an object
            // still leaves the pager and header in place, just without data.
            TeacherFirstPage teacherfirstpage = resultEntityModuleResult.data.getObj();
            if(teacherfirstpage != null){
                //讲师基础信息
                personName = teacherfirstpage.getPersonName();
                personIntro = teacherfirstpage.getPersonIntro();
                String teachAgeValue = teacherfirstpage.getTeachAgeValue();
                String userTotal = teacherfirstpage.getUserTotal();
                String goodPercent = teacherfirstpage.getGoodPercent();
                String personTag = teacherfirstpage.getPersonTag();
                collectStatus = teacherfirstpage.getIsCollect();

                if (!TextUtils.isEmpty(personTag)) {
                    //标签字符串分割，用于显示标签
                    List<String> tagList = Arrays.asList(personTag.split("、"));
                    for (int i = 0; i < tagList.size(); i++) {
                        switch (i) {
                            case 0:
                                teacherMainType1.setVisibility(View.VISIBLE);
                                teacherMainType1.setText(tagList.get(0));
                                break;
                            case 1:
                                teacherMainType2.setVisibility(View.VISIBLE);
                                teacherMainType2.setText(tagList.get(1));
                                break;
                            case 2:
                                teacherMainType3.setVisibility(View.VISIBLE);
                                teacherMainType3.setText(tagList.get(2));
                                break;
                            default:
                                break;
                        }
                    }
                    if (tagList.size() > 3) {
                        teacher_main_tag_more.setVisibility(View.VISIBLE);
                    }
                }

                photoUrl = teacherfirstpage.getPhotoUrl();
                // An empty URL uses the bundled default image directly; Glide also falls back to
                // the same image if loading fails.
                if (TextUtils.isEmpty(photoUrl)) {
                    teacherHeadimg.setImageResource(R.drawable.first_headimg);
                } else {
                    GlideApp.with(TeacherinfoActivity.this).asBitmap().load(photoUrl).baseConfig().error(R.drawable.first_headimg).into(teacherHeadimg);
                }
                teacherMainName.setText(personName);
                teacher_infoname.setText(personName+"主页");

                //展示一级标签(科目)
                String firstCategroyName = teacherfirstpage.getTeachFirstCategoryName();
                if(TextUtils.isEmpty(firstCategroyName)){
                    // INVISIBLE rather than GONE keeps the label's space, so the layout around it
                    // does not shift.
                    tv_teacher_categroy_one.setVisibility(View.INVISIBLE);
                }else {
                    tv_teacher_categroy_one.setVisibility(View.VISIBLE);
                    tv_teacher_categroy_one.setText(firstCategroyName);
                }

                //个人介绍
                teacherMainInfo.setText(personIntro);
                teacherMainAge.setText(teachAgeValue + "教龄");
                teacherMainTime.setText(teacherfirstpage.getPeriodTotalStr() + "教学时长");
                teacherMainStunum.setText(userTotal + "学生");
                teacherMainTalk.setText(goodPercent + "好评率");

                // Sets the toggle from the server's status. When not collected, the background
                // matches the current header state so it agrees with what the app-bar listener
                // would choose.
                if("1".equals(collectStatus)){
                    teacher_like.setChecked(true);
                    v_collect_outer.setBackgroundResource(R.drawable.ic_collect_fill_blue);
                }else{
                    teacher_like.setChecked(false);
                    if (isHeadExpand) {
                        v_collect_outer.setBackgroundResource(R.drawable.ic_collect_fill_white);
                    } else {
                        v_collect_outer.setBackgroundResource(R.drawable.ic_collect_fill_gray);
                    }

                }

            }

        }
    };


    // ------------收藏--------------
    private Observer<ModuleResult<ResultEntity>> saveCollectResultObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> resultEntityModuleResult) {
            
            // Only a successful reply changes anything; on failure the toggle and collectStatus
            // stay as they were.
            if (resultEntityModuleResult.data.getSuccess()) {
                // 修改状态
                teacher_like.setChecked(true, true);

                v_collect_outer.setBackgroundResource(R.drawable.ic_collect_fill_blue);

                // Updating collectStatus makes the app-bar listener keep the blue background when
                // the header later collapses or expands.
                collectStatus = "1";


                // 显示提示
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "收藏成功", -1,R.layout.toast_icon_text,R.id.iv_toast_alert,R.id.tv_toast_alert,15);

            }

        }
    };

    private Observer<ModuleResult<ResultEntity>> deleteCollectResultObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> resultEntityModuleResult) {
            
            if (resultEntityModuleResult.data.getSuccess()) {
                // 修改状态
                teacher_like.setChecked(false, true);

                // Chooses the same background and button color as the app-bar listener's
                // uncollected branch for the current header state.
                if (isHeadExpand) {
                    v_collect_outer.setBackgroundResource(R.drawable.ic_collect_fill_white);
                    teacher_like.setBtnColor(-8882574);
                } else {
                    v_collect_outer.setBackgroundResource(R.drawable.ic_collect_fill_gray);
                    teacher_like.setBtnColor(Color.WHITE);
                }

                collectStatus = "0";
                // 显示提示
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "取消收藏!", -1,R.layout.toast_icon_text,R.id.iv_toast_alert,R.id.tv_toast_alert,15);

            }
        }
    };




    /**
     * Reads the shared fragments list. FragmentPagerAdapter calls getItem only for positions it
     * cannot already find in the fragment manager.
     */
    private class TeacherIndexPagerAdapter extends FragmentPagerAdapter {

        public TeacherIndexPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    // 头部是否展开
    private boolean isHeadExpand = true;

    /**
     * 分享
     */
    private void popShare(){
        // A new popup is made on each share tap, with itemsOnClick as its click handler, and shown
        // at the bottom center.
        LayoutInflater layoutInflater =
                (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载要显示的popwinow的布局
        mView = layoutInflater.inflate(R.layout.umeng, null);
        mPopwindow = new Nicepopwidow(this,itemsOnClick);
        mPopwindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 友盟分享
     */
    private void share(SHARE_MEDIA platform) {

        // Only a null photoUrl falls back to the bundled drawable; any other value is handed to
        // UMImage as the image source.
        if(photoUrl != null ){
            image = new UMImage(TeacherinfoActivity.this, photoUrl);
        }else{
            image = new UMImage(TeacherinfoActivity.this, R.drawable.person_headimg);
        }
        image.compressFormat = Bitmap.CompressFormat.PNG;
        // The shared page is addressed by the current teacherId, so the link matches the teacher
        // on screen.
        UMWeb web = new UMWeb("http://mobile-html.app.example/#/jszy?teacherId=" + teacherId);
        web.setTitle(personName);//标题
        web.setThumb(image);  //缩略图
        // The default text is stored back into personIntro, so later shares in this activity reuse
        // it until a new page result replaces the field.
        if (personIntro == null ) {
            personIntro = "点击查看更多详情";
        }
        web.setDescription(personIntro);//描述
        new ShareAction(TeacherinfoActivity.this).setPlatform(platform)//传入平台
                .setCallback(shareListener)//回调监听器
                .withText("示例学院 了解一下？")
                .withMedia(web)
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so it receives replies from the platform app,
        // then checks for the login case.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 如果进行了登陆操作，登录成功重新获取收藏状态
        if(requestCode == 1111 && resultCode == 1001){
            teacherFirstVM.getTeacherFirstPage(teacherId,LJXYGlobalVariables.getInstance()
                    .getUser().getId());
        }
    }

    private View.OnClickListener itemsOnClick =  new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // The popup is dismissed and the window alpha set back to 1f before sharing, whichever
            // item was tapped.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(TeacherinfoActivity.this,1f);
            switch (v.getId()) {
                // Only the two known item ids start a share; any other id just closes the sheet.
                case R.id.share_wechat:
                    share(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.share_qq:
                    share(SHARE_MEDIA.QQ);
                    break;
                default:
                    break;
            }
        }
    };

    //友盟分享的监听
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(TeacherinfoActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(TeacherinfoActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(TeacherinfoActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    private final int REQUEST_EXTERNAL_STORAGE = 4;
    /**
     * Read and write storage are requested together with request code 4 when the write permission
     * check fails in onViewClicked.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

    }
}
