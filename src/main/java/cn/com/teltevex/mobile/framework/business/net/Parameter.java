/*
 * Holds one request parameter as a key and value pair, both set once by the constructor and with
 * no setters.
 */
package cn.com.teltevex.mobile.framework.business.net;

/**
 * 请求参数：一个键值对
 */
public class Parameter {
    private String key;
    private String value;

    public Parameter(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
