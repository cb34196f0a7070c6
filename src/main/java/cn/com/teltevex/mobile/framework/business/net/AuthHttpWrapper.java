/*
 * Builds an auth value for a request from its parameters. Pairs come from a URL query, a form
 * body, a map or addParam; they are sorted by key, joined as key=value with ampersands, given a
 * fixed salt string and passed to MD5Util.getMD5Str. Each public getter adds its pairs and then
 * calls genAuthParams, which sets params, paramsEncode and authParam. Pairs build up on the
 * instance, so a reused wrapper also signs pairs from earlier calls.
 */
package cn.com.teltevex.mobile.framework.business.net;

import android.net.Uri;

import cn.com.teltevex.mobile.framework.base.util.MD5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

public class AuthHttpWrapper {
    private ArrayList<Parameter> mParameters;

    private AuthHttpWrapper() {
    }

    public static AuthHttpWrapper create() {
        return new AuthHttpWrapper();
    }

    public AuthHttpWrapper(ArrayList<Parameter> parameters) {
        mParameters = parameters;

    }

    /**
     * The list is created on first use because create() leaves it null; a repeated key is added
     * again rather than replaced.
     */
    public AuthHttpWrapper addParam(String key, String value) {
        Parameter param = new Parameter(key, value);
        if (mParameters == null)
            mParameters = new ArrayList<>();
        mParameters.add(param);
        return this;
    }

    private String params;
    private String paramsEncode;
    private String authParam;

    private void genAuthParams() {
        // Keys are ordered by String.compareTo; Collections.sort is stable, so pairs with equal
        // keys keep the order in which they were added.
        if (mParameters != null) Collections.sort(mParameters, new Comparator<Parameter>() {
            @Override
            public int compare(Parameter o1, Parameter o2) {
                return o1.getKey().compareTo(o2.getKey()) < 0 ? -1
                        : o1.getKey().compareTo(o2.getKey()) > 0 ? 1
                        : 0;
            }
        });
        // The hash is taken over the raw values, while the URL gets the Uri-encoded ones.
        params = addslashes();
        paramsEncode = addslashes(0);
        String md5 = params + "YOUR_AUTH_SALT";
        // If hashing throws, the trace is printed and authParam keeps the salted, unhashed string.
        try {
            md5 = MD5Util.getMD5Str(md5, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        authParam = md5;
    }

    public String getAuthUrlForOldUrl(HttpUrl oldUrl) {
        // OkHttp's queryParameter returns only the first value of a repeated name.
        Set<String> paramKeySet = oldUrl.queryParameterNames();
        for (String key : paramKeySet) {
            this.addParam(key, oldUrl.queryParameter(key));
        }
        genAuthParams();
        String url = oldUrl.url().toString();
        int queryIndex = url.indexOf("?");
        String newUrl = (queryIndex < 0 ? url : url.substring(0, queryIndex)) + "?" + paramsEncode + "&auth=" + authParam;
        return newUrl;
    }

    public String getAuthParam(FormBody formBody) {
        for (int i = 0; i < formBody.size(); i++) {
            this.addParam(formBody.name(i), formBody.value(i));
        }
        genAuthParams();
        return authParam;
    }

    public String getAuthParam(HttpUrl oldUrl) {
        Set<String> paramKeySet = oldUrl.queryParameterNames();
        for (String key : paramKeySet) {
            this.addParam(key, oldUrl.queryParameter(key));
        }
        genAuthParams();
        return authParam;
    }

    private String addslashes(int tem) {
        if (mParameters == null)
            return "";
        String url = "";
        for (int i = 0; i < mParameters.size(); i++) {
            Parameter parameter = mParameters.get(i);
            if (parameter != null)
                url += parameter.getKey() + "=" +  Uri.encode(parameter.getValue()) + "&";
        }
        // This cuts the trailing ampersand; a list that is empty or holds only nulls leaves an
        // empty string, and substring then throws.
        url = url.substring(0, url.length() - 1);
        return url;
    }

    private String addslashes() {
        if (mParameters == null)
            return "";
        String url = "";
        for (int i = 0; i < mParameters.size(); i++) {
            Parameter parameter = mParameters.get(i);
            if (parameter != null)
                url += parameter.getKey() + "=" + parameter.getValue() + "&";
        }
        url = url.substring(0, url.length() - 1);
        return url;
    }
    public String getAuthParam(HashMap<String, Object> rootMap) {
        for (String key : rootMap.keySet()) {
            // String.valueOf turns a null map value into the text "null", which is then signed.
            this.addParam(key, String.valueOf(rootMap.get(key)));
        }
        genAuthParams();
        return authParam;
    }

}
