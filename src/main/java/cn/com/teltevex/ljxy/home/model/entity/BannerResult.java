/*
 * Holds the picture address of one home carousel banner, exposed only through a getter.
 */
package cn.com.teltevex.ljxy.home.model.entity;

/**
 * @类描述：首页轮播图
 */
public class BannerResult {
    //轮播图地址
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

}
