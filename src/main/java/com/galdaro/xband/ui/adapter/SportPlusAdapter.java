/*
 * Binds SportPlusCache records into item_sport_plus rows showing type, distance in km or miles,
 * start time, and a summary of duration, calories and steps. An empty list still yields one row
 * carrying the no-record text, so getItemCount and onBindViewHolder must agree on that case.
 * SportAdapter also uses typeName to label its entries.
 */
package com.galdaro.xband.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdaro.xband.R;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.db.bean.SportPlusCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SportPlusAdapter extends RecyclerView.Adapter<SportPlusAdapter.Holder> {

    /**
     * Names for sport types 1 to 3, indexed by type − 1.
     */
    private static final int[] TYPE_NAMES = {R.string.sport_type_1, R.string.sport_type_2, R.string.sport_type_3};

    private final Context mContext;
    private final List<SportPlusCache> mData = new ArrayList<>();

    public SportPlusAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SportPlusCache> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    static String typeName(Context context, int type) {
        // Types outside 1 to 3 (such as 0 or 4) fall back to the generic "other" name instead of
        // indexing past the array.
        return context.getString(type >= 1 && type <= 3 ? TYPE_NAMES[type - 1] : R.string.sport_type_other);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_sport_plus, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Placeholder row for the empty case. The other fields are cleared so a recycled holder
        // shows no stale values.
        if (mData.isEmpty()) {
            holder.type.setText(R.string.sport_no_record);
            holder.distance.setText("");
            holder.time.setText("");
            holder.summary.setText("");
            return;
        }
        SportPlusCache sport = mData.get(position);
        holder.type.setText(typeName(mContext, sport.getSportType()));
        // The stored distance is divided by 1000 to give km; non-metric units then divide by
        // 1.609344 (km per mile). Example: 5000 gives 5.0 km, or about 3.11 miles.
        double km = sport.getDistance() / 1000.0;
        boolean metric = AppConfig.getSystemUnit() == 0;
        holder.distance.setText(mContext.getString(R.string.sport_distance_format, metric ? km : km / 1.609344,
                mContext.getString(metric ? R.string.unit_km : R.string.unit_mile)));
        // Formatted in the device's default time zone; Locale.US keeps the digits Western.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(sport.getStartTime())));
        holder.summary.setText(mContext.getString(R.string.sport_summary_format, sport.getDuration() / 60,
                sport.getCalories(), sport.getSteps()));
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the placeholder row gets bound.
        return mData.isEmpty() ? 1 : mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView type;
        final TextView distance;
        final TextView time;
        final TextView summary;

        Holder(View view) {
            super(view);
            type = view.findViewById(R.id.sport_type);
            distance = view.findViewById(R.id.sport_distance);
            time = view.findViewById(R.id.sport_time);
            summary = view.findViewById(R.id.sport_summary);
        }
    }
}
