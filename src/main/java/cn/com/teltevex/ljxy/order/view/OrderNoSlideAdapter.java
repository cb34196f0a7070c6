/*
 * Binds one order row of a RecyclerView list that has no swipe menu: status button, creation time,
 * paid amount, course title, type and viewing period, and the course image, all filled from a
 * single Orderbean each time a row is bound.
 */
package cn.com.teltevex.ljxy.order.view;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.order.model.bean.Orderbean;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class OrderNoSlideAdapter extends BaseQuickAdapter<Orderbean, BaseViewHolder> {

    public OrderNoSlideAdapter(@LayoutRes int layoutResId, @Nullable List<Orderbean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Orderbean item) {
        // s and isNeedEvaluate must be non-null because equals is called on them; only three
        // combinations restyle payresult, any other status leaves it as it is.
        String s = item.getOrderStatus();
        String isNeedEvaluate = item.getIsNeedEvaluate();
        TextView payresult = (TextView) helper.getView(R.id.payresult);
        if (s.equals("1")) {
            payresult.setText("立即支付");
            payresult.setTextColor(0xFF3A9AFF);
            payresult.setBackgroundResource(R.drawable.bg_rect_blue);
        } else if (s.equals("3") && isNeedEvaluate.equals("0")) {
            payresult.setText("已支付");
            payresult.setTextColor(0xFF999999);
            payresult.setBackgroundColor(Color.WHITE);
        } else if (s.equals("3") && isNeedEvaluate.equals("1")) {
            payresult.setText("去评价");
            payresult.setTextColor(0xFF3A9AFF);
            payresult.setBackgroundResource(R.drawable.bg_rect_blue);
        }
        String date = item.getCreateTime();
        // Drops the text after the last colon, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd
        // HH:mm"; a non-null value without a colon makes substring throw.
        if (date != null) {
            date = date.substring(0, date.lastIndexOf(":"));
        }
        String str = "实付: ￥" + item.getPayAmount();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF999999);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(0xFFF23030);
        // Offsets follow the fixed prefix: 0–3 greys "实付:", the space at 3 stays uncoloured, and 4
        // to the end reds the "￥" and amount, e.g. amount 99 gives "实付: ￥99" with red over 4–7.
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan1, 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView sprice = (TextView) helper.getView(R.id.sprice);
        sprice.setText(spannableStringBuilder);
        helper.setText(R.id.dingdannum, "订单编号: " + item.getExtend())
                .setText(R.id.Date, date)
                .setText(R.id.classtitle, item.getCourseName())
                .setText(R.id.class_type, item.getCourseType());
        String courseType = item.getCourseType();
        TextView class_date = (TextView) helper.getView(R.id.class_date);
        // Type "03" shows the first ten characters of the end time, which must be that long; other
        // types need a non-null valid length, with "0" shown as unlimited.
        if ("03".equals(courseType)) {
            if (item.getCourseEndTime() != null)
                class_date.setText(item.getCourseEndTime().substring(0, 10) + "到期");
        } else {
            if (item.getCourseValidLength().equals("0")) {
                class_date.setText("观看期限: " + "不限");
            } else {
                class_date.setText("观看期限: " + item.getCourseValidLength() + "天");
            }

        }
        // Overrides the raw course type set above: "00" shows the first category, "03" a fixed
        // label; other types keep the raw value. courseType must be non-null here.
        if (courseType.equals("00")) {
            helper.setText(R.id.class_type, item.getCourseFirstCategory())
                    .setText(R.id.class_playtype, "录播");
        } else if (courseType.equals("03")) {
            helper.setText(R.id.class_type, "直播")
                    .setText(R.id.class_playtype, "直播");
        }
        // Lets the adapter's child-click listener receive taps on the status button.
        helper.addOnClickListener(R.id.payresult);
        Glide.with(mContext).asBitmap()
                .load(item.getCourseImg())
                .into((ImageView) helper.getView(R.id.courseImg));
    }


}
