/*
 * Holds one album picture URL of a teacher, read-only.
 */
package cn.com.teltevex.ljxy.teacherinfo.model.bean;

/**
 * 描述：讲师相册图片
 */
public class EnclosureList {
    //图片地址
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

}
