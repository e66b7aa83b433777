/*
 * A stored app chosen as an other app. MyApplication drops an unlisted app's notification when no
 * row holds its packageName.
 */
package com.galdaro.xband.db.bean;

public class PushSoftware {

    private Long id;
    private String packageName;
    private String appName;

    public PushSoftware() {
    }

    public PushSoftware(Long id, String packageName, String appName) {
        this.id = id;
        this.packageName = packageName;
        this.appName = appName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The column MyApplication queries; appName is not used in that query.
     */
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
