/*
 * Offers four third-party sign-in buttons. A tap starts ThirdLoginHelper for the platform at the
 * same array position. The result comes back through mListener, which moves to the UI thread;
 * success stores the parsed user and opens MainActivity, and failure shows a toast.
 */
package com.galdaro.xband.ui.activity;

import android.content.Intent;
import android.view.View;

import com.galdaro.xband.R;
import com.galdaro.xband.cache.UserInfo;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.third.ThirdLoginHelper;
import com.galdaro.xband.ui.activity.base.HomeBaseActivity;
import com.google.gson.Gson;

public class LoginActivity extends HomeBaseActivity {

    /** Answers of ThirdLoginHelper, on a background thread. */
    public interface ThirdLoginListener {
        void onLoginFailure();

        void onLoginThirdSuccess(String accountId, String rsp);
    }

    /**
     * Paired by index with PLATFORMS: the two arrays must keep the same length and order, or a
     * button would start the wrong platform.
     */
    private static final int[] BUTTONS = {R.id.login_facebook, R.id.login_twitter, R.id.login_qq, R.id.login_wechat};
    private static final String[] PLATFORMS = {ThirdLoginHelper.FACEBOOK, ThirdLoginHelper.TWITTER,
            ThirdLoginHelper.QQ, ThirdLoginHelper.WEIXIN};

    private final ThirdLoginListener mListener = new ThirdLoginListener() {
        @Override
        public void onLoginFailure() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(R.string.login_failure);
                }
            });
        }

        @Override
        public void onLoginThirdSuccess(String accountId, final String rsp) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The response is parsed as JSON into UserInfo and saved before MainActivity
                    // opens, so the next screen finds the user already stored.
                    AppConfig.setUserInfo(new Gson().fromJson(rsp, UserInfo.class));
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                }
            });
        }
    };

    @Override
    public void initUI() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initListener() {
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void processClick(View v) {
        for (int i = 0; i < BUTTONS.length; i++) {
            if (v.getId() == BUTTONS[i]) {
                new ThirdLoginHelper(this, PLATFORMS[i], mListener).login();
            }
        }
    }
}
