/*
 * Backs BaiduVideoInfoModule, whose @ProxyTarget names this class: each method matches an
 * interface method by name and parameters but returns the Observable straight from a CourseApi
 * built by the DataManager singleton.
 */
package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.course.model.CourseApi;
import cn.com.teltevex.ljxy.course.model.entity.BaiduDMVideoInfo;
import cn.com.teltevex.ljxy.course.model.entity.BaiduVideoInfo;

import io.reactivex.Observable;

/**
 * 百度视频信息相关网络请求接口实现
 */
public class BaiduVideoInfoModuleImpl extends BaseModuleImpl {
    /**
     * 获取百度BCE视频播放凭证接口
     */
    public Observable<ResultEntity<BaiduDMVideoInfo>> getBaiduBceVideoPlayAuthInfo(
            String videoId, String userId, String periodId, String courseId) {
        // All four ids go to the Dm-prefixed CourseApi method in the same order, with no null or
        // empty check.
        return DataManager.getInstance().create(CourseApi.class)
                .getDmBaiduBceVideoPlayInfo(videoId, userId, periodId, courseId);
    }

    /**
     * 获取播放器使用的token
     * @param mediaId 媒体id
     */
    public Observable<ResultEntity<BaiduVideoInfo>> getPlayerUseToken(String mediaId) {
        // mediaId is forwarded as given.
        return DataManager.getInstance().create(CourseApi.class).getPlayerUseToken(mediaId);
    }

}
