/*
 * Carries one recorded video's media id, period id and an int playback position, with plain
 * accessors and no validation.
 */
package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：录播视频信息
 */
public class RecordVideoInfo {

    private String baiduMediaId;
    /**
     * Primitive int, 0 when unset; its unit is not fixed by this class.
     */
    private int position;//播放进度
    private String periodId;

    public String getBaiduMediaId() {
        return baiduMediaId;
    }

    public void setBaiduMediaId(String baiduMediaId) {
        this.baiduMediaId = baiduMediaId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }
}
