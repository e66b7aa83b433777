/*
 * Lists every installed app with a launcher activity and lets the user pick which ones feed band
 * reminders. A chosen app is stored as a PushSoftware row keyed by package name, and a row's
 * presence is the only on/off state. Each toggle change inserts or deletes that row directly, with
 * no save step.
 */
package com.galdaro.xband.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.db.bean.PushSoftware;
import com.galdaro.xband.db.dao.PushSoftwareDao;
import com.galdaro.xband.ui.activity.base.HomeBaseActivity;
import com.galdaro.xband.ui.view.TitleBar;

import java.util.List;

public class DeviceRemindActivity extends HomeBaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.app_list)
    ListView mList;

    private List<ResolveInfo> mApps;
    private PushSoftwareDao mDao;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_device_remind);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        mDao = MyApplication.getInstance().getDaoSession().getPushSoftwareDao();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Queried once in initData, so apps installed while the screen is open do not appear.
        mApps = getPackageManager().queryIntentActivities(launcher, 0);
        mList.setAdapter(new AppAdapter());
    }

    @Override
    public void initListener() {
        finishOnBack(mTitleBar);
    }

    private PushSoftware find(String packageName) {
        // greenDAO's unique() returns null with no match and throws if more than one row matches.
        // The insert guard below keeps each package to a single row.
        return mDao.queryBuilder().where(PushSoftwareDao.Properties.PackageName.eq(packageName)).unique();
    }

    private class AppAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mApps.size();
        }

        @Override
        public ResolveInfo getItem(int position) {
            return mApps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Rows are recycled, so a reused view must have all its contents and its listener
            // replaced on every bind.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_app_remind, parent, false);
            }
            PackageManager pm = getPackageManager();
            ResolveInfo info = getItem(position);
            final String packageName = info.activityInfo.packageName;
            final String name = String.valueOf(info.loadLabel(pm));
            ((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(info.loadIcon(pm));
            ((TextView) view.findViewById(R.id.app_name)).setText(name);
            CompoundButton toggle = view.findViewById(R.id.app_switch);
            // Clearing the old listener first stops the recycled row's previous listener from
            // firing for setChecked and changing another app's row.
            toggle.setOnCheckedChangeListener(null);
            // Checked state is read from the database on each bind, so scrolling always reflects
            // the stored choice.
            toggle.setChecked(find(packageName) != null);
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PushSoftware row = find(packageName);
                    // Checking against the current row makes repeated events idempotent: no second
                    // insert and no delete of a missing row.
                    if (isChecked && row == null) {
                        mDao.insert(new PushSoftware(null, packageName, name));
                    } else if (!isChecked && row != null) {
                        mDao.delete(row);
                    }
                }
            });
            return view;
        }
    }
}
