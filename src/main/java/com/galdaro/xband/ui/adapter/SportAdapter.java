/*
 * Shows BandSport entries in a plain list, one TextView each. An entry shows either a no-record
 * placeholder or the sport's type name and step count, with a second line for the rate.
 */
package com.galdaro.xband.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdaro.xband.R;
import com.galdaro.xband.cache.BandSport;

import java.util.ArrayList;
import java.util.List;

public class SportAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<BandSport> mData = new ArrayList<>();

    public SportAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the given items into the adapter's own list, replacing the old ones.
     */
    public void setData(List<BandSport> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy, and changes made through it are not announced to
     * the list view.
     */
    public List<BandSport> getAllData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is a TextView. The padding is 24 raw pixels on each
        // side.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        view.setPadding(24, 24, 24, 24);
        BandSport sport = mData.get(position);
        if (sport.getViewType() == 0) {
            view.setText(R.string.sport_no_record);
        } else {
            String text = SportPlusAdapter.typeName(mContext, sport.getSportType()) + "  " + sport.getStepCount();
            // Example: type 2 with 1500 steps shows that type's name, two spaces and 1500. The
            // rate line is added only when getOpen() is true and a rate value exists.
            view.setText(sport.getOpen() && sport.getRateValue() != null ? text + "\n" + sport.getRateValue() : text);
        }
        return view;
    }
}
