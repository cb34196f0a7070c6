/*
 * Receives WeChat payment results. onCreate and onNewIntent hand the launching intent to the SDK,
 * which calls onResp on this activity. For pay responses it shows a toast and, on success, reopens
 * the course detail screen before closing itself.
 */
package cn.com.teltevex.ljxy.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

//微信支付回调
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	
    	// Created once here; onNewIntent reuses it, which relies on onCreate having run first.
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);	
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest delivery, because the activity may be
		// reused rather than recreated.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@SuppressLint("LongLogTag")
    @Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		int type = resp.getType();
		// Only pay-type responses are handled; other response types are ignored.
		if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {// 微信支付
			// The code is compared as text: 0 shows success, -2 cancel and -1 error, and any other
			// code leaves the activity open with no toast.
			String errCode = String.valueOf(resp.errCode);
			if (errCode.equals("-2")) {
				Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
				finish();
			} else if (errCode.equals("0")) {
				Toast.makeText(this, "支付成功！", Toast.LENGTH_SHORT).show();


				Intent payintent = new Intent(this, CourseDetailActivity.class);
				payintent.putExtra("fromPage", "WxpayCallbackActivity");
				// CLEAR_TOP brings an existing course detail instance forward and closes
				// activities above it, and the fromPage extra tells it the user came from payment.
				payintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(payintent);
				finish();
			} else if (errCode.equals("-1")) {
				Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
				finish();
			}

		}
	}
}
