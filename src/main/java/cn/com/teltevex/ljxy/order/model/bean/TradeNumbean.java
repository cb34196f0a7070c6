/*
 * Holds the five values returned by getTradeNum in OrderApi. Each is a String with a plain getter
 * and setter and no parsing or default, so a value that was never set reads as null. Callers must
 * convert these strings themselves before doing any arithmetic with them.
 */
package cn.com.teltevex.ljxy.order.model.bean;

public class TradeNumbean {

    private String dpj;
    private String yzf;
    private String qb;
    private String wzf;
    private String ygb;

    public String getDpj() {
        return dpj;
    }

    public void setDpj(String dpj) {
        this.dpj = dpj;
    }

    public String getQb() {
        return qb;
    }

    public void setQb(String qb) {
        this.qb = qb;
    }

    public String getYzf() {
        return yzf;
    }

    public void setYzf(String yzf) {
        this.yzf = yzf;
    }

    public String getWzf() {
        return wzf;
    }

    public void setWzf(String wzf) {
        this.wzf = wzf;
    }

    public String getYgb() {
        return ygb;
    }

    public void setYgb(String ygb) {
        this.ygb = ygb;
    }
}
