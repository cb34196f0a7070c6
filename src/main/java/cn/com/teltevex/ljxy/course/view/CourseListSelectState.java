/*
 * Holds the dropdown selector's cached selection text and index for the left, center and right
 * lists, read and written by DropdownListSelectView through these getters and setters. The first
 * slot is not stored: its getters return null and 0, and its setters ignore their input.
 */
package cn.com.teltevex.ljxy.course.view;

import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;

public class CourseListSelectState implements DropdownListSelectView.SelectState {
    private String leftCacheStr;
    private int leftCacheIndex;
    private String centerCacheStr;
    private int centerCacheIndex;
    private String rightCacheStr;
    private int rightCacheIndex;

    {
        // The defaults match the first entries of the activity's sort and course-type lists, with
        // the indices left at 0 pointing at those entries. The right text starts empty.
        leftCacheStr = "最新";
        centerCacheStr = "公开课";
        rightCacheStr = "";
    }

    @Override
    public String getFirstCacheStr() {
        return null;
    }

    @Override
    public int getFirstCacheIndex() {
        return 0;
    }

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
    public void setFirstCacheStr(String str) {

    }

    @Override
    public void setFirstCacheIndex(int index) {

    }

    @Override
    public void setLeftCacheStr(String str) {
        leftCacheStr = str;
    }

    @Override
    public void setLeftCacheIndex(int index) {
        leftCacheIndex = index;
    }

    @Override
    public void setCenterCacheStr(String str) {
        centerCacheStr = str;
    }

    @Override
    public void setCenterCacheIndex(int index) {
        centerCacheIndex = index;
    }

    @Override
    public void setRightCacheStr(String str) {
        rightCacheStr = str;
    }

    @Override
    public void setRightCacheIndex(int index) {
        rightCacheIndex = index;
    }
}
