/*
 * On first launch, shows a three-page swipe guide; on later launches, goes straight to
 * MainActivity. A string flag in SPUtils picks the path. Selecting any page stores "false", so
 * later launches skip the guide. Reaching the third page opens MainActivity after two seconds, and
 * tapping that page opens it at once.
 */
package cn.com.teltevex.ljxy.common.head;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.mobile.framework.base.util.SPUtils;

import java.util.ArrayList;

public class HeadActivity extends AppCompatActivity {
    private ArrayList<View> aList;

    private ViewPager vpager_one;

    private MypageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head);

        //初始化控件
        vpager_one = findViewById(R.id.viewpager);
        // The flag is kept as a string, and the default "true" sends a fresh install with no saved
        // value down the guide path. Only the exact text "false" skips the guide.
        String isfirstrun = SPUtils.getInstance().getString("isfirstRun", "true");
        if (isfirstrun.equals("false")) {
            Intent loginintent = new Intent(HeadActivity.this, MainActivity.class);
            startActivity(loginintent);
            finish();
        } else {
            aList = new ArrayList<>();
            LayoutInflater li = getLayoutInflater();
            aList.add(li.inflate(R.layout.guide1, null, false));
            aList.add(li.inflate(R.layout.guide2, null, false));
            aList.add(li.inflate(R.layout.guide3, null, false));
            mAdapter = new MypageAdapter(aList, this);

            vpager_one.setAdapter(mAdapter);
            vpager_one.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int arg0) {
                    // Index 2 is the third and last page added below. The flag is written on every
                    // selection, not only here, so one swipe to page 1 is enough to skip the guide
                    // next time.
                    if (arg0 == 2) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(HeadActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, 2000);
                    }
                    //保存第一次运行标志
                    SPUtils.getInstance().put("isfirstRun", "false");

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });

            // Index 2 depends on exactly the three guide layouts inflated above. The listener
            // covers the whole page view.
            View view = aList.get(2);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HeadActivity.this, MainActivity.class);
                    startActivity(intent);
                    HeadActivity.this.finish();
                }
            });
        }
        // Fullscreen is requested on both paths, even after finish() has already been called on
        // the skip path.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
