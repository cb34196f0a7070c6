/*
 * Bottom share popup with two share rows and a cancel label. The constructor inflates the layout,
 * wires the caller's click listener to both share rows and dims the host activity at once, so the
 * activity is dimmed from construction rather than from when the popup is shown. backgroundAlpha
 * changes the alpha of the activity's own window, and the dismiss listener sets it back to 1 on
 * every dismissal path, including the cancel label.
 */
package cn.com.teltevex.ljxy.sharepop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;

public class Nicepopwidow extends PopupWindow {

    private View mView;

    public Nicepopwidow(final Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        initView(context, itemsOnClick);
    }

    private void initView(final Activity context, View.OnClickListener itemsOnClick) {

        // The layout is inflated with a null parent, so the popup's size comes from setWidth and
        // setHeight below rather than from the layout's root parameters.
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.umeng, null);
        // 定义两个按钮
        RelativeLayout rl_wechat, rl_share_qq;
        TextView tv_cancle;
        rl_wechat = mView.findViewById(R.id.share_wechat);
        rl_share_qq = mView.findViewById(R.id.share_qq);
        tv_cancle = mView.findViewById(R.id.tv_cancle);
        // 取消按钮
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
                backgroundAlpha(context, 1.0f);
            }
        });
        // 设置按钮监听
        rl_wechat.setOnClickListener(itemsOnClick);
        rl_share_qq.setOnClickListener(itemsOnClick);
        // 设置PopupWindow的View
        this.setContentView(mView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.setTouchable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.dialogButtomWindowAnim);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置背景半透明
        backgroundAlpha(context, 0.5f);

        //关闭事件
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

                backgroundAlpha(context, 1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 makes the screen behind the popup half
     * transparent and 1.0 restores it. FLAG_DIM_BEHIND is added on each call and is not cleared
     * here.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
