// Stand-in for the Gensee live and playback SDK (com.gensee), which cannot be had here: only what the app calls.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 直播、点播的视频画面。替身没有视频流，是一块空的 View。
 */
public class GSVideoViewEx extends View {

    public GSVideoViewEx(Context context) {
        super(context);
    }

    public GSVideoViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
