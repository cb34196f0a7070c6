/*
 * A RelativeLayout header that combines an optional title bar or search bar with up to four
 * dropdown buttons, each of which opens one shared WheelView list that slides down beneath it. The
 * caller supplies a ListStrAdapter for the list contents and a SelectState that caches each
 * button's chosen text and wheel index, and must call initAnimators before any button press, mask
 * touch or item pick, because the animators exist only after that call. A button press goes
 * through changeSelectButtonsState, which loads that button's list and slides it down. An item
 * pick goes through setWheelItem, which stores the choice, slides the list up and reports it to
 * the OnClickListItemListener. The fields lastSelectListState (which list is open) and
 * isDownStatus (whether a list has finished sliding down) are shared by the click handlers, the
 * mask touch handler and the animator listeners.
 */
package cn.com.teltevex.ljxy.common.widget.droplistselector;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;

import java.util.List;

/**
 * <b>描述 : </b>带下拉滚轮列表的选择view
 */
public class DropdownListSelectView extends RelativeLayout {

    /**
     * Identifies which button's list is open, with 0 meaning none. FIRST is 4 rather than 0, so
     * all four buttons stay distinct from the closed state.
     */
    public static final int SELECT_LIST_STATE_NO = 0;
    public static final int SELECT_LIST_STATE_FIRST = 4;
    public static final int SELECT_LIST_STATE_LEFT = 1;
    public static final int SELECT_LIST_STATE_CENTER = 2;
    public static final int SELECT_LIST_STATE_RIGHT = 3;

    /**
     * Values accepted by setTitleMode, which compares against these numbers as literals.
     */
    public static final int TITLE_MODE_SEARCH = 2;
    public static final int TITLE_MODE_SEARCH_NOSELECT = 3;
    public static final int TITLE_MODE_TITLE_SELECT = 5;
    public static final int TITLE_MODE_TILE = 1;
    public static final int TITLE_MODE_NO_TITLE = 4;

    /**
     * Values accepted by setMode to choose which dropdown buttons are shown and how they are
     * sized.
     */
    public static final int THREE_SELECT_BOTTON = 2;
    public static final int LEFT_TWO_SELECT_BOTTON = 4;
    public static final int TWO_SELECT_BOTTON = 1;
    public static final int FOUR_SELECT_BOTTON = 3;


    /**
     * One wheel serves every button; its items are replaced each time a different button opens it.
     */
    private WheelView wv_list_selector;

    /**
     * 默认适配器
     */
    private ListStrAdapter listStrAdapter = new ListStrAdapter() {
        // Fallback used until setAdapter is called. It returns null for every list, so opening any
        // button before then gives the wheel a null item list.
        @Override
        public List<String> getLeftSelectList() {
            return null;
        }
    };

    /**
     * Disabled once the darkening fade finishes and re-enabled when the list finishes sliding up;
     * while it is null, both steps are skipped.
     */
    private
    View belowMaskView;//列表展开时需要禁用点击的下方view
    /**
     * 上拉
     */
    private ObjectAnimator upSelectListAnimator;
    /**
     * 先上拉，结束后再下拉
     */
    private ObjectAnimator upAndDownSelectListAnimator;
    /**
     * 下拉
     */
    private ObjectAnimator downSelectListAnimator;

    /**
     * Must be set through setSelectState before any list is opened or any item is picked, because
     * setSelectedIndex and setWheelItem read and write it directly.
     */
    private SelectState selectState;

    /**
     * Container that every animator slides through translationY; it is hidden (alpha 0, GONE)
     * whenever no list is down.
     */
    private View rl_root_list_selector;

    /**
     * Faded to 0.6 alpha while a list is open. Its touch handler closes the list on any press
     * while isDownStatus is true.
     */
    private View mask_darken_background;

    /**
     * list滚轮的状态 0：不显示 1：左侧 2：中间 3：右侧 4：第一个
     */

    private int lastSelectListState;//最后一次选择的list状态

    /**
     * May stay null; item picks still update the buttons, they are just not reported.
     */
    private OnClickListItemListener onClickListItemListener;

    private RelativeLayout rl_first_select_button;

    private RelativeLayout rl_left_select_button;
    private RelativeLayout rl_center_select_button;
    private RelativeLayout rl_right_select_button;

    private TextView tv_first_select_button;
    private TextView tv_left_select_button;
    private TextView tv_center_select_button;
    private TextView tv_right_select_button;

    /**
     * Row holding the dropdown buttons. setTitleMode shows or hides it, and mode 2 repositions it
     * below the search bar.
     */
    private View icd_multi_selector_buttons;


    private ImageView iv_back;

    private TextView tv_left_layout;
    private ImageView iv_title_search;
    private View rl_left_layout_root;
    private View title_root;
    private TextView tv_title;
    private ImageView iv_clear_search;
    private View prl_course_search_bar;
    private Context mContext;

    /**
     * list展开与收起的动画时长
     */
    private static final long ANIMATOR_DOWN_DURATION = 160;


    /**
     * Arrow drawables shared by all four buttons; changeArrowIcon gives the up arrow to the open
     * button and the down arrow to the others.
     */
    private Drawable rightUpImg;
    private Drawable rightDownImg;
    /**
     * True from the end of the slide-down until the end of a slide-up. The up-then-down switch
     * never clears it, so the mask keeps intercepting touches while one list replaces another.
     */
    private boolean isDownStatus;
    private View v_line_vertical_left;
    private View v_line_vertical_right;

    /**
     * The other two constructors delegate here, and this is the only one that calls init, so the
     * child views exist whichever constructor is used.
     */
    public DropdownListSelectView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context);
    }


    public DropdownListSelectView(Context context) {
        this(context, null, 0);
        mContext = context;
    }

    public void setLeftTextViewText(String leftText) {
        tv_left_layout.setText(leftText);
    }

    public DropdownListSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    /**
     * initEvent must come after initView because it attaches listeners to the views that initView
     * looks up.
     */
    private void init(Context context) {
        initView(context);
        initIcon();
        initEvent();
    }

    /**
     * 设置已经选择的view的状态
     *
     * @param selectState
     */
    public void setSelectState(SelectState selectState) {
        // Keeps the SelectState reference for later reads and writes, and copies its four cached
        // strings into the button labels.
        this.selectState = selectState;
        tv_first_select_button.setText(selectState.getFirstCacheStr());

        tv_left_select_button.setText(selectState.getLeftCacheStr());

        tv_center_select_button.setText(selectState.getCenterCacheStr());

        tv_right_select_button.setText(selectState.getRightCacheStr());
    }


    /**
     * 设置点击条目监听
     *
     * @param onClickListItemListener
     */
    public void setOnClickListItemListener(
            OnClickListItemListener onClickListItemListener) {
        this.onClickListItemListener = onClickListItemListener;
    }

    private void initView(Context context) {
        // The layout is inflated without a parent, so its root's XML layout attributes are not
        // applied. addView at the end attaches it using this RelativeLayout's default params.
        View rootView = View.inflate(context,
                R.layout.custom_dropdown_list_select, null);
        rl_root_list_selector = rootView
                .findViewById(R.id.rl_root_list_selector);
        wv_list_selector = (WheelView) rootView
                .findViewById(R.id.wv_list_selector);

        mask_darken_background = rootView.findViewById(R.id.mask_darken_background);

        //标题
        tv_title = rootView.findViewById(R.id.tv_title);

        //课程表搜索栏目
        prl_course_search_bar = rootView.findViewById(R.id.prl_course_search_bar);
        // Setting even a null click listener makes the view clickable, so taps on the blank parts
        // of the search bar and title bar are consumed instead of reaching views behind them.
        prl_course_search_bar.setOnClickListener(null);
        iv_clear_search = rootView.findViewById(R.id.iv_clear_search);
        //标题栏目
        title_root = rootView.findViewById(R.id.icd_title);
        title_root.setOnClickListener(null);
        //返回
        iv_back = rootView.findViewById(R.id.iv_title_back);
        iv_title_search = rootView.findViewById(R.id.iv_title_search);

        rl_left_layout_root = rootView.findViewById(R.id.rl_left_layout_root);
        tv_left_layout = rootView.findViewById(R.id.tv_left_layout);

        //四个状态按钮布局
        rl_first_select_button = rootView.findViewById(R.id.rl_first_select_button);
        tv_first_select_button = rootView.findViewById(R.id.tv_first_select_button);
        icd_multi_selector_buttons = rootView.findViewById(R.id.icd_multi_selector_buttons);

        rl_left_select_button = rootView.findViewById(R.id.rl_left_select_button);
        rl_center_select_button = rootView.findViewById(R.id.rl_center_select_button);
        rl_right_select_button = rootView.findViewById(R.id.rl_right_select_button);

        tv_left_select_button = rootView.findViewById(R.id.tv_left_select_button);
        tv_center_select_button = rootView.findViewById(R.id.tv_center_select_button);
        tv_right_select_button = rootView.findViewById(R.id.tv_right_select_button);

        wv_list_selector.setItemPadding(12f);
        wv_list_selector.setOffset(0);
        wv_list_selector.setHasPartingLine(false);

        this.addView(rootView);


    }

    /**
     * Each recognised mode sets the visibility of the title bar, search bar and button row, e.g.
     * mode 5 shows the title and buttons and hides the search bar. Any other value changes
     * nothing.
     */
    public void setTitleMode(int mode) {//1:只显示标题栏 2:搜索栏+按钮栏 3:只显示搜索栏 4:只显示按钮栏 5:标题栏+按钮栏
        if (mode == 1) {
            icd_multi_selector_buttons.setVisibility(GONE);
            prl_course_search_bar.setVisibility(GONE);
            title_root.setVisibility(VISIBLE);
        }
        if (mode == 5) {
            icd_multi_selector_buttons.setVisibility(VISIBLE);
            prl_course_search_bar.setVisibility(GONE);
            title_root.setVisibility(VISIBLE);
        }
        if (mode == 4) {
            prl_course_search_bar.setVisibility(GONE);
            title_root.setVisibility(GONE);
            icd_multi_selector_buttons.setVisibility(VISIBLE);
        }
        if (mode == 2) {
            prl_course_search_bar.setVisibility(VISIBLE);
            title_root.setVisibility(GONE);
            //按钮栏放在搜索栏下方
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) icd_multi_selector_buttons.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.prl_course_search_bar);
            icd_multi_selector_buttons.setLayoutParams(layoutParams);

            icd_multi_selector_buttons.setVisibility(VISIBLE);
        }
        if (mode == 3) {
            prl_course_search_bar.setVisibility(VISIBLE);
            title_root.setVisibility(GONE);
            icd_multi_selector_buttons.setVisibility(GONE);

        }

    }

    public void setLeftTextViewClickListener(OnClickListener clickListener) {
        rl_left_layout_root.setOnClickListener(clickListener);
    }

    public void setTitleRightViewClickListener(OnClickListener clickListener) {
        iv_title_search.setOnClickListener(clickListener);
    }

    public void setSearchClearOnclickListener(OnClickListener clickListener) {
        iv_clear_search.setOnClickListener(clickListener);
    }


    /**
     * Modes are tested one after another and only touch the views they name. For example, TWO
     * hides the right button but never changes the first button, and LEFT_TWO leaves the left text
     * layout untouched. Any other value changes nothing.
     */
    public void setMode(int mode) {
        if (mode == TWO_SELECT_BOTTON) {
            rl_left_layout_root.setVisibility(GONE);
            rl_left_select_button.setVisibility(VISIBLE);
            rl_center_select_button.setVisibility(VISIBLE);
            rl_right_select_button.setVisibility(GONE);
        }

        if (mode == THREE_SELECT_BOTTON) {
            rl_left_layout_root.setVisibility(GONE);
            rl_left_select_button.setVisibility(VISIBLE);
            rl_center_select_button.setVisibility(VISIBLE);
            rl_right_select_button.setVisibility(VISIBLE);

        }

        if (mode == FOUR_SELECT_BOTTON) {
            rl_left_layout_root.setVisibility(GONE);
            rl_left_select_button.setVisibility(VISIBLE);
            rl_first_select_button.setVisibility(VISIBLE);
            rl_right_select_button.setVisibility(VISIBLE);
            // The buttons' params are cast to LinearLayout.LayoutParams, so the buttons must sit
            // directly inside a LinearLayout. Setting weight 0 with a fixed 80 dp centre width and
            // a wrap-content right width stops these two buttons sharing leftover space. No other
            // mode restores these sizes or the 15 dp text.
            LinearLayout.LayoutParams rightParam = (LinearLayout.LayoutParams) rl_right_select_button.getLayoutParams();
            rightParam.weight = 0;
            rightParam.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams centerLayoutParams = (LinearLayout.LayoutParams) rl_center_select_button.getLayoutParams();
            centerLayoutParams.weight = 0;
            centerLayoutParams.width = ScreenUtil.dp2px(80);

            rl_right_select_button.setLayoutParams(rightParam);
            rl_center_select_button.setLayoutParams(centerLayoutParams);

            tv_right_select_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tv_left_select_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tv_first_select_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tv_center_select_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        }

        if (mode == LEFT_TWO_SELECT_BOTTON) {
            rl_left_select_button.setVisibility(VISIBLE);
            rl_center_select_button.setVisibility(VISIBLE);
            rl_first_select_button.setVisibility(GONE);
            rl_right_select_button.setVisibility(GONE);
        }
    }

    public void setShowRightIcon(boolean isShow) {
        if (isShow) {
            iv_title_search.setVisibility(VISIBLE);
        } else {
            iv_title_search.setVisibility(GONE);
        }
    }

    /**
     * 给内部控件添加点击事件
     */
    private void initEvent() {

        //防止点在下面的大布局,点到了上面这个头部布局的空白处
        mask_darken_background.setOnTouchListener(new OnTouchListener() {
            // Acts only while a list is fully down. A press starts the slide-up and marks the list
            // closed, so a second tap on a button reopens its list instead of toggling it shut.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isDownStatus) {//下拉状态时，mask才拦截事件。
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下时
                        upSelectListAnimator.start();
                        lastSelectListState = SELECT_LIST_STATE_NO;
                    }
                    // Every event type is consumed while a list is down, not only ACTION_DOWN, so
                    // no part of the gesture reaches views under the mask.
                    return true;
                }
                return false;
            }
        });


        // Each button passes its own state constant, and changeSelectButtonsState decides whether
        // that opens, switches or closes the list.
        rl_first_select_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectButtonsState(SELECT_LIST_STATE_FIRST);
            }
        });
        rl_left_select_button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                changeSelectButtonsState(SELECT_LIST_STATE_LEFT);
            }
        });

        rl_center_select_button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                changeSelectButtonsState(SELECT_LIST_STATE_CENTER);
            }
        });

        rl_right_select_button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                changeSelectButtonsState(SELECT_LIST_STATE_RIGHT);
            }
        });


        // The listener is called even when setWheelItem ignores the pick because no list was open;
        // in that case the state it receives is SELECT_LIST_STATE_NO.
        wv_list_selector.setOnItemClickListener(new WheelView.OnItemClickListener() {
            @Override
            public void onItemClick(int selectedIndex, String item) {
                // setWheelItem resets lastSelectListState to NO, so the open state is read before
                // it and passed to the listener below.
                int openState = lastSelectListState;
                setWheelItem(selectedIndex, item);
                if (onClickListItemListener != null) {
                    onClickListItemListener.onClickItem(openState, item, selectedIndex);
                }
            }
        });
        // Casts the construction context to Activity, so this view must be created with an
        // Activity context for the back button to work.
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });

    }

    /**
     * Normally called with one string, the picked item. While no list is open, a single string is
     * ignored, but two or more strings still run the highlight and the slide-up, and no cache is
     * written because no case matches. When a list is open, at least one string is required
     * because args[0] is read.
     */
    public void setWheelItem(int selectedIndex, String... args) {
        //列表未展开时忽略单个条目的选择
        if (lastSelectListState == SELECT_LIST_STATE_NO && args.length == 1) {
            return;

        }

        // The new index is highlighted and the slide-up is started before the caches change, so
        // its start listener resets the arrows right away.
        wv_list_selector.setSelectedBackground(selectedIndex);
        upSelectListAnimator.start();

        switch (lastSelectListState) {
            case SELECT_LIST_STATE_CENTER://中间按钮
                tv_center_select_button.setText(args[0]);
                // The old cached index is read and its highlight cleared before the cache is
                // overwritten. For example, if the centre cache held 2 and item 5 is picked, row 2
                // is cleared and then 5 is stored.
                wv_list_selector.setNoSelectBackground(selectState
                        .getCenterCacheIndex());
                selectState.setCenterCacheStr(args[0]);
                selectState.setCenterCacheIndex(selectedIndex);
                break;

            case SELECT_LIST_STATE_LEFT://左侧
                wv_list_selector.setNoSelectBackground(selectState
                        .getLeftCacheIndex());
                tv_left_select_button.setText(args[0]);
                selectState.setLeftCacheIndex(selectedIndex);
                selectState.setLeftCacheStr(args[0]);

                // Choosing a left value re-applies the non-empty cached centre and right labels so
                // they show their stored text again. Empty caches leave the current labels alone.
                if (!TextUtils.isEmpty(selectState.getCenterCacheStr()))
                    tv_center_select_button.setText(selectState.getCenterCacheStr());
                if (!TextUtils.isEmpty(selectState.getRightCacheStr()))
                    tv_right_select_button.setText(selectState
                            .getRightCacheStr());
                break;

            case SELECT_LIST_STATE_RIGHT://右侧
                tv_right_select_button.setText(args[0]);
                wv_list_selector.setNoSelectBackground(selectState
                        .getRightCacheIndex());
                selectState.setRightCacheStr(args[0]);
                selectState.setRightCacheIndex(selectedIndex);
                break;
            case SELECT_LIST_STATE_FIRST://第一个
                wv_list_selector.setNoSelectBackground(selectState
                        .getFirstCacheIndex());
                tv_first_select_button.setText(args[0]);
                selectState.setFirstCacheIndex(selectedIndex);
                selectState.setFirstCacheStr(args[0]);

                // Same re-application as the left case, extended to the left, centre and right
                // labels, because the first button precedes all of them.
                if (selectState.getLeftCacheStr() != null && !"".equals(selectState.getLeftCacheStr()))
                    tv_left_select_button.setText(selectState.getLeftCacheStr());
                if (selectState.getCenterCacheStr() != null && !"".equals(selectState.getCenterCacheStr()))
                    tv_center_select_button.setText(selectState.getCenterCacheStr());
                if (selectState.getRightCacheStr() != null && !"".equals(selectState.getRightCacheStr()))
                    tv_right_select_button.setText(selectState.getRightCacheStr());
                break;

        }

        // Marks the list closed, which means the next press on any button opens its list instead
        // of toggling.
        lastSelectListState = SELECT_LIST_STATE_NO;


    }



    /**
     * 设置列表展开时需要禁用点击的下方view
     */
    public void setBelowMaskView(View belowMaskView) {
        this.belowMaskView = belowMaskView;
    }


    /**
     * 动态设置遮罩背景距离顶部的距离
     */
    public void setMaskDarkenBgViewMarginTop(int dis) {
        // The layout params must be margin-based. Only the top margin is set to dis; the other
        // three margins are set to 0.
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mask_darken_background
                .getLayoutParams();
        marginLayoutParams.setMargins(0, dis, 0, 0);
        mask_darken_background.setLayoutParams(marginLayoutParams);

    }

    /**
     * Builds all animators with the distance the list travels. Each animator starts from
     * translationY 0: with moveDistance 300, a slide-down goes 0 to 300, and a slide-up jumps to 0
     * and then goes to -300. Calling this again replaces the animators and their listeners.
     */
    public void initAnimators(float moveDistance) {
        //下拉的动画. 如果上面切换到其一个下拉状态,则直接进行下一个List的下拉动画
        downSelectListAnimator = ObjectAnimator.ofFloat(
                rl_root_list_selector, "translationY",
                new float[]{0f, moveDistance});
        downSelectListAnimator.setDuration(ANIMATOR_DOWN_DURATION);


        // The darkening fade runs only after the slide-down finishes and lasts 100 ms, moving the
        // mask from clear to 0.6 alpha.
        final ObjectAnimator alphaToDarkAnimator = ObjectAnimator.ofFloat(mask_darken_background, "alpha", 0f, 0.6f);
        alphaToDarkAnimator.setDuration(100);
        downSelectListAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                //去掉最开始的移动效果，直接透明度设为1
                rl_root_list_selector.setAlpha(1f);
                rl_root_list_selector.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rl_root_list_selector.setAlpha(1f);
                rl_root_list_selector.setVisibility(View.VISIBLE);
                isDownStatus = true;

                // lastSelectListState is checked when the animation ends, so if the list was
                // closed during the slide, the mask does not darken.
                if (lastSelectListState != SELECT_LIST_STATE_NO)
                    alphaToDarkAnimator.start();
            }
        });

        alphaToDarkAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view below is disabled only after the fade completes, and is re-enabled at
                // the end of the slide-up.
                if (belowMaskView != null)
                    belowMaskView.setEnabled(false);
            }
        });

        //上拉的动画
        upSelectListAnimator = ObjectAnimator.ofFloat(
                rl_root_list_selector, "translationY",
                new float[]{0f, -moveDistance});
        upSelectListAnimator.setDuration(ANIMATOR_DOWN_DURATION);
        // Start resets every arrow and clears the mask. End hides the container, clears
        // isDownStatus and re-enables the view below.
        upSelectListAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                changeArrowIcon(SELECT_LIST_STATE_NO);
                mask_darken_background.setAlpha(0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rl_root_list_selector.setAlpha(0f);
                rl_root_list_selector.setVisibility(View.GONE);
                isDownStatus = false;
                if (belowMaskView != null)
                    belowMaskView.setEnabled(true);

            }
        });

        //先直接上拉，再下拉刷新list
        upAndDownSelectListAnimator = ObjectAnimator.ofFloat(
                rl_root_list_selector, "translationY",
                new float[]{0f, -moveDistance});
        upAndDownSelectListAnimator.setDuration(ANIMATOR_DOWN_DURATION);
        // Used when switching directly from one open list to another. It clears the mask and hides
        // the container, then starts the slide-down at its end. The wheel already holds the new
        // items while the old list retracts.
        upAndDownSelectListAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mask_darken_background.setAlpha(0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rl_root_list_selector.setAlpha(0f);
                rl_root_list_selector.setVisibility(View.GONE);
                // Chaining here means the slide-down's own listener sets alpha and visibility
                // again and re-runs the darkening for the newly opened list.
                downSelectListAnimator.start();
            }
        });

    }


    /**
     * Bounds are set explicitly because setCompoundDrawables draws each drawable using its bounds;
     * without bounds, the arrows would have zero size.
     */
    private void initIcon() {
        rightUpImg = getResources()
                .getDrawable(R.drawable.ic_spiner_up_arrow);
        rightUpImg.setBounds(0, 0, rightUpImg.getMinimumWidth(),
                rightUpImg.getMinimumHeight());

        rightDownImg = getResources()
                .getDrawable(R.drawable.ic_spinner_down_arrow);
        rightDownImg.setBounds(0, 0, rightDownImg.getMinimumWidth(),
                rightDownImg.getMinimumHeight());

    }

    /**
     * Each known state puts the up arrow on its own button and down arrows on the rest, and
     * SELECT_LIST_STATE_NO sets all four to down. An unknown value leaves the icons unchanged.
     */
    private void changeArrowIcon(int selectCursor) {
        switch (selectCursor) {
            case SELECT_LIST_STATE_NO:
                tv_first_select_button.setCompoundDrawables(null, null, rightDownImg, null);
                tv_left_select_button.setCompoundDrawables(null, null, rightDownImg, null);
                tv_center_select_button.setCompoundDrawables(null, null, rightDownImg, null);
                tv_right_select_button.setCompoundDrawables(null, null, rightDownImg, null);
                break;
            case SELECT_LIST_STATE_LEFT:
                tv_first_select_button.setCompoundDrawables(null, null, rightDownImg, null);
                tv_left_select_button.setCompoundDrawables(null, null, rightUpImg, null);
                tv_center_select_button.setCompoundDrawables(null, null, rightDownImg, null);
                tv_right_select_button.setCompoundDrawables(null, null, rightDownImg, null);

                break;
            case SELECT_LIST_STATE_CENTER:
                tv_first_select_button.setCompoundDrawables(null, null, rightDownImg, null);
                tv_left_select_button.setCompoundDrawables(null, null, rightDownImg, null);
                tv_center_select_button.setCompoundDrawables(null, null, rightUpImg, null);
                tv_right_select_button.setCompoundDrawables(null, null, rightDownImg, null);

                break;
            case SELECT_LIST_STATE_RIGHT:
                tv_first_select_button.setCompoundDrawables(null, null, rightDownImg, null);
                tv_left_select_button.setCompoundDrawables(null, null, rightDownImg, null);
                tv_center_select_button.setCompoundDrawables(null, null, rightDownImg, null);
                tv_right_select_button.setCompoundDrawables(null, null, rightUpImg, null);

                break;
            case SELECT_LIST_STATE_FIRST:
                tv_first_select_button.setCompoundDrawables(null, null, rightUpImg, null);
                tv_left_select_button.setCompoundDrawables(null, null, rightDownImg, null);
                tv_center_select_button.setCompoundDrawables(null, null, rightDownImg, null);
                tv_right_select_button.setCompoundDrawables(null, null, rightDownImg, null);
                break;
        }


    }

    /**
     * 改变四个dropdown按钮状态,设置list的高度,设置上移动画
     *
     * @param selectListState
     */

    public void changeSelectButtonsState(int selectListState) {

        // Three outcomes. Pressing the open button closes its list. Pressing a different button
        // while another list is open swaps the list through the up-then-down animation. Pressing
        // any button while nothing is open slides its list straight down.
        if (lastSelectListState != selectListState) {// 点击其他按钮
            //添加滚轮

            List<String> wheelItems = getSelectListForButton(selectListState);
            if (wheelItems != null && wheelItems.size() > 0) {
                // Shows at most four rows, e.g. 7 items show 4 and 3 items show 3. A null or empty
                // list keeps the previous display count.
                if (wheelItems.size() > 4) {
                    wv_list_selector.setDisplayItemCount(4);
                } else {
                    wv_list_selector.setDisplayItemCount(wheelItems.size());
                }
            }
            // The list is passed to the wheel even when it is null or empty.
            wv_list_selector.setItems(wheelItems);
            setSelectedIndex(selectListState);
            changeArrowIcon(selectListState);
            // The previous state is read before it is overwritten below, and that is what selects
            // the swap animation over the plain slide-down.
            if (lastSelectListState != SELECT_LIST_STATE_NO) {
                upAndDownSelectListAnimator.start();
            } else {
                downSelectListAnimator.start();
            }
            lastSelectListState = selectListState;
        } else {// 再次点击的事件
            // Both the state and the arrows are reset here before the slide-up begins, and its
            // start listener resets the arrows again.
            lastSelectListState = SELECT_LIST_STATE_NO;
            changeArrowIcon(SELECT_LIST_STATE_NO);
            upSelectListAnimator.start();

        }
    }

    /**
     * 根据按钮获取对应的列表数据
     *
     * @param selectListState
     * @return
     */
    private List<String> getSelectListForButton(int selectListState) {
        // Stays null for SELECT_LIST_STATE_NO or any unknown value, and likewise when the adapter
        // does not override that button's getter.
        List<String> arrayList = null;

        switch (selectListState) {

            case SELECT_LIST_STATE_LEFT:
                arrayList = listStrAdapter.getLeftSelectList();
                break;
            case SELECT_LIST_STATE_CENTER:
                arrayList = listStrAdapter.getCenterSelectList();
                break;
            case SELECT_LIST_STATE_RIGHT:
                arrayList = listStrAdapter.getRightSelectList();
                break;
            case SELECT_LIST_STATE_FIRST:
                arrayList = listStrAdapter.getFirstSelectList();
                break;
            default:
                break;

        }
        return arrayList;
    }

    /**
     * 设置滚轮控件的适配器
     *
     * @param listStrAdapter
     */
    public void setAdapter(ListStrAdapter listStrAdapter) {
        this.listStrAdapter = listStrAdapter;
    }

    /**
     * Scrolls the wheel to the index cached for this button and highlights it. Any other state
     * falls back to index 0. selectState must not be null here.
     */
    private void setSelectedIndex(int selectListState) {
        int cacheIndex = 0;
        switch (selectListState) {
            case SELECT_LIST_STATE_LEFT:
                cacheIndex = selectState.getLeftCacheIndex();
                break;
            case SELECT_LIST_STATE_CENTER:
                cacheIndex = selectState.getCenterCacheIndex();
                break;
            case SELECT_LIST_STATE_RIGHT:
                cacheIndex = selectState.getRightCacheIndex();
                break;
            case SELECT_LIST_STATE_FIRST:
                cacheIndex = selectState.getFirstCacheIndex();
                break;
        }

        wv_list_selector.setSeletion(cacheIndex);
        wv_list_selector.setSelectedBackground(cacheIndex);
    }




    /**
     * Each getter returns the button's current label, which setWheelItem, setSelectState and the
     * setters below keep in sync.
     */
    public String getRightSelected() {
        return tv_right_select_button.getText().toString();
    }

    public String getLeftSelected() {
        return tv_left_select_button.getText().toString();
    }

    public String getCenterSelected() {
        return tv_center_select_button.getText().toString();
    }

    public String getFirstSelected() {
        return tv_first_select_button.getText().toString();
    }

    /**
     * Each setter ignores null and writes only the label; the SelectState cache is not updated.
     */
    public void setFirstSelected(String text) {
        if (text != null)
            tv_first_select_button.setText(text);
    }

    public void setCenterSelected(String text) {
        if (text != null)
            tv_center_select_button.setText(text);
    }

    public void setLeftSelected(String text) {
        if (text != null)
            tv_left_select_button.setText(text);
    }

    public void setRightSelected(String text) {
        if (text != null)
            tv_right_select_button.setText(text);
    }


    /**
     * 点击条目监听
     */
    public interface OnClickListItemListener {
        /**
         * The state is the button whose list was open when the item was picked; position is the
         * wheel index.
         */
        void onClickItem(int state, String item, int position);
    }

    /**
     * Returns 0 (SELECT_LIST_STATE_NO) when no list is open; otherwise returns the open button's
     * state constant.
     */
    public int getLastSelectListState() {
        return lastSelectListState;
    }

    /**
     * 关闭选择菜单
     */
    public void contractSelectList() {
        // Does nothing when no list is open, so it does not start a slide-up on a hidden
        // container.
        if (lastSelectListState != SELECT_LIST_STATE_NO) {
            upSelectListAnimator.start();
            lastSelectListState = SELECT_LIST_STATE_NO;
        }

    }

    public void setDropListItems(List<String> strList) {
        // Replaces the wheel items without changing the display count, the highlight or the open
        // state.
        wv_list_selector.setItems(strList);
    }

    public void setTitle(String title) {
        // A null title is ignored, so the previous text stays.
        if (title != null)
            tv_title.setText(title);
    }

    public void setBackImage(int resId) {
        iv_back.setImageResource(resId);
    }

    /**
     * Implemented by the caller to hold each button's last chosen text and wheel index.
     * setSelectState and setSelectedIndex read it; setWheelItem writes the string and index for
     * whichever list was open.
     */
    public interface SelectState {

        void setFirstCacheStr(String cacheStr);

        void setLeftCacheStr(String cacheStr);

        void setCenterCacheStr(String cacheStr);

        void setRightCacheStr(String cacheStr);


        public void setLeftCacheIndex(int leftCacheIndex);

        public void setCenterCacheIndex(int centerCacheIndex);


        public void setRightCacheIndex(int rightCacheIndex);

        public void setFirstCacheIndex(int firstCacheIndex);

        public String getFirstCacheStr();

        public String getLeftCacheStr();

        public String getCenterCacheStr();

        public String getRightCacheStr();


        public int getLeftCacheIndex();

        public int getCenterCacheIndex();


        public int getRightCacheIndex();

        public int getFirstCacheIndex();


    }

    /**
     * Only the left list is abstract; the first, centre and right getters return null unless
     * overridden. A null list opens the wheel with null items and the previous display count.
     */
    public static abstract class ListStrAdapter {

        public abstract List<String> getLeftSelectList();

        public List<String> getCenterSelectList() {
            return null;
        }

        public List<String> getRightSelectList() {
            return null;
        }

        public List<String> getFirstSelectList() {
            return null;
        }

    }
}
