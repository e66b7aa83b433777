/*
 * Lists the schedules stored in the local database. onResume reloads them, so changes saved on the
 * detail screen show on return. A row tap opens the detail screen with that schedule's id. The
 * other click opens it with no id, which the detail screen treats as a new schedule. The adapter
 * reads mSchedules directly.
 */
package com.galdaro.xband.ui.activity.device;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.db.bean.ScheduleCache;
import com.galdaro.xband.ui.activity.base.DeviceBaseActivity;
import com.galdaro.xband.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ScheduleRemindActivity extends DeviceBaseActivity {

    ViewGroup mLayout;
    TitleBar mTitleBar;
    ImageView mConfirm;
    RecyclerView mRecyclerView;

    /**
     * Final and shared with the adapter; it is cleared and refilled rather than replaced, so the
     * adapter always sees the same list.
     */
    private final List<ScheduleCache> mSchedules = new ArrayList<>();

    @Override
    public void initUI() {
        setContentView(R.layout.activity_schedule_remind);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mAdapter is set by its field initializer when the object is built, so it already exists
        // here even though it is declared further down.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        finishOnBack(mTitleBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSchedules.clear();
        mSchedules.addAll(MyApplication.getInstance().getDaoSession().getScheduleCacheDao().loadAll());
        // A full refresh, since the reload can add, remove or reorder rows.
        mAdapter.notifyDataSetChanged();
    }

    public void onViewClicked() {
        startActivity(new Intent(this, ScheduleRemindDetailActivity.class));
    }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass is created for each row.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_schedule, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ScheduleCache schedule = mSchedules.get(position);
            ((TextView) holder.itemView.findViewById(R.id.schedule_title)).setText(schedule.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.schedule_time)).setText(
                    ScheduleRemindDetailActivity.describe(ScheduleRemindActivity.this, schedule));
            // Set on every bind, so a recycled row opens the schedule it now shows, not an earlier
            // one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ScheduleRemindActivity.this, ScheduleRemindDetailActivity.class)
                            .putExtra(ScheduleRemindDetailActivity.EXTRA_ID, schedule.getId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSchedules.size();
        }
    };
}
