/*
 * Signs a user in through a third-party platform in a chain of server calls. login() obtains an
 * open id for the platform, then asks the server whether that id is registered. The reply picks
 * either a direct login or a registration followed by a login. A network error, non-200 status,
 * empty body or malformed JSON ends the chain with onLoginFailure, and a good login ends it with
 * onLoginThirdSuccess. mThirdOpenId and mThirdType are shared by the three callbacks, and the
 * first can be replaced by an id the server returns.
 */
package com.galdaro.xband.third;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.http.OkHttpUtils;
import com.galdaro.xband.ui.activity.LoginActivity;

import java.io.IOException;

import standin.StandInSignIn;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdLoginHelper {

    public static final String TAG = "ThirdLogin";

    /**
     * Platform names are passed in as platformName; only WEIXIN is checked here, in the account-ID
     * rule.
     */
    public static final String  WEIXIN    = "Wechat";
    public static final String  QQ        = "QQ";
    public static final String  FACEBOOK  = "Facebook";
    public static final String  TWITTER   = "Twitter";
    public static final String  WHATSAPP  = "WhatsApp";
    public static final String  LINKIN    = "LinkedIn";

    private String mThirdOpenId;
    private String mThirdType;

    private final String mPlatformName;
    private final LoginActivity.ThirdLoginListener mLoginListener;

    public ThirdLoginHelper(Context context, String platformName, LoginActivity.ThirdLoginListener loginListener) {

        mPlatformName = platformName;
        mLoginListener = loginListener;
    }

    /**
     * mThirdType must be set here before any callback runs, since mLoginHandler dereferences it
     * when building the account ID.
     */
    public void login() {
        mThirdType = mPlatformName;
        mThirdOpenId = StandInSignIn.signIn(mPlatformName);
        OkHttpUtils.hasRegisterThirdPlatform(mThirdOpenId, mPlatformName, mHasRegister);
    }

    /**
     * Chooses between login and registration from the server's reply to the registration check.
     */
    private final Callback mHasRegister = new Callback() {

        @Override
        public void onFailure(Request request, IOException e) {

            Log.i(TAG, "查询第三方帐号失败");
            mLoginListener.onLoginFailure();
        }

        @Override
        public void onResponse(Response response) throws IOException {

            int code = response.code();
            String rspStr = response.body().string();

            if (code != 200) {
                mLoginListener.onLoginFailure();
                Log.i(TAG, "查询第三方帐号失败");
                return;
            }

            Log.i(TAG, "查询第三方帐号成功");

            try {
                JSONObject hasRegister = new JSONObject(rspStr);
                // The same "result" key is read in two ways. With Android's org.json, {"result":1}
                // gives errcode 1 and logs in, and {"result":0} gives 0 and registers.
                // {"result":true} gives errcode -1 because a boolean has no int value, so the
                // fallback uses result = true and logs in. A missing key gives -1 and false, so it
                // registers.
                boolean result = hasRegister.optBoolean("result");
                int errcode = hasRegister.optInt("result", -1);
                JSONObject thirdInfo = null;
                if (hasRegister.has("thirdpart-user-info")) {
                    thirdInfo = hasRegister.optJSONObject("thirdpart-user-info");
                }

                // A non-empty id from the server replaces the platform's open id. That value is
                // what registration, login and the account ID use from here on.
                if (null != thirdInfo && thirdInfo.has("id")
                        && !TextUtils.isEmpty(thirdInfo.getString("id"))) {
                    mThirdOpenId = thirdInfo.getString("id");
                }

                if (errcode == 1) {
                    OkHttpUtils.loginThirdPlatform(mThirdOpenId, mPlatformName, mLoginHandler);
                }else if (errcode == 0) {
                    OkHttpUtils.registerThirdPlatform(mThirdOpenId, mPlatformName,
                            mRegisterHandler);
                } else {
                    //未返回结果码时，按 result 决定登录或注册
                    if (result) {
                        OkHttpUtils.loginThirdPlatform(mThirdOpenId, mPlatformName, mLoginHandler);
                    } else {
                        OkHttpUtils.registerThirdPlatform(mThirdOpenId, mPlatformName,
                                mRegisterHandler);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure ends the chain as a login failure rather than leaving the
                // listener unanswered.
                mLoginListener.onLoginFailure();
            }
        }
    };

    /**
     * A successful registration marks the account as new and goes on to log in; an empty body is
     * a failure.
     */
    private final Callback mRegisterHandler = new Callback() {

        @Override
        public void onFailure(Request request, IOException e) {

            Log.i(TAG, "注册第三方帐号失败");
            mLoginListener.onLoginFailure();
        }

        @Override
        public void onResponse(Response response) throws IOException {

            int code = response.code();
            // string() reads the whole body and closes it, so the body is consumed on every path,
            // including the non-200 return below.
            String rspStr = response.body().string();

            if (code != 200) {
                Log.i(TAG, "注册第三方帐号失败");
                mLoginListener.onLoginFailure();
                return;
            }

            Log.i(TAG, "注册第三方帐号成功");

            boolean isSuccess = !TextUtils.isEmpty(rspStr);
            if (isSuccess) {
                // The flag is set before the login request is sent, so it stays set even if that
                // login then fails.
                AppConfig.setNewAccount(true);
                OkHttpUtils.loginThirdPlatform(mThirdOpenId, mPlatformName, mLoginHandler);
            } else {
                mLoginListener.onLoginFailure();
            }
        }
    };

    private Callback mLoginHandler = new Callback() {

        @Override
        public void onFailure(Request request, IOException e) {

            Log.i(TAG, "登录第三方帐号失败");
            mLoginListener.onLoginFailure();
        }

        @Override
        public void onResponse(Response response) throws IOException {

            int code = response.code();
            String rspStr = response.body().string();

            if (code != 200) {
                Log.i(TAG, "登录第三方帐号失败");
                mLoginListener.onLoginFailure();
                return;
            }

            Log.i(TAG, "登录第三方帐号成功");

            boolean isSuccess = !TextUtils.isEmpty(rspStr);

            if (!isSuccess) {
                mLoginListener.onLoginFailure();
                return;
            }

            // 生成AccountId
            String accountID = null;
            // WeChat logins and empty open ids leave accountID null. Otherwise it is the type and
            // id joined by a colon: "Facebook" and "12345" give "Facebook:12345".
            if (!TextUtils.isEmpty(mThirdOpenId) && !mThirdType.equals(WEIXIN)) {
                accountID = mThirdType + ":" + mThirdOpenId;
            }

            // The raw login response body is handed over unparsed; the listener interprets it.
            mLoginListener.onLoginThirdSuccess(accountID, rspStr);
        }
    };
}
