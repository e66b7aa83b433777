/*
 * A stored watch face record with public string fields for its file, preview image and name, plus
 * a private boxed id. The accessors keep the m prefix in their names (getMPlateFile and so on), so
 * reading a field directly or through its getter gives the same value.
 */
package com.galdaro.xband.db.bean;

public class PlateBean {

    private Long id;
    public String mPlateFile;
    public String mPlateImage;
    public String mPlateName;

    public PlateBean() {
    }

    public PlateBean(Long id, String mPlateFile, String mPlateImage, String mPlateName) {
        this.id = id;
        this.mPlateFile = mPlateFile;
        this.mPlateImage = mPlateImage;
        this.mPlateName = mPlateName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMPlateFile() {
        return mPlateFile;
    }

    public void setMPlateFile(String mPlateFile) {
        this.mPlateFile = mPlateFile;
    }

    public String getMPlateImage() {
        return mPlateImage;
    }

    public void setMPlateImage(String mPlateImage) {
        this.mPlateImage = mPlateImage;
    }

    public String getMPlateName() {
        return mPlateName;
    }

    public void setMPlateName(String mPlateName) {
        this.mPlateName = mPlateName;
    }
}
