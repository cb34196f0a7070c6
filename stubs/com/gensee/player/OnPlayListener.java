// Stand-in for the Gensee live and playback SDK (com.gensee), which cannot be had here: only what the app calls.
package com.gensee.player;

import com.gensee.entity.PingEntity;
import com.gensee.routine.UserInfo;

import java.util.List;

/**
 * 直播的回调。
 */
public interface OnPlayListener {
    int JOIN_OK = 6;
    int JOIN_CONNECTING = 7;
    int JOIN_CONNECT_FAILED = 8;
    int JOIN_TOO_EARLY = 12;

    /** onMicNotify 的值：麦克风打开、关闭。 */
    int MIC_OPENED = 1;
    int MIC_CLOSED = 2;

    /** 加入的结果，JOIN_* 之一。 */
    void onJoin(int result);

    void onLeave(int reason);

    void onUserJoin(UserInfo info);

    void onUserLeave(UserInfo info);

    void onVideoBegin();

    void onVideoEnd();

    /** 麦克风状态变化。 */
    void onMicNotify(int notify);

    /** 可选的线路列表。 */
    void onIdcList(List<PingEntity> list);
}
