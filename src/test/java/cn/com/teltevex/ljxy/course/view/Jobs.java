package cn.com.teltevex.ljxy.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.model.bean.Loginbean;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.common.login.viewmodel.LoginVm;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.model.entity.BaiduDMVideoInfo;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.view.baiduvod.NiceVideoPlayer;
import cn.com.teltevex.ljxy.course.viewmodel.CourseVM;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import stub.server.StandInServer;

/** Shared steps of the course, learning and teacher job tests. */
public final class Jobs {

    private Jobs() {
    }

    /** The app from its launcher to MainActivity with nobody logged in. */
    public static MainActivity startAsGuest() throws Exception {
        LJXYGlobalVariables.getInstance().clearUser();
        return AppServer.launch();
    }

    /** Logs a seed account in through the app's LoginVm and keeps the user as LoginActivity does. */
    public static User login(String phone) throws Exception {
        final LoginVm vm = new LoginVm();
        final ModuleResult<?>[] got = new ModuleResult<?>[1];
        vm.loginResult.observeForever(new Observer<ModuleResult<Loginbean>>() {
            @Override
            public void onChanged(@Nullable ModuleResult<Loginbean> r) {
                got[0] = r;
            }
        });
        vm.getLogin(phone, StandInServer.md5(StandInServer.SEED_PASSWORD));
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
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

    /** The screen the activity started last, built and set up as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        return following(from, type).get();
    }

    /** The same, keeping the controller that drives the screen's lifecycle. */
    public static <T extends Activity> ActivityController<T> following(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Waits until the list has at least n rows. */
    public static void idleUntilRows(final RecyclerView list, final int n) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= n;
            }
        });
    }

    /** Taps the row at a position, laying the list out first so that its row views exist. */
    public static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
    }

    /** Opens a course from the home tab's recommended list, as a user taps it. */
    public static CourseDetailActivity openRecommended(MainActivity main, String courseId) throws Exception {
        return recommended(main, courseId).get();
    }

    /** The same, keeping the controller that drives the screen's lifecycle. */
    public static ActivityController<CourseDetailActivity> recommended(MainActivity main, String courseId) throws Exception {
        RecyclerView list = main.findViewById(R.id.rv_recommend_course);
        idleUntilRows(list, 1);
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (courseId.equals(String.valueOf(((Course) data.get(i)).getId()))) {
                tapRow(list, i);
                return following(main, CourseDetailActivity.class);
            }
        }
        throw new AssertionError("course " + courseId + " not recommended");
    }

    /** All visible texts under a view, one per line. */
    public static String texts(View view) {
        StringBuilder b = new StringBuilder();
        collect(view, b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            b.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), b);
            }
        }
    }

    /** What the server holds: one of its JSON answers, asked directly. */
    public static JsonObject server(String pathAndQuery) throws Exception {
        StandInServer s = AppServer.start();
        HttpURLConnection c = (HttpURLConnection) new URL(s.baseUrl() + pathAndQuery).openConnection(Proxy.NO_PROXY);
        InputStream in = c.getInputStream();
        try {
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    /** Runs the main looper until the condition holds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        AppServer.idleUntil(condition);
    }

    /** Lets pending answers arrive (for checks that something did NOT happen). */
    public static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    /** The text of the latest toast, also of the app's icon toasts (a toast with its own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() != null ? texts(t.getView()).trim() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    public static void untilToast(final String text) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    /**
     * Tells Robolectric's MediaPlayer that every video address lasts the given seconds (so prepare and start work),
     * and returns the addresses the app then opens, in order.
     */
    public static List<DataSource> videosLasting(final int seconds) {
        final List<DataSource> opened = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                opened.add(source);
                return new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0);
            }
        });
        return opened;
    }

    /** The address the server hands out for a video of this media id (its 1080 file, as the players pick). */
    public static DataSource video(String mediaId) throws Exception {
        return DataSource.toDataSource(AppServer.start().baseUrl() + "vod/" + mediaId + "/1080.m3u8");
    }

    /** The play button in the middle of a player's controller. */
    public static View centerStart(View view) {
        if (view instanceof ImageView && view.getParent() instanceof LinearLayout
                && ((LinearLayout) view.getParent()).getOrientation() == LinearLayout.VERTICAL) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = centerStart(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the player plays. */
    public static void untilPlaying(final NiceVideoPlayer player) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return player.getCurrentPosition() > 0 || player.getDuration() > 0;
            }
        });
    }

    /** The web page under a view (a hybrid tab), or null. */
    public static WebView web(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = web(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in on the login screen that the activity opened, and hands its result back as Android does. */
    public static void loginOnScreen(Activity from, String phone) throws Exception {
        Intent request = lastStartedForResult(from).intent;
        assertEquals(LoginActivity.class.getName(), request.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText(StandInServer.SEED_PASSWORD);
        login.findViewById(R.id.button).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        shadowOf(from).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    /** Waits until the course detail has its answer and shows its tabs. */
    public static CourseDetailActivity loaded(final CourseDetailActivity detail) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) detail.findViewById(R.id.vp_course_detail)).getAdapter() != null;
            }
        });
        return detail;
    }

    /** The activity's fragment of this class (searching child fragments too). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the visible text view that reads exactly this text. */
    public static void tapText(View root, String text) {
        View found = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", found);
        found.performClick();
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of a text view. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the screen shows this text somewhere. */
    public static void untilShown(final Activity activity, final String text) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** The screen the activity opened last for a result (with its request code). */
    public static ShadowActivity.IntentForResult lastStartedForResult(Activity from) {
        ShadowActivity.IntentForResult last = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no screen started for a result", last);
        return last;
    }

    /** Waits until a teacher's page has its answer (its collect button then works). */
    public static <T extends Activity> T teacherLoaded(final T page) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.findViewById(R.id.fl_collect_root).hasOnClickListeners();
            }
        });
        return page;
    }

    /**
     * Waits until the screen has the play address of this video (the players ask for the resumed lesson's address
     * when the outline loads; a tap before that answer arrives would race with it).
     */
    public static void untilVideoInfo(FragmentActivity screen, String mediaId) throws Exception {
        final CourseVM vm = ViewModelProviders.of(screen).get(CourseVM.class);
        final DataSource address = video(mediaId);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ModuleResult<ResultEntity<BaiduDMVideoInfo>> got = vm.baiduVideoInfoResult.getValue();
                if (got == null || got.data.getObj() == null) {
                    return false;
                }
                for (BaiduDMVideoInfo.DMInfo info : got.data.getObj().getPlayableUrl()) {
                    if (DataSource.toDataSource(info.getFile()).equals(address)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
