/*
 * Builds the Retrofit client and turns its code, message and data envelopes into plain values.
 * create returns a service over a client that is cached and rebuilt only when the base URL
 * property changes. data and success are map functions that pass a code-200 envelope through and
 * throw APIException for any other code, which the Observable then delivers as an error.
 */
package com.weltario.distanceday.net;

import com.google.gson.annotations.SerializedName;

import io.reactivex.functions.Function;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端：服务器地址取自系统属性 "distanceday.baseUrl"，服务器的回答都包在 {code, message, data} 里。
 */
public class ESRetrofitUtil {

    public static final String BASE_URL_PROPERTY = "distanceday.baseUrl";
    public static final int SUCCESS = 200;

    /**
     * The cached client and the URL it was built with. Both are read and written only inside the
     * synchronized create.
     */
    private static Retrofit retrofit;
    private static String retrofitUrl;

    /**
     * The client is built again whenever the base URL setting changes (tests start a server on a new port).
     */
    public static synchronized <T> T create(Class<T> service) {
        // An unset property falls back to a fixed local default.
        String url = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/");
        if (retrofit == null || !url.equals(retrofitUrl)) {
            // The Gson converter parses the JSON envelope, and the RxJava2 adapter lets services
            // return Observables.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitUrl = url;
        }
        return retrofit.create(service);
    }

    /**
     * 服务器回答的外壳
     */
    public static class Result<T> {
        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public T data;
    }

    /**
     * The envelope's data; a code other than 200 throws APIException.
     */
    public static <T> Function<Result<T>, T> data() {
        return new Function<Result<T>, T>() {
            @Override
            public T apply(Result<T> result) {
                check(result);
                return result.data;
            }
        };
    }

    /**
     * True for code 200; any other code throws APIException.
     */
    public static <T> Function<Result<T>, Boolean> success() {
        return new Function<Result<T>, Boolean>() {
            @Override
            public Boolean apply(Result<T> result) {
                check(result);
                // The envelope's data is ignored; only the code matters.
                return true;
            }
        };
    }

    private static void check(Result<?> result) {
        if (result.code != SUCCESS) {
            // For example, code 404 becomes APIException(404, message), with the server's message
            // as the exception message.
            throw new APIException(result.code, result.message);
        }
    }

    /**
     * 服务器返回的错误码和信息
     */
    public static class APIException extends RuntimeException {
        public int code;
        public String message;

        public APIException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
