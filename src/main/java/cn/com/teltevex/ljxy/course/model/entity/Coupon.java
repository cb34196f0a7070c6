/*
 * Holds one coupon record for display and selection: identifiers, name, status flags kept as
 * strings, the claimed price, usage scope, claim and expiry times as text, plus a trade id and a
 * checked flag. Every accessor reads or writes one field, except getDrawPriceStr, which hands the
 * price to TextUtil.priceFormat for display.
 */
package cn.com.teltevex.ljxy.course.model.entity;

import cn.com.teltevex.mobile.framework.base.util.TextUtil;

import java.io.Serializable;

/**
 * @类描述：优惠卷实体类
 */
public class Coupon implements Serializable {
    //优惠卷id
    private String id;
    //获取优惠卷id
    private String couponId;
    //用户id
    private String userId;
    //优惠卷名称
    private String couponName;
    //是否已过期
    private String isLate;
    //优惠券状态
    private String couponStatus;
    //优惠券编号
    private String couponNumber;
    //领取优惠券价格
    private Double drawPrice;
    //适用范围
    private String usageScope;
    //领取优惠券时间
    private String drawTime;
    //优惠卷过期时间
    private String pastTime;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getIsLate() {
        return isLate;
    }

    public void setIsLate(String isLate) {
        this.isLate = isLate;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Boxed Double, so it stays null until setDrawPrice is called, and getDrawPriceStr passes
     * whatever is stored straight to the formatter.
     */
    public Double getDrawPrice() {
        return drawPrice;
    }

    /**
     * Formatting is left entirely to TextUtil.priceFormat; this method adds nothing around its
     * result.
     */
    public String getDrawPriceStr(){
        return TextUtil.priceFormat(drawPrice);
    }
    public void setDrawPrice(Double drawPrice) {
        this.drawPrice = drawPrice;
    }


    /**
     * Declared among the methods but an ordinary field like the rest; it stays null until
     * setTradeId is called.
     */
    private String tradeId;

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getUsageScope() {
        return usageScope;
    }

    public void setUsageScope(String usageScope) {
        this.usageScope = usageScope;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public String getPastTime() {
        return pastTime;
    }

    public void setPastTime(String pastTime) {
        this.pastTime = pastTime;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    /**
     * Starts false on construction and changes only through setChecked, so selection code can
     * toggle it without touching any coupon data field.
     */
    private boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
