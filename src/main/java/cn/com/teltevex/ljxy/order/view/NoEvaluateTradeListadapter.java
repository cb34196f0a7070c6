/*
 * Renders each row of the unevaluated-trade list. It fills a fixed blue action label, the order
 * number, the creation time without its seconds, a two-colour price, the course validity and play
 * type chosen by course type code, and the course image through Glide. payresult is registered as
 * a child click, so taps on it reach the host's OnItemChildClickListener.
 */
package cn.com.teltevex.ljxy.order.view;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.order.model.bean.NoEvaluateTradeList;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class NoEvaluateTradeListadapter extends BaseQuickAdapter<NoEvaluateTradeList, BaseViewHolder> {

    public NoEvaluateTradeListadapter(int layoutResId, @Nullable List<NoEvaluateTradeList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoEvaluateTradeList item) {
        TextView payresult=(TextView) helper.getView(R.id.payresult);
        payresult.setText("去评价");
        payresult.setTextColor(0xFF3A9AFF);
        payresult.setBackgroundResource(R.drawable.bg_rect_blue);
        String date=item.getCreateTime();
        if (date!=null) {
            // Cuts the text at the last colon, so a time ending in 12:30:45 shows as 12:30.
            date = date.substring(0, date.lastIndexOf(":"));
        }
        String priceText="实付: ￥"+item.getPayAmount();
        SpannableStringBuilder ss = new SpannableStringBuilder(priceText);
        ForegroundColorSpan graySpan = new ForegroundColorSpan(0xFF999999);//灰色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFF23030);
        // Gray covers indices 0 to 2 (the label and colon), index 3 (the space) is left unstyled,
        // and red runs from index 4, the currency sign, to the end of the amount.
        ss.setSpan(graySpan, 0, 3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(redSpan, 4, priceText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView sprice=(TextView)helper.getView(R.id.sprice);
        sprice.setText(ss);
        helper.addOnClickListener(R.id.payresult);
        helper.setText(R.id.dingdannum,"订单编号: "+item.getExtend()).setText(R.id.Date,date).setText(R.id.classtitle,item.getCourseName())
                .setText(R.id.class_type,item.getCourseSecondCategoryName());
        String courseType=item.getCourseType();
        //直播课程 结束时间  其他 课程有效期
        TextView class_date =(TextView)helper.getView(R.id.class_date);
        // Type "03" shows the first 10 characters of the live end time plus a suffix; other types
        // show the valid length in days, and "0" shows an unlimited label.
        if ("03".equals(courseType)) {
            if (item != null ) {
                class_date.setText(item.getLiveEndTime().substring(0, 10) + "到期" );
            }
        }else{
            if (item.getCourseValidLength().equals("0")){
                class_date.setText("观看期限: "+"不限");
            }else{
                class_date.setText("观看期限: "+item.getCourseValidLength()+"天" );
            }
        }
        // Only codes "00" and "03" set class_playtype; any other code leaves it unchanged.
        if (courseType.equals("00")){
            helper.setText(R.id.class_type,item.getCourseSecondCategoryName()).setText(R.id.class_playtype,"录播");
        }
        else if (courseType.equals("03")){
            helper.setText(R.id.class_type,item.getCourseSecondCategoryName()).setText(R.id.class_playtype,"直播");
        }
        // Glide is called only for a non-null image URL; otherwise the ImageView is not touched.
        if (item.getCourseImg()!=null){
            Glide
                    .with(mContext)
                    .asBitmap()
                    .load(item.getCourseImg())
                    .into((ImageView) helper.getView(R.id.courseImg));
        }
    }
}
