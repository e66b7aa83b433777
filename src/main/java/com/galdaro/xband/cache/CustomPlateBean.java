package com.galdaro.xband.cache;

/** One watch face in the plate list: a band's plate (deletable) or a market plate. */
public class CustomPlateBean {
    public String mName;
    public String mImageUrl;
    public boolean mDeletable;
    public boolean mLoading;
    public int mProgress; // 0..100

    public CustomPlateBean(String name, String imageUrl, boolean deletable) {
        this.mName = name;
        this.mImageUrl = imageUrl;
        this.mDeletable = deletable;
    }
}
