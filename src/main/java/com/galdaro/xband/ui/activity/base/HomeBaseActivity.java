/*
 * Root of the screens' lifecycle. onCreate runs initUI, initData and initListener in that fixed
 * order. It then registers with EventBus only when the class has a @Subscribe method. onDestroy
 * unregisters and closes the shared progress dialog. The class also routes clicks to processClick,
 * and offers a toast helper and a single reusable loading dialog.
 */
package com.galdaro.xband.ui.activity.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

public abstract class HomeBaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected String mPageName;
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
        initListener();
        // EventBus.register throws for a class with no @Subscribe methods, so screens without
        // subscribers skip registration.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissed before super.onDestroy so the dialog window is not left attached to a finished
        // activity.
        dismissMyDialog();
        super.onDestroy();
    }

    private boolean hasSubscriber() {
        // getMethods returns public methods, inherited ones included, which covers subscribers
        // declared in a superclass.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    public abstract void initUI();

    public void initData() {
    }

    public abstract void initListener();

    protected void processClick(View v) {
    }

    protected void finishOnBack(TitleBar titleBar) {
        titleBar.setOnTitleBarClickListener(new TitleBar.SimpleTitleBarClickListener() {
            @Override
            public void onLeftImageClick() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showMyDialog() {
        // Created on first use and reused afterwards, so repeated sends share one dialog.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage(getString(R.string.loading));
        }
        mDialog.show();
    }

    protected void dismissMyDialog() {
        // The isShowing check lets this be called when nothing is shown, as onDestroy and the send
        // callbacks do.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
