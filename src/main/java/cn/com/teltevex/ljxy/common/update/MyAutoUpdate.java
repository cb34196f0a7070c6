/*
 * Decides whether the installed app needs an update by comparing its version name with values
 * parsed from an XML string. The constructor reads the installed versionCode and versionName from
 * PackageManager. checkUpdateState then parses the XML into versionInfo and compares the minimum
 * supported version first, then the latest version. getVersionInfo returns whatever the last check
 * parsed, so it is null before any check and after a parse failure.
 */
package cn.com.teltevex.ljxy.common.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Xml;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

/**
 * Description:版本更新管理类
 */

public class MyAutoUpdate {
    //是否需要更新
    public static final int NO_NEED_UPDATE = 0;
    /**
     * Returned by checkUpdateState when the server's latest version name is newer than the
     * installed one, but the installed one is still at or above the minimum.
     */
    public static final int NORMAL_NEED_UPDATE = 1;
    /**
     * Returned when the server's minimum supported version is newer than the installed one; this
     * takes precedence over the normal case.
     */
    public static final int STRONG_NEED_UPDATE = 2;

    //版本信息
    public int versionCode = 0;
    public String versionName = "";

    /**
     * Replaced on every checkUpdateState call, including with null when parsing fails.
     */
    public VersionInfo versionInfo = null;
    public Activity activity;

    public MyAutoUpdate(Activity context) {
        this.activity = context;
        // Fills versionCode and versionName at once, so checkUpdateState can compare against them
        // later. If the package lookup fails, they keep 0 and "".
        getCurrentVersion();
    }

    // 获取当前版本信息
    public void getCurrentVersion() {
        try {
            PackageInfo info = this.activity.getPackageManager()
                    .getPackageInfo(this.activity.getPackageName(), 0);
            this.versionCode = info.versionCode;
            this.versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public VersionInfo getVersionInfo() {
        return this.versionInfo;
    }

    /**
     * Both the minimum and the latest version names must be present in the XML, because
     * compareversion splits them. Example with installed "1.1.5": min "1.2.0" returns
     * STRONG_NEED_UPDATE (2). Min "1.0" with latest "1.3" returns NORMAL_NEED_UPDATE (1). Min
     * "1.0" with latest "1.1.5" returns 0.
     */
    public int checkUpdateState(String valueInfo) throws Exception {
        int iNeedUpdate = 0;
        boolean bNeedCompareVerName = false;
        this.versionInfo = getUpdateInfo(valueInfo);
        if (this.versionInfo != null) {
            bNeedCompareVerName = compareversion(this.versionInfo.getMinVersionName(),
                    this.versionName);
            if (bNeedCompareVerName == false) {
                bNeedCompareVerName = compareversion(this.versionInfo.getVersionName(),
                        this.versionName);
                if (bNeedCompareVerName  == true) {
                    iNeedUpdate = NORMAL_NEED_UPDATE;
                }
            }
            else {
                iNeedUpdate = STRONG_NEED_UPDATE;
            }
        }
        else {
            iNeedUpdate = NO_NEED_UPDATE;
        }
        return iNeedUpdate;
    }

    /**
     * Returns true only when the server version is strictly newer. Segments are compared
     * numerically from the left, stopping at the first difference; missing local segments count as
     * 0. Examples: "2.1" vs "2.0.9" gives true. "1.0" vs "1.0.0" gives false, because all segments
     * match and strLatestVer stays local. Non-numeric segments throw NumberFormatException.
     */
    public boolean compareversion(String strServerVer, String strLocalVer) {
        String strLatestVer = null;
        boolean bNeedupdate = false;
        String[] iServervers = strServerVer.split("\\.");
        String[] iLocalvers = strLocalVer.split("\\.");
        boolean judgeFlag = false;
        for (int i = 0; i < iServervers.length && judgeFlag == false; i++) {
            // Local segments beyond the server's length are never read, so "1.0" vs "1.0.1" stops
            // after two equal segments and reports no update.
            int iLocal = i < iLocalvers.length ? Integer.valueOf(iLocalvers[i]).intValue() : 0;
            if (Integer.valueOf(iServervers[i]).intValue() == iLocal) {
                strLatestVer = strLocalVer;
                continue;
            } else {
                judgeFlag = true;
                if (Integer.valueOf(iServervers[i]) > iLocal) {
                    strLatestVer = strServerVer;
                } else {
                    strLatestVer = strLocalVer;
                }
            }
        }
        // The string check keeps equal names false. Names that differ only in form, such as "1.01"
        // vs "1.1", compare equal numerically and also give false.
        if (!strServerVer.equals(strLocalVer) && strLatestVer.equals(strServerVer))
            bNeedupdate = true;
        return bNeedupdate;
    }

    /**
     * Walks the XML with a pull parser and fills a new VersionInfo from known start tags, ignoring
     * any other tag. Any exception during parsing yields null, which checkUpdateState reports as
     * NO_NEED_UPDATE. Tags that are absent leave their fields null rather than failing.
     */
    private VersionInfo getUpdateInfo(final String strResonseXml)
            throws Exception {
        VersionInfo versionInfo = new VersionInfo();
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new StringReader(strResonseXml));
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        // nextText reads the element's text and leaves the parser on its end tag,
                        // so the next() at the bottom of the loop continues after that element.
                        switch (xmlPullParser.getName()) {
                            case "qipeibao_name":
                                versionInfo.setAppName(xmlPullParser.nextText());
                                break;
                            case "qipeibao_release":
                                versionInfo.setReleaseDate(xmlPullParser.nextText());
                                break;
                            case "qipeibao_versioncode":
                                versionInfo.setVersionCode(xmlPullParser.nextText());
                                break;
                            case "qipeibao_versionname":
                                versionInfo.setVersionName(xmlPullParser.nextText());
                                break;
                            case "qipeibao_tips":
                                versionInfo.setUpdateTips(xmlPullParser.nextText());
                                break;
                            case "qipeibao_supportversion":
                                versionInfo.setMinVersionName(xmlPullParser.nextText());
                                break;
                            case "qipeibao_supportversionstra":
                                versionInfo.setMinVersionTips(xmlPullParser.nextText());
                                break;
                            case "qipeibao_downloadurl":
                                versionInfo.setApkDownloadPath(xmlPullParser.nextText());
                                break;
                        }
                        break;
                }
                event = xmlPullParser.next();
            }
        } catch (Exception e) {
            versionInfo = null;
        }
        return versionInfo;
    }
}
