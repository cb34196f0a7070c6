/*
 * Serializable holder for one parsed update description. Every field is kept as the raw string
 * from the XML, including versionCode, and getApkDownloadFullPath joins the stored path to a fixed
 * download base. The no-argument constructor is the one MyAutoUpdate uses, filling fields through
 * setters.
 */
package cn.com.teltevex.ljxy.common.update;

import java.io.Serializable;

public class VersionInfo implements Serializable {


    private String appName;
    private String releaseDate;
    /**
     * Kept as text, unlike the int versionCode that MyAutoUpdate reads from the installed package;
     * no numeric comparison uses it.
     */
    private String versionCode;
    private String versionName;
    private String updateTips;
    /**
     * Oldest version still supported; an installed version older than this makes checkUpdateState
     * return STRONG_NEED_UPDATE.
     */
    private String minVersionName;
    private String minVersionTips;
    private String apkDownloadPath;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateTips() {
        return updateTips;
    }

    public void setUpdateTips(String updateTips) {
        this.updateTips = updateTips;
    }

    public String getMinVersionName() {
        return minVersionName;
    }

    public void setMinVersionName(String minVersionName) {
        this.minVersionName = minVersionName;
    }

    public String getMinVersionTips() {
        return minVersionTips;
    }

    public void setMinVersionTips(String minVersionTips) {
        this.minVersionTips = minVersionTips;
    }

    /**
     * Plain string concatenation, so if apkDownloadPath was never set, the result ends in "null"
     * rather than failing.
     */
    public String getApkDownloadFullPath() {
        return "http://www.download.example/appdownload/" + apkDownloadPath;
    }

    public String getApkDownloadPath() {
        return apkDownloadPath;
    }

    public void setApkDownloadPath(String apkDownloadPath) {
        this.apkDownloadPath = apkDownloadPath;
    }

    public VersionInfo() {

    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }

    /**
     * Defaults to false and is set only through setNeedUpdate.
     */
    private boolean isNeedUpdate;

    /**
     * Sets every string field in one step but leaves isNeedUpdate at its default false.
     */
    public VersionInfo(String appName, String releaseDate, String versionCode, String versionName, String updateTips, String minVersionName, String minVersionTips, String apkDownloadPath) {
        this.appName = appName;
        this.releaseDate = releaseDate;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.updateTips = updateTips;
        this.minVersionName = minVersionName;
        this.minVersionTips = minVersionTips;
        this.apkDownloadPath = apkDownloadPath;
    }
}
