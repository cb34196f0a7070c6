/*
 * Payment parameters returned after changing an order's payment method: an order string for one
 * payment path and a parameter group for the other, read-only once filled in.
 */
package cn.com.teltevex.ljxy.modifyTrade.model.bean;

/**
 * 描述：修改订单（选择支付方式）返回的支付参数
 */
public class ModifyTrade {
    //支付宝订单信息
    private String orderStr;
    //微信支付参数
    private VxMap vxMap;

    public String getOrderStr() {
        return orderStr;
    }

    public VxMap getVxMap() {
        return vxMap;
    }

    /**
     * Six string fields for a WeChat pay request, each kept exactly as received, the timestamp
     * included.
     */
    public static class VxMap {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

    }
}
