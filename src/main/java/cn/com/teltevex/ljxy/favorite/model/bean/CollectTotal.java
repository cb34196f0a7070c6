/*
 * Data holder for one category tab of collected courses, with getters only.
 */
package cn.com.teltevex.ljxy.favorite.model.bean;

/**
 * 描述：收藏课程按分类的统计，我的收藏的一个标签
 */
public class CollectTotal {
    //分类ID
    private String id;
    //分类名称（含收藏数）
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
