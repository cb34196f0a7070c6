/*
 * Shows the About screen. It sets the title bar text, makes the back image close the activity, and
 * fills the app name and version from PackageManager. All views are filled in lastInit, after the
 * base class has done its own initialisation.
 */
package cn.com.teltevex.ljxy.personinfo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;

/**
 * 关于我们：显示应用名称和版本号
 */
public class AboutusActivity extends LJXYBaseActivity {

    @Override
    protected int getRootView() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        TextView publicText = (TextView) findView(R.id.public_text);
        publicText.setText("关于我们");
        findView(R.id.bg_backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PackageManager packageManager = getPackageManager();
        TextView tv_aboutus_app_name = (TextView) findView(R.id.tv_aboutus_app_name);
        // The label comes from this app's own ApplicationInfo, so the displayed name follows the
        // manifest label rather than a fixed string.
        tv_aboutus_app_name.setText(packageManager.getApplicationLabel(getApplicationInfo()));
        TextView tv_aboutus_version = (TextView) findView(R.id.tv_aboutus_version);
        tv_aboutus_version.setText(getCurrentVersion());
    }

    /**
     * 获取版本号，例如 "版本号 v1.0.0"；取不到时为空
     */
    private String getCurrentVersion() {
        try {
            // Flags 0 request only the basic package info, which already includes versionName.
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return "版本号 v" + pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On failure the version TextView is left blank rather than the screen crashing.
            return "";
        }
    }
}
