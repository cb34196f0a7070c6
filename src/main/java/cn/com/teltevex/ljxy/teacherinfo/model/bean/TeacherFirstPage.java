/*
 * Teacher home page data: profile texts, statistics, tags, favourite flag, photo, a work history
 * list and an intro video. Every number and flag is exposed as the raw string, so callers must
 * parse or compare it as text. The nested Gwjl and Vidobean types hold one history entry and the
 * video details.
 */
package cn.com.teltevex.ljxy.teacherinfo.model.bean;

import java.util.List;

/**
 * 描述：讲师主页
 */
public class TeacherFirstPage {
    //讲师姓名
    private String personName;
    //讲师简介
    private String personIntro;
    //教龄
    private String teachAgeValue;
    //学生数
    private String userTotal;
    //好评率
    private String goodPercent;
    //讲师标签，以"、"分隔
    private String personTag;
    //是否已收藏："1"已收藏
    private String isCollect;
    //讲师头像
    private String photoUrl;
    //授课一级分类
    private String teachFirstCategoryName;
    //课时总数
    private String periodTotalStr;
    //工作经历
    private List<Gwjl> gwjlList;
    //讲师视频
    private Vidobean videoObj;

    public String getPersonName() {
        return personName;
    }

    public String getPersonIntro() {
        return personIntro;
    }

    public String getTeachAgeValue() {
        return teachAgeValue;
    }

    public String getUserTotal() {
        return userTotal;
    }

    public String getGoodPercent() {
        return goodPercent;
    }

    public String getPersonTag() {
        // Tags arrive as a single string separated by 、; for example "A、B" means two tags, and
        // callers split it themselves.
        return personTag;
    }

    public String getIsCollect() {
        // Compare as text with "1". Any other value, including null, means not collected.
        return isCollect;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTeachFirstCategoryName() {
        return teachFirstCategoryName;
    }

    public String getPeriodTotalStr() {
        return periodTotalStr;
    }

    public List<Gwjl> getGwjlList() {
        // Never assigned here, so it is null unless the list is filled from outside; check before
        // iterating.
        return gwjlList;
    }

    public Vidobean getVideoObj() {
        return videoObj;
    }

    /**
     * One work history entry, with its dates kept as raw strings.
     */
    public static class Gwjl {
        //开始日期
        private String startDate;
        //结束日期
        private String endDate;
        //经历介绍
        private String experienceIntro;

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getExperienceIntro() {
            return experienceIntro;
        }

    }

    /**
     * Cover image, video id and title of the teacher's intro video.
     */
    public static class Vidobean {
        //视频封面
        private String picUrl;
        //百度云视频ID
        private String baiduCloudId;
        //视频名称
        private String name;

        public String getPicUrl() {
            return picUrl;
        }

        public String getBaiduCloudId() {
            return baiduCloudId;
        }

        public String getName() {
            return name;
        }

    }
}
