/*
 * Builds requests against the configured server address and runs them asynchronously on one shared
 * OkHttp client, handing each response to the caller's Callback. Relative paths are appended
 * directly to AppConfig.getServerAddress(), so that value must end where a path can follow. The
 * third-party account calls differ only in method and path: GET for the registration check, and
 * form POST for register and login.
 */
package com.galdaro.xband.http;

import com.galdaro.xband.common.AppConfig;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

public class OkHttpUtils {

    /**
     * A single client serves all calls, so they share one connection pool and dispatcher.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    private static HttpUrl.Builder url(String path) {
        // HttpUrl.parse returns null for a string it cannot parse, so an unparsable server address
        // makes newBuilder throw NullPointerException.
        return HttpUrl.parse(AppConfig.getServerAddress() + path).newBuilder();
    }

    private static void get(HttpUrl url, Callback callback) {
        // enqueue returns at once, and the callback runs later on an OkHttp worker thread, not on
        // the caller's thread.
        sClient.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    private static void postThird(String path, String openId, String platform, Callback callback) {
        // Sends platform and openid as url-encoded form fields in the body.
        FormEncodingBuilder form = new FormEncodingBuilder().add("platform", platform).add("openid", openId);
        sClient.newCall(new Request.Builder().url(url(path).build()).post(form.build()).build()).enqueue(callback);
    }

    /** Whether the platform's open id has an account: {"result": 1 or 0, "thirdpart-user-info": {"id": ...}}. */
    public static void hasRegisterThirdPlatform(String openId, String platform, Callback callback) {
        get(url("user/third/hasregister").addQueryParameter("platform", platform)
                .addQueryParameter("openid", openId).build(), callback);
    }

    public static void registerThirdPlatform(String openId, String platform, Callback callback) {
        postThird("user/third/register", openId, platform, callback);
    }

    public static void loginThirdPlatform(String openId, String platform, Callback callback) {
        postThird("user/third/login", openId, platform, callback);
    }

    public static void downloadWatchFaceMarketList(String hw, Callback callback) {
        get(url("watchface/list").addQueryParameter("hw", hw).build(), callback);
    }

    /** The newest app version: {"versionCode": n, "versionName": "...", "url": "..."}. */
    public static void checkAppUpdate(Callback callback) {
        get(url("app/version").build(), callback);
    }

    /**
     * Unlike the other calls, url here is an absolute address and bypasses the server address.
     */
    public static void download(String url, Callback callback) {
        get(HttpUrl.parse(url), callback);
    }

    /** The account's sport records: a JSON list of SportPlusCache. */
    public static void downloadSportRecords(Callback callback) {
        get(url("sport/list").build(), callback);
    }
}
