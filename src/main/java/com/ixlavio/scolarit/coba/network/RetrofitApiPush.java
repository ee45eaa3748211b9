/*
 * Calls the central server. url() turns a school code into that school's web service URL,
 * getAppList lists apps, login checks credentials, register and unregister add or drop a device
 * push token, and notifications fetches them. Every call but login names the app by app_name, and
 * the server token travels as a token parameter where one is needed.
 */
package com.ixlavio.scolarit.coba.network;

import com.ixlavio.scolarit.coba.model.network.NetworkApp;
import com.ixlavio.scolarit.coba.model.network.NetworkNotifications;
import com.ixlavio.scolarit.coba.model.network.NetworkPushLoginResponse;
import com.ixlavio.scolarit.coba.model.network.NetworkPushResponse;
import com.ixlavio.scolarit.coba.model.network.NetworkUrl;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Central server. The base URL ends in "index.php/", so every path is relative to it. The
 * server token is passed as a parameter; there is no auth header.
 */
public interface RetrofitApiPush {

    @GET("url")
    Call<NetworkUrl> url(@Query("app_id") String appId, @Query("code") String schoolCode, @Query("app_name") String appName);

    @GET("apps")
    Call<List<NetworkApp>> getAppList(@Query("token") String wsToken, @Query("app_name") String appName);

    @FormUrlEncoded
    @POST("login")
    Call<NetworkPushLoginResponse> login(@Field("user") String user, @Field("password") String password);

    /**
     * os, version and categories are sent as decimal integers; a null String field such as device
     * is left out of the form body.
     */
    @FormUrlEncoded
    @POST("register")
    Call<NetworkPushResponse> register(@Field("token") String wsToken, @Field("push_token") String deviceToken, @Field("user_id") String userId, @Field("categories") int categories, @Field("app_id") String appId, @Field("os") int os, @Field("version") int versionCode, @Field("app_name") String appName, @Field("device") String deviceName);

    /**
     * Identifies the registration by server token, push token and app name only, with no user or
     * app id.
     */
    @FormUrlEncoded
    @POST("unregister")
    Call<NetworkPushResponse> unregister(@Field("token") String wsToken, @Field("push_token") String pushToken, @Field("app_name") String appName);

    @GET("notifications")
    Call<List<NetworkNotifications>> notifications(@Query("token") String wsToken, @Query("push_token") String pushToken, @Query("user_id") String userId, @Query("app_id") String appId, @Query("os") String os, @Query("app_name") String appName);
}
