package cn.com.teltevex.ljxy.course.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地搜索记录；search_type 1 课程搜索，2 订单搜索
 */
@Entity
public class SearchRecord {

    @Id(autoincrement = true)
    private Long id;
    private String search_text;
    private int search_type;
    private long user_id;

    @Generated(hash = 1110335346)
    public SearchRecord(Long id, String search_text, int search_type, long user_id) {
        this.id = id;
        this.search_text = search_text;
        this.search_type = search_type;
        this.user_id = user_id;
    }

    @Generated(hash = 839789598)
    public SearchRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearch_text() {
        return this.search_text;
    }

    public void setSearch_text(String search_text) {
        this.search_text = search_text;
    }

    public int getSearch_type() {
        return this.search_type;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    public long getUser_id() {
        return this.user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
