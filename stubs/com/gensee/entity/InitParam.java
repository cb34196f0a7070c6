// Stand-in for the Gensee live and playback SDK (com.gensee), which cannot be had here: only what the app calls.
package com.gensee.entity;

import com.gensee.common.ServiceType;

/**
 * 加入直播或取点播时的参数。替身连不上站点，参数不被读取。
 */
public class InitParam {

    public void setDomain(String domain) {
    }

    /** 直播或点播的编号。 */
    public void setNumber(String number) {
    }

    /** 点播 id，与编号二选一。 */
    public void setLiveId(String liveId) {
    }

    /** 直播的加入口令。 */
    public void setJoinPwd(String joinPwd) {
    }

    /** 点播口令。 */
    public void setVodPwd(String vodPwd) {
    }

    public void setNickName(String nickName) {
    }

    public void setServiceType(ServiceType serviceType) {
    }
}
