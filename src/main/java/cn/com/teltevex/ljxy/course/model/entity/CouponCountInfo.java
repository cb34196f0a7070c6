/*
 * Carries three coupon totals (all, unused and used) as plain ints, together with an invite code
 * string; the class does not relate the counts to each other, and unset counts read as 0.
 */
package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：优惠券数量统计
 */
public class CouponCountInfo {
    private int allCouponCount;

    private int noUsedCouponCount;

    private int usedCouponCount;

    /**
     * Text value kept beside the counts; it is null until setInviteCode is called.
     */
    private String inviteCode;


    public int getAllCouponCount() {
        return allCouponCount;
    }

    public void setAllCouponCount(int allCouponCount) {
        this.allCouponCount = allCouponCount;
    }

    public int getNoUsedCouponCount() {
        return noUsedCouponCount;
    }

    public void setNoUsedCouponCount(int noUsedCouponCount) {
        this.noUsedCouponCount = noUsedCouponCount;
    }

    public int getUsedCouponCount() {
        return usedCouponCount;
    }

    public void setUsedCouponCount(int usedCouponCount) {
        this.usedCouponCount = usedCouponCount;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
