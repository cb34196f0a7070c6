/*
 * Response payload holding one flag: whether the user has a password set.
 */
package cn.com.teltevex.ljxy.common.haspwd.model.bean;

public class Haspwd {
    private boolean hasPwd;

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }
}
