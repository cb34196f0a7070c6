/*
 * Holds a video-on-demand playback response: a player token, the playable addresses as label/file
 * pairs, the duration and a resume position. Everything is exposed through getters only. DMInfo is
 * one label/file pair in playableUrl.
 */
package cn.com.teltevex.ljxy.course.model.entity;

import java.util.List;

/**
 * @类描述：百度云点播视频播放信息
 */
public class BaiduDMVideoInfo {
    //播放器token
    private String playerUseToken;
    //各清晰度的播放地址
    private List<DMInfo> playableUrl;
    //视频时长（秒）
    private long duration;
    //上次观看位置（秒）
    private int lessionSign;

    public String getPlayerUseToken() {
        return playerUseToken;
    }

    public List<DMInfo> getPlayableUrl() {
        return playableUrl;
    }

    public long getDuration() {
        return duration;
    }

    public int getLessionSign() {
        return lessionSign;
    }

    public static class DMInfo {
        //清晰度："480"、"720"、"1080"、"vod_token"
        private String label;
        //播放地址
        private String file;

        public String getLabel() {
            return label;
        }

        public String getFile() {
            return file;
        }

    }
}
