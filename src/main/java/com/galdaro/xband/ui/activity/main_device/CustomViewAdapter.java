/*
 * Shows a list of CustomPlateBean items in a RecyclerView, each row with an icon, a delete button
 * and a loading overlay, and forwards icon and delete taps to a CustomPlateCallback. Data comes in
 * through a constructor or updateData, both of which copy entries into the adapter's own list.
 * onBindViewHolder sets the delete button's visibility from mDeletable and the loading overlay
 * from mLoading and mProgress. It loads the icon through the ImageLoader singleton, preferring a
 * local image file derived from the bean's name. Taps report the holder's current adapter position
 * together with the bean bound to that row.
 */
package com.galdaro.xband.ui.activity.main_device;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galdaro.watch.Constant;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.cache.CustomPlateBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomViewAdapter extends RecyclerView.Adapter<CustomViewAdapter.CustomViewHolder> {
    private static final String TAG = "CustomViewAdapter";
    /**
     * The adapter's own list, separate from the caller's list. Changes to the caller's list do not
     * show here, unless setmPlateArray has made the two the same list.
     */
    private List<CustomPlateBean> mPlateArray = new ArrayList<>();
    private CustomViewAdapterHelper mAdapterHelper;
    private CustomPlateCallback mListener;

    public CustomViewAdapter(CustomPlateCallback listener) {
        mAdapterHelper = new CustomViewAdapterHelper();
        mListener = listener;
    }

    /**
     * Clears the list and then copies the new entries, so a null argument leaves the list empty.
     * notifyDataSetChanged then rebinds every row.
     */
    public void updateData(List<CustomPlateBean> data) {
        mPlateArray.clear();
        if (data != null) {
            mPlateArray.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * A null plateArray leaves the list empty. No notify is needed here because the adapter is not
     * attached to a view yet.
     */
    public CustomViewAdapter(List<CustomPlateBean> plateArray, CustomPlateCallback listener) {
        mAdapterHelper = new CustomViewAdapterHelper();
        if (plateArray != null) {
            mPlateArray.addAll(plateArray);
        }
        mListener = listener;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_custom_view_item, viewGroup, false);
        return new CustomViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {
        final CustomPlateBean bean = mPlateArray.get(position);

        if (bean.mDeletable) {
            holder.mDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mDelete.setVisibility(View.GONE);
        }

        // Starts from the bean's URL, which is kept if neither override below applies.
        String url = bean.mImageUrl;

        try {
            // Only the part of the name before the first dot is used. For example, "face01.bin"
            // gives "face01", and the code then checks for
            // <externalFilesDir><APP_UPDATE>face01.png.qcpng. A name of only dots gives an empty
            // array, so url is left unchanged.
            String[] list = bean.mName.split("\\.");
            if (list.length > 0) {
                File file = new File(MyApplication.getInstance().getExternalFilesDir(null)
                        + Constant.APP_UPDATE + list[0] + ".png.qcpng");
                if (file.exists()) {
                    url = "file://" + MyApplication.getInstance().getExternalFilesDir(null)
                            + Constant.APP_UPDATE + list[0] + ".png.qcpng";
                } else if (!bean.mImageUrl.startsWith("http")) {
                    url = "file://" + bean.mImageUrl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageLoader imageLoader = ImageLoader.getInstance();
        // One placeholder covers loading, a missing URI and failure. Memory and disk caching avoid
        // reloading an icon each time a row is rebound while scrolling.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.marekt_default)
                .showImageForEmptyUri(R.mipmap.marekt_default)
                .showImageOnFail(R.mipmap.marekt_default)
                .cacheInMemory(true) //加入缓存设置
                .cacheOnDisk(true).build();
        imageLoader.displayImage(url, holder.mIcon, options);

        if (bean.mLoading) {
            holder.mLoadView.setVisibility(View.VISIBLE);
        } else {
            holder.mLoadView.setVisibility(View.GONE);
        }

        // Scales mProgress by 3.6, so 50 becomes 180 and 100 becomes 360.
        holder.mLoadView.updateUI(bean.mProgress * 3.6f);

        // With no callback, no click listeners are set, so taps do nothing.
        if (mListener != null) {
            holder.mIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The position is read at tap time, so it reflects moves made since
                        // binding, and it can be NO_POSITION (-1) if the row is being removed. The
                        // bean is the one captured when the row was bound.
                        mListener.onIconClick(holder.getAdapterPosition(), bean);
                    }
                }
            });

            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onDeleteClick(holder.getAdapterPosition(), bean);
                    }
                }
            });
        }
    }

    /**
     * Returns the live internal list. Changes made through it need a notify call before they
     * appear on screen.
     */
    public List<CustomPlateBean> getmPlateArray() {
        return mPlateArray;
    }

    /**
     * Uses the caller's list itself without copying it and without calling notify, so the caller
     * must trigger the refresh.
     */
    public void setmPlateArray(List<CustomPlateBean> plateArray) {
        this.mPlateArray = plateArray;
    }

    @Override
    public int getItemCount() {
        return mPlateArray.size();
    }

    /**
     * Looks up the three child views once when the row is inflated, so binding does not search the
     * view tree again.
     */
    static class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView mIcon;
        ImageView mDelete;
        LoadSendView mLoadView;

        CustomViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.icon);
            mDelete = itemView.findViewById(R.id.delete);
            mLoadView = itemView.findViewById(R.id.loading);
        }
    }

    interface CustomViewClickListener {
        void onItemClick(int position, CustomPlateBean bean);
    }
}
