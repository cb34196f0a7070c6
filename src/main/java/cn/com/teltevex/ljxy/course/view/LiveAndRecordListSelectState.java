/*
 * Holds the choices of a dropdown selector for a live and recorded list: a left list, a center
 * list whose choice is remembered separately for each left choice, and a right list that starts at
 * 最新. The center label and index are stored in the two maps keyed by the current left string. The
 * first-list methods do nothing: the getters return null and 0, and the setters drop their
 * argument.
 */
package cn.com.teltevex.ljxy.course.view;

import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;

import java.util.Map;

//直播与录播列表Selected状态
public class LiveAndRecordListSelectState implements DropdownListSelectView.SelectState {

  // 第一个列表
  private String leftCacheStr = "全部课程";
  private int leftCacheIndex;
  // 第二个列表，按第一个列表的选中项分别缓存
  private String centerCacheStr = "全部课程";
  /**
   * Keyed by leftCacheStr, so after the left choice changes, the center getters return whatever
   * was last stored for the new left string.
   */
  private Map<String, String> cacheStrMap;
  private int centerCacheIndex;
  private Map<String, Integer> cacheIndexMap;
  // 默认展示“最新”
  private String rightCacheStr = "最新";
  private int rightCacheIndex;

  public void setCacheStrMap(Map<String, String> cacheStrMap) {
    this.cacheStrMap = cacheStrMap;
  }

  public void setCacheIndexMap(Map<String, Integer> cacheIndexMap) {
    this.cacheIndexMap = cacheIndexMap;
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
    return cacheStrMap.get(leftCacheStr);
  }

  /**
   * The current left string needs an entry here because the stored Integer is unboxed and a
   * missing key throws NullPointerException; both maps must be set before any center call.
   */
  @Override
  public int getCenterCacheIndex() {
    return cacheIndexMap.get(leftCacheStr);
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
    return null;
  }

  @Override
  public int getFirstCacheIndex() {
    return 0;
  }

  @Override
  public void setLeftCacheStr(String leftCacheStr) {
    this.leftCacheStr = leftCacheStr;
  }

  @Override
  public void setLeftCacheIndex(int leftCacheIndex) {
    this.leftCacheIndex = leftCacheIndex;
  }

  @Override
  public void setCenterCacheStr(String centerCacheStr) {
    cacheStrMap.put(leftCacheStr, centerCacheStr);
  }

  @Override
  public void setCenterCacheIndex(int centerCacheIndex) {
    cacheIndexMap.put(leftCacheStr, centerCacheIndex);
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
  }

  @Override
  public void setFirstCacheIndex(int firstCacheIndex) {
  }
}
