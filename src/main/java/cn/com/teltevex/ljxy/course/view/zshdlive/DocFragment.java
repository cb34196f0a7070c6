/*
 * Shows a document board for a live or recorded session. It inflates a layout holding a
 * GSDocViewGx and a placeholder view, then hands the doc view to whichever player was passed in.
 * The live Player wins when both are given; if neither is given, the view is shown but attached to
 * no player.
 */
package cn.com.teltevex.ljxy.course.view.zshdlive;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.teltevex.ljxy.R;

import com.gensee.media.VODPlayer;
import com.gensee.player.Player;
import com.gensee.view.GSDocViewGx;

@SuppressLint("ValidFragment")
public class DocFragment extends Fragment {

    private Player mPlayer;
    private VODPlayer mVodPlayer;
    private View mView;
    private GSDocViewGx mGlDocView;
    private View iv_live_doc_empty;
    private boolean isHideEmptyView;

    public DocFragment(Player player, VODPlayer vodPlayer, boolean isHideEmptyView) {
        mPlayer = player;
        mVodPlayer = vodPlayer;
        this.isHideEmptyView = isHideEmptyView;
    }

    /**
     * Does nothing before onCreateView has found the placeholder, so a call made earlier is
     * dropped rather than remembered.
     */
    public void setDocEmptyStatus(int visiblity) {
        if (iv_live_doc_empty != null) {
            this.iv_live_doc_empty.setVisibility(visiblity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.imdoc, null);
        mGlDocView = mView.findViewById(R.id.imGlDocView);
        mGlDocView.setBackgroundColor(Color.WHITE);
        iv_live_doc_empty = mView.findViewById(R.id.iv_live_doc_empty);
        // Applied once at creation; later changes to the placeholder go through setDocEmptyStatus.
        if (isHideEmptyView) {
            this.iv_live_doc_empty.setVisibility(View.GONE);
        }
        if (mPlayer != null) {
            mPlayer.setGSDocViewGx(mGlDocView);
        } else if (mVodPlayer != null) {
            mVodPlayer.setGSDocViewGx(mGlDocView);
        }
        return mView;
    }
}
