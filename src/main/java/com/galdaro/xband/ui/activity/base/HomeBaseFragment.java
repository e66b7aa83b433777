/*
 * Base for fragments. onCreateView builds the view through initView, then runs initData and
 * initListener before returning it, so those hooks run before the view is attached to its parent.
 * Clicks are routed to processClick. checkBleConnected reports the band link and shows its toast
 * only while the fragment is attached to an activity.
 */
package com.galdaro.xband.ui.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.lanriren.ble.base.BleOperateManager;

public abstract class HomeBaseFragment extends Fragment implements View.OnClickListener {

    protected String mPageName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        initData();
        initListener();
        return view;
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    protected void processClick(View v) {
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    protected boolean checkBleConnected() {
        if (BleOperateManager.getInstance(MyApplication.getInstance()).isConnected()) {
            return true;
        }
        // The toast needs the activity as its Context; when the fragment is detached, getActivity
        // may be null, so the message is skipped and only false is returned.
        if (!isNotAttach()) {
            Toast.makeText(getActivity(), R.string.band_not_connected, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    protected boolean isNotAttach() {
        // True either when there is no activity or when the fragment is not added, so callers can
        // skip any UI work in both cases.
        return getActivity() == null || !isAdded();
    }
}
