/*
 * Recruitment tab that loads a fixed web page under the base URL and lets the hosting activity
 * forward back presses to it through FragmentKeyDown.
 */
package cn.com.teltevex.ljxy.hybrid;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.DataManager;

/**
 * 招聘Tab：AgentWeb 网页（热门招聘），返回键先在网页内后退
 */
public class RecruitmentFragment extends WebPageFragment implements FragmentKeyDown {

    public static RecruitmentFragment newInstance(Bundle bundle) {
        RecruitmentFragment recruitmentFragment = new RecruitmentFragment();
        recruitmentFragment.setArguments(bundle);
        return recruitmentFragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_recruitment;
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        openPage(R.id.ll_recruitment_root, DataManager.getBaseUrl() + "h5/recruitment.html");
    }

    /**
     * 返回键：本页显示着且网页能后退时，网页后退并返回true
     */
    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // A hidden tab, or one whose web view is not built or was destroyed, returns false so the
        // host handles back. Otherwise the result is whether the page stepped back.
        if (keyCode == KeyEvent.KEYCODE_BACK && mAgentWeb != null && !isHidden()) {
            return mAgentWeb.back();
        }
        return false;
    }
}
