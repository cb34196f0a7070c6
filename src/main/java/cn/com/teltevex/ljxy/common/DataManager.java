/*
 * Builds and caches one Retrofit client whose every request passes through sign. sign appends the
 * login onlineToken when a user is logged in, then an auth parameter computed by AuthHttpWrapper.
 * getInstance rebuilds the client whenever the base-url system property changes. create caches one
 * service proxy per interface on that client.
 */
package cn.com.teltevex.ljxy.common;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import cn.com.teltevex.mobile.framework.business.net.AuthHttpWrapper;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：Retrofit 的 Api 实例。请求带上登录的 onlineToken，并由 AuthHttpWrapper 加上 auth 签名
 */
public class DataManager {

    /** 服务器地址的设置，默认是本机的服务器 */
    public static final String BASE_URL_PROPERTY = "ljxy.baseUrl";

    private static DataManager instance;

    private final Retrofit retrofit;
    /**
     * Service proxies keyed by interface and tied to this retrofit; a rebuilt instance starts with
     * an empty cache.
     */
    private final Map<Class<?>, Object> apis = new HashMap<>();

    private DataManager(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The interceptor runs on every call, so the token and signature come from the
                // login state at send time, not from when the service was created.
                return chain.proceed(sign(chain.request()));
            }
        }).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 服务器地址（以 / 结尾），网页地址也由它拼出
     */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/");
    }

    public static synchronized DataManager getInstance() {
        String baseUrl = getBaseUrl();
        // The whole url string is compared; a changed property value, for example another port,
        // makes a new instance, while callers still holding the old one keep the old address.
        if (instance == null || !instance.retrofit.baseUrl().toString().equals(baseUrl)) {
            instance = new DataManager(baseUrl);
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T create(Class<T> service) {
        // Runs under the instance lock, so two threads asking for the same interface share one
        // proxy.
        Object api = apis.get(service);
        if (api == null) {
            api = retrofit.create(service);
            apis.put(service, api);
        }
        return (T) api;
    }

    /**
     * GET 的参数、POST 的表单按 AuthHttpWrapper 签名；没有参数的请求不签名
     */
    static Request sign(Request request) {
        // When logged out no token is added, but the request is still signed if it has other
        // parameters.
        String token = LJXYGlobalVariables.getInstance().isLogin()
                ? LJXYGlobalVariables.getInstance().getUser().getOnlineToken() : null;
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            // The fields are copied into a new builder in their original order so the token and
            // auth can be appended.
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                builder.add(body.name(i), body.value(i));
            }
            if (token != null) {
                builder.add("onlineToken", token);
            }
            FormBody withToken = builder.build();
            // An empty form without a token is passed on unsigned.
            if (withToken.size() == 0) {
                return request;
            }
            // The signature is computed over the form including onlineToken, and the auth field is
            // added after it, so auth is not part of what was signed.
            builder.add("auth", AuthHttpWrapper.create().getAuthParam(withToken));
            return request.newBuilder().post(builder.build()).build();
        }
        // Every request without a form body gets the token and signature in its query string
        // instead.
        HttpUrl url = request.url();
        if (token != null) {
            url = url.newBuilder().addQueryParameter("onlineToken", token).build();
        }
        // For example, a GET with no query sent while logged out goes out as it is, and the same
        // GET while logged in gains onlineToken and is then signed.
        if (url.querySize() == 0) {
            return request;
        }
        return request.newBuilder().url(AuthHttpWrapper.create().getAuthUrlForOldUrl(url)).build();
    }
}
