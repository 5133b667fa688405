/*
 * Dagger module that builds two parallel HTTP stacks on one base URL, a login stack and an
 * authorized stack, told apart by the LOGIN and AUTHORIZED qualifiers. Each stack runs from an
 * interceptor to an OkHttpClient made by createOkHttpBuilder, then to a Retrofit and a service
 * interface, and each link is a singleton. Both clients share the lazily created disk cache and
 * the one Gson instance; they differ only in the ServiceInterceptor mode.
 */
package com.talvabex.chargeandfuel.network;

import android.app.Application;

import com.google.gson.Gson;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.util.GsonUtil;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    /**
     * Cache size in megabytes; 25 * 1024 * 1024 gives 26214400 bytes.
     */
    public static final int HTTP_CLIENT_CACHE_SIZE_MB = 25;

    /**
     * Qualifier names that tie each interceptor, client and Retrofit to its stack; binding one
     * under the wrong name would send authorized calls without the auth interceptor, or login
     * calls with it.
     */
    public static final String LOGIN = "login";
    public static final String AUTHORIZED = "authorized";
    private String baseUrl;
    private Cache cache;

    /**
     * Both Retrofit instances use this base URL, and Retrofit throws if it does not end with a
     * slash.
     */
    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Synchronized so that when both clients are built, possibly on different threads, the lazy
     * cache check and creation happen once and both clients get the same Cache object.
     */
    private synchronized OkHttpClient.Builder createOkHttpBuilder(Application application, Interceptor headerInterceptor) {
        // Both clients share one cache, in a folder of its own: two caches must not use one folder.
        if (cache == null) cache = new Cache(new File(application.getCacheDir(), "http"), HTTP_CLIENT_CACHE_SIZE_MB * 1024 * 1024);
        // All three timeouts are 60 seconds. Interceptors run in the order they are added, so the
        // Chuck interceptor records each request before the header interceptor changes it.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .cache(cache)
                .addInterceptor(new ChuckInterceptor(application))
                .addInterceptor(headerInterceptor);
        // Any interceptor added here comes after the header interceptor in the chain.
        OkHttpLog.addInterceptorIfEnabled(client);

        return client;
    }

    /**
     * Two singleton clients come from the same builder and differ only in the interceptor injected
     * under the matching qualifier.
     */
    @Provides @Singleton @Named(LOGIN)
    public OkHttpClient okHttpClientLogin(Application application, @Named(LOGIN) Interceptor loginHeaderInterceptor) {
        return createOkHttpBuilder(application, loginHeaderInterceptor).build();
    }

    @Provides @Singleton @Named(AUTHORIZED)
    public OkHttpClient okHttpClient(Application application, @Named(AUTHORIZED) Interceptor authHeaderInterceptor) {
        return createOkHttpBuilder(application, authHeaderInterceptor).build();
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return GsonUtil.newInstance();
    }

    /**
     * Both RxJava call adapters are registered because the services return both rx.Observable and
     * io.reactivex.Single. Retrofit picks the first factory that accepts a method's return type,
     * so removing either adapter breaks every method of that type.
     */
    @Provides
    @Named(LOGIN) @Singleton
    Retrofit provideRetrofitLogin(Gson gson, @Named(LOGIN) OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build();
    }

    /**
     * Identical to provideRetrofitLogin apart from the injected client.
     */
    @Provides
    @Named(AUTHORIZED) @Singleton
    public Retrofit provideRetrofit(Gson gson, @Named(AUTHORIZED) OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build();
    }

    @Singleton
    @Provides
    public LoginService provideLoginService(@Named(LOGIN) Retrofit retrofit) {
        return retrofit.create(LoginService.class);
    }

    /**
     * The login interceptor runs in DONT_USE_AUTH mode and the authorized one in USE_AUTH mode;
     * both are given the same SessionManager.
     */
    @Named(LOGIN) @Provides @Singleton
    public Interceptor provideLoginInterceptor(Application app, SessionManager sessionManager) {
        return new ServiceInterceptor(app,
                sessionManager,
                ServiceInterceptor.AuthMode.DONT_USE_AUTH);
    }
    
    @Named(AUTHORIZED) @Provides @Singleton
    public Interceptor provideAuthInterceptor(Application app, SessionManager sessionManager) {
        return new ServiceInterceptor(app,
                sessionManager,
                ServiceInterceptor.AuthMode.USE_AUTH);
    }

    /**
     * Built on the AUTHORIZED Retrofit, so every DataService call passes through the USE_AUTH
     * interceptor.
     */
    @Provides @Singleton
    public DataService provideChargeAndFuelService(@Named(AUTHORIZED) Retrofit retrofit){
        return retrofit.create(DataService.class);
    }
}
