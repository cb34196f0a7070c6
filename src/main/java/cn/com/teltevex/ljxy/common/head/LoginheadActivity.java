/*
 * Shows a splash layout in fullscreen for two seconds, then opens HeadActivity and finishes
 * itself. This removes it from the back stack, so going back from HeadActivity does not return
 * here.
 */
package cn.com.teltevex.ljxy.common.head;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import cn.com.teltevex.ljxy.R;

public class LoginheadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginhead);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LoginheadActivity.this, HeadActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }
}
