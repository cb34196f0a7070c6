package cn.com.teltevex.ljxy.mine.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.login.model.bean.Loginbean;
import cn.com.teltevex.ljxy.common.login.viewmodel.LoginVm;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import stub.server.StandInServer;

/** Test helper for the Mine-tab jobs: a user logged in by the server's real login, and the Mine tab's rows. */
public final class MineJobs {

    private MineJobs() {
    }

    /** Logs the seed user in through the app's LoginVm against the server and saves it as the app does. */
    public static User login() throws Exception {
        AppServer.start();
        final LoginVm vm = new LoginVm();
        vm.getLogin(StandInServer.SEED_PHONE, StandInServer.md5(StandInServer.SEED_PASSWORD));
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return vm.loginResult.getValue() != null;
            }
        });
        Loginbean.ObjBean.UserBean u = vm.loginResult.getValue().data.getObj().getUser();
        User user = new User();
        user.setId(u.getUserId());
        user.setPersonName(u.getPersonName());
        user.setUserType(u.getUserType());
        user.setPhotoUrl(u.getPhotoUrl());
        user.setOnlineToken(u.getOnlineToken());
        LJXYGlobalVariables.getInstance().saveUser(user);
        return user;
    }

    /** Logs the app's user out, so a test leaves no user behind for the next. */
    public static void logout() {
        LJXYGlobalVariables.getInstance().clearUser();
    }

    /** From the app's start, opens the Mine tab and taps one of its rows; returns the intent it starts. */
    public static Intent openFromMine(int rowId) throws Exception {
        MainActivity main = AppServer.launch();
        ((BottomNavigationView) main.findViewById(R.id.btn_navi)).setSelectedItemId(R.id.item_mine);
        ShadowLooper.idleMainLooper();
        main.findViewById(rowId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Starts the screen as a device does: its first frame is drawn before the server's answers arrive. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T show(final Class<T> type, final Intent intent) {
        final Object[] shown = new Object[1];
        AppServer.start().holdAnswers(new Runnable() {
            @Override
            public void run() {
                T page = Robolectric.buildActivity(type, intent).setup().get();
                View decor = page.getWindow().getDecorView();
                decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, 720, 1280);
                shown[0] = page;
            }
        });
        return (T) shown[0];
    }

    /** Opens one of the drop-down selector's lists (its button) and taps the item with this text. */
    public static void pick(View dropSelect, int buttonId, String item) {
        dropSelect.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup rows = (ViewGroup) ((ViewGroup) dropSelect.findViewById(R.id.wv_list_selector)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof TextView && item.equals(((TextView) row).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** The texts of every TextView under the view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
