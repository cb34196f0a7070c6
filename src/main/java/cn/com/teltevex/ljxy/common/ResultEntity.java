/*
 * Generic wrapper for a response. T is both the type of obj and the type of each item in rows.
 */
package cn.com.teltevex.ljxy.common;

import java.util.List;

/**
 * @类描述：接口返回的统一实体：是否成功、返回码、提示信息，单个对象obj或列表rows及总数total
 */
public class ResultEntity<T> {
    //是否成功
    private Boolean success;
    //返回码：0成功，1失败，-99登录失效
    private long msgCode;
    //提示信息
    private String msgInfo;
    //单个对象
    private T obj;
    //列表
    private List<T> rows;
    //总数
    private int total;

    /**
     * Boxed, so a missing success is null; compare with Boolean.TRUE rather than unboxing it.
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * msgCode is primitive, so a response without it reads as 0.
     */
    public long getMsgCode() {
        return msgCode;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public T getObj() {
        return obj;
    }

    public List<T> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

}
