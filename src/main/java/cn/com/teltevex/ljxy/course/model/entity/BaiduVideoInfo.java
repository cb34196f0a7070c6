package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：百度云点播播放器token（baidubceVOD/getPlayerUseToken的obj；无人读取其内容）
 */
public class BaiduVideoInfo {
}
