/*
 * Caches one Retrofit BaseApi for each normalised base URL, and all of them share a single lazily
 * built OkHttpClient that carries the token interceptor and the timeouts. createRtRx runs a
 * request observable on the io scheduler and delivers every emission or error to an HttpRxListener
 * on the main thread, tagged with the caller's requestCode. That code lets one listener tell
 * several requests apart.
 */
package com.pridatec.artworm.http;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit API (one per base URL) and runs requests, handing the result to an
 * HttpRxListener on the main thread.
 */
public class RtRxOkHttp {
    /**
     * Created eagerly, so getInstance never returns null and needs no locking.
     */
    private static final RtRxOkHttp instance = new RtRxOkHttp();
    /**
     * The key is the final base URL after the override and the trailing-slash fix. It is read and
     * written only inside the synchronized getApiService.
     */
    private static final Map<String, BaseApi> apis = new HashMap<>();
    /**
     * Built on first use and then reused by every cached API, so all hosts share one connection
     * pool, one interceptor and the same 15 s connect and 30 s read timeouts.
     */
    private static OkHttpClient client;

    public static RtRxOkHttp getInstance() {
        return instance;
    }

    public static BaseApi getApiService() {
        return getApiService(Constant.BASE_URL);
    }

    /**
     * The system property artworm.server, when set, replaces every host.
     */
    public static synchronized BaseApi getApiService(String baseUrl) {
        // The property is read again on every call, so setting it later switches later callers to
        // another cached API; APIs already handed out keep their old host.
        String server = System.getProperty(Constant.SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            baseUrl = server;
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        BaseApi api = apis.get(baseUrl);
        if (api == null) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .addInterceptor(new TokenIntercetor())
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
            // Gson parses responses and RxJava2 call adapters let BaseApi methods return
            // Observables, which is what createRtRx consumes.
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(BaseApi.class);
            apis.put(baseUrl, api);
        }
        return api;
    }

    /**
     * Subscribes on the io scheduler; on success the parsed answer arrives as
     * httpResponse(result, true, requestCode), on failure the error message as
     * httpResponse(message, false, requestCode).
     */
    public void createRtRx(Observable observable, final HttpRxListener listener, final int requestCode) {
        // The request runs off the main thread, and results come back on the main thread, so a
        // listener can update views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // The Disposable is not kept, so the request runs until it finishes or fails.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object result) {
                        // The listener may be null, in which case the request still runs but its
                        // result is dropped. An observable that emits several values calls
                        // httpResponse once for each value.
                        if (listener != null) {
                            listener.httpResponse(result, true, requestCode);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null) {
                            // String.valueOf turns a missing exception message into the text
                            // "null" rather than passing a null.
                            listener.httpResponse(String.valueOf(throwable.getMessage()), false, requestCode);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
