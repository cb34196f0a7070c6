/*
 * Shows the signed-in user's own evaluations in an AgentWeb page built by WebPageFragment.open,
 * with a title-bar button leading to the order screen. lastInit creates mAgentWeb, and every later
 * callback (restart, back key, resume, pause, destroy) uses it without a null check. Those
 * callbacks therefore rely on lastInit having run first.
 */
package cn.com.teltevex.ljxy.hybrid;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.order.view.OrderActivity;

/**
 * 我的评价：AgentWeb 网页显示用户自己的评价；标题栏右侧按钮打开订单的“待评价”Tab
 */
public class MineEvaluationActivity extends LJXYBaseActivity {

    @BindView(R.id.rl_mine_pj_root)
    LinearLayout rl_mine_pj_root;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.bt_search)
    View bt_search;

    private AgentWeb mAgentWeb;

    @Override
    protected int getRootView() {
        return R.layout.activity_mine_evaluation;
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        textView8.setText("我的评价");
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 待评价的订单
        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineEvaluationActivity.this, OrderActivity.class);
                intent.putExtra("fromPage", "MineEvaluationActivity");
                startActivity(intent);
            }
        });
        // The page is keyed only by the current user's id, taken from the global user record.
        String url = Uri.parse(DataManager.getBaseUrl() + "h5/mineEvaluation.html").buildUpon()
                .appendQueryParameter("userId", LJXYGlobalVariables.getInstance().getUser().getId())
                .build().toString();
        // The web view fills rl_mine_pj_root. The returned AgentWeb is kept for the reload,
        // back-key and lifecycle forwarding below.
        mAgentWeb = WebPageFragment.open(AgentWeb.with(this), rl_mine_pj_root, url);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从订单页评价后回来，重新加载评价
        mAgentWeb.getWebCreator().getWebView().reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页能后退时先后退
        if (keyCode == KeyEvent.KEYCODE_BACK && mAgentWeb.back()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The web view resumes before the activity and is paused and destroyed before it, the same
        // order WebPageFragment uses.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
