package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.course.model.entity.BaiduDMVideoInfo;
import cn.com.teltevex.ljxy.course.model.entity.BaiduVideoInfo;

/**
 * 获取百度视频信息相关接口
 */
@ProxyTarget(BaiduVideoInfoModuleImpl.class)
public interface BaiduVideoInfoModule extends BaseModule {

    /**
     * 获取百度BCE视频播放凭证接口
     *
     * @param videoId  视频id
     * @param userId   用户id
     * @param periodId 课时id
     * @param courseId 课程id
     */
    ModuleCall<ResultEntity<BaiduDMVideoInfo>> getBaiduBceVideoPlayAuthInfo(
            String videoId, String userId, String periodId, String courseId);

    /**
     * 获取播放器使用的token
     *
     * @param mediaId 媒体id
     */
    ModuleCall<ResultEntity<BaiduVideoInfo>> getPlayerUseToken(String mediaId);
}
