/*
 * Holds the current choice of each list in a dropdown selector: a first list, a left list whose
 * choice is remembered separately for every first-list choice, and center and right lists that
 * start at 公开课 and 全部. The left label and index live in the two maps keyed by the current first
 * string, so changing the first choice changes which remembered left choice the getters return.
 * Both maps must be given through their setters before any left getter or setter runs.
 */
package cn.com.teltevex.ljxy.course.view;

import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;

import java.util.Map;

// 搜索课程列表Selected状态
public class CourseSearchListSelectState implements DropdownListSelectView.SelectState {

  // 第一个列表
  private String firstCacheStr = "全部课程";
  private int    firstCacheIndex;
  // 第二个列表，按第一个列表的选中项分别缓存
  private String leftCacheStr = "全部课程";
  /**
   * Keyed by firstCacheStr: a label stored with setLeftCacheStr under one first choice comes back
   * from getLeftCacheStr only while that first string is current.
   */
  private Map<String, String> cacheStrMap;
  private int    leftCacheIndex;
  private Map<String, Integer> cacheIndexMap;
  // 默认展示“公开课”
  private String centerCacheStr = "公开课";
  private int    centerCacheIndex;
  // 默认展示“全部”
  private String rightCacheStr = "全部";
  private int    rightCacheIndex;

  public void setCacheStrMap(Map<String, String> cacheStrMap) {
    this.cacheStrMap = cacheStrMap;
  }

  public void setCacheIndexMap(Map<String, Integer> cacheIndexMap) {
    this.cacheIndexMap = cacheIndexMap;
  }

  @Override
  public String getLeftCacheStr() {
    return cacheStrMap.get(firstCacheStr);
  }

  /**
   * The stored Integer is unboxed, so the current first string needs an entry in cacheIndexMap or
   * this throws NullPointerException.
   */
  @Override
  public int getLeftCacheIndex() {
    return cacheIndexMap.get(firstCacheStr);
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
    return firstCacheStr;
  }

  @Override
  public int getFirstCacheIndex() {
    return firstCacheIndex;
  }

  @Override
  public void setLeftCacheStr(String leftCacheStr) {
    cacheStrMap.put(firstCacheStr, leftCacheStr);
  }

  @Override
  public void setLeftCacheIndex(int leftCacheIndex) {
    cacheIndexMap.put(firstCacheStr, leftCacheIndex);
  }

  @Override
  public void setCenterCacheStr(String centerCacheStr) {
    this.centerCacheStr = centerCacheStr;
  }

  @Override
  public void setCenterCacheIndex(int centerCacheIndex) {
    this.centerCacheIndex = centerCacheIndex;
  }

  @Override
  public void setRightCacheStr(String rightCacheStr) {
    this.rightCacheStr = rightCacheStr;
  }

  @Override
  public void setRightCacheIndex(int rightCacheIndex) {
    this.rightCacheIndex = rightCacheIndex;
  }

  @Override
  public void setFirstCacheStr(String firstCacheStr) {
    this.firstCacheStr = firstCacheStr;
  }

  @Override
  public void setFirstCacheIndex(int firstCacheIndex) {
    this.firstCacheIndex = firstCacheIndex;
  }
}
