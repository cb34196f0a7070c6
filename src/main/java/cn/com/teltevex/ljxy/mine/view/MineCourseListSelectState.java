/*
 * Holds the chosen label and index for the left, center and right dropdowns of a
 * DropdownListSelectView, so a selection can be stored and read back later. Each label starts at
 * its dropdown's "all" text ("all", "all types", "all status"). Each index starts at 0, the Java
 * default for int fields. The "first" slot is not kept: its getters always return null and 0, and
 * its setters discard the value.
 */
package cn.com.teltevex.ljxy.mine.view;

import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;

public class MineCourseListSelectState implements DropdownListSelectView.SelectState {

    /**
     * Labels are shown before the user picks anything. The setters below replace them with
     * whatever text the caller passes, null included.
     */
    private String leftCacheStr = "全部";
    private int leftCacheIndex;
    private String centerCacheStr = "全部类型";
    private int centerCacheIndex;
    private String rightCacheStr = "全部状态";
    private int rightCacheIndex;

    @Override
    public String getLeftCacheStr() {
        return leftCacheStr;
    }

    @Override
    public int getLeftCacheIndex() {
        return leftCacheIndex;
    }

    @Override
    public String getCenterCacheStr() {
        return centerCacheStr;
    }

    @Override
    public int getCenterCacheIndex() {
        return centerCacheIndex;
    }

    @Override
    public String getRightCacheStr() {
        return rightCacheStr;
    }

    @Override
    public int getRightCacheIndex() {
        return rightCacheIndex;
    }

    @Override
    public String getFirstCacheStr() {
        // Any caller that reads the first slot must cope with a null label.
        return null;
    }

    @Override
    public int getFirstCacheIndex() {
        return 0;
    }

    @Override
    public void setLeftCacheStr(String str) {
        this.leftCacheStr = str;
    }

    @Override
    public void setLeftCacheIndex(int index) {
        this.leftCacheIndex = index;
    }

    @Override
    public void setCenterCacheStr(String str) {
        this.centerCacheStr = str;
    }

    @Override
    public void setCenterCacheIndex(int index) {
        this.centerCacheIndex = index;
    }

    @Override
    public void setRightCacheStr(String str) {
        this.rightCacheStr = str;
    }

    @Override
    public void setRightCacheIndex(int index) {
        this.rightCacheIndex = index;
    }

    @Override
    public void setFirstCacheStr(String str) {

    }

    @Override
    public void setFirstCacheIndex(int index) {

    }
}
