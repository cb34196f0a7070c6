// Stand-in for AgentWeb (com.just.agentweb), which cannot be had here: only what the app calls.
package com.just.agentweb;

/**
 * 向网页注入 Java 对象：网页中的 JavaScript 以 name 调用其 @JavascriptInterface 方法。
 */
public interface JsInterfaceHolder {

    JsInterfaceHolder addJavaObject(String name, Object object);
}
