/*
 * Static helpers shared by the course, learning and teacher tests. They drive screens the way a
 * user does: starting as a guest, opening a recommended course, and logging in on a login screen
 * that was started for a result. Other helpers wait on the main looper through AppServer.idleUntil
 * until a screen's data arrives, or walk view and fragment trees to find a play button, a WebView
 * or a fragment of a given class. Two helpers change global test state. leave swaps RxJava's io
 * scheduler for its own duration and resets it afterwards. videosLasting installs a Robolectric
 * MediaPlayer info provider that stays in place and records every address opened.
 */
package cn.com.teltevex.ljxy.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.model.entity.BaiduDMVideoInfo;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.view.baiduvod.NiceVideoPlayer;
import cn.com.teltevex.ljxy.course.viewmodel.CourseVM;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stub.server.StandInServer;

/** Shared steps of the course, learning and teacher job tests. */
public final class Jobs {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private Jobs() {
    }

    /** The app from its launcher to MainActivity with nobody logged in. */
    public static MainActivity startAsGuest() throws Exception {
        AppServer.logOut();
        return AppServer.launch();
    }

    /** Opens a course from the home tab's recommended list, as a user taps it. */
    public static CourseDetailActivity openRecommended(MainActivity main, String courseId) throws Exception {
        return recommended(main, courseId).get();
    }

    /** The same, keeping the controller that drives the screen's lifecycle. */
    public static ActivityController<CourseDetailActivity> recommended(MainActivity main, String courseId) throws Exception {
        RecyclerView list = main.findViewById(R.id.rv_recommend_course);
        // Waits for at least one row so getData holds the loaded courses. Only the rows present
        // then are searched for the id.
        CatalogueSteps.awaitRows(list, 1);
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // String.valueOf lets the string id be compared whatever type getId returns.
            if (courseId.equals(String.valueOf(((Course) data.get(i)).getId()))) {
                // The position found in getData is passed straight to tapRow, so the data index
                // and the row index must match.
                CatalogueSteps.tapRow(list, i);
                return AppServer.showing(CourseDetailActivity.class, AppServer.started(main, CourseDetailActivity.class));
            }
        }
        throw new AssertionError("course " + courseId + " not recommended");
    }

    /**
     * Back, as the system leaves a finishing screen: pause, stop and destroy in one go, all before the network thread
     * takes up what the screen sent on its way out.
     */
    public static void leave(ActivityController<?> screen) {
        // The gate keeps the single network thread busy until the screen is destroyed. Anything
        // the screen sends to the io scheduler on its way out queues behind that task and runs
        // only after destroy.
        final CountDownLatch gate = new CountDownLatch(1);
        final ExecutorService network = Executors.newSingleThreadExecutor();
        network.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, so the task still ends when interrupted while
                    // waiting.
                    Thread.currentThread().interrupt();
                }
            }
        });
        // While this handler is set, io work goes to the blocked thread. It is set before
        // onBackPressed so that work sent while leaving lands there.
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler io) {
                return Schedulers.from(network);
            }
        });
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        // Pause, stop and destroy are chained with no looper idling between them, unlike separate
        // user steps.
        screen.pause().stop().destroy();
        // The handler is reset before the gate opens, so later code gets the usual io scheduler.
        // shutdown still lets the queued work run.
        RxJavaPlugins.setIoSchedulerHandler(null);
        gate.countDown();
        network.shutdown();
    }

    /** Lets pending answers arrive (for checks that something did NOT happen). */
    public static void settle() throws Exception {
        // Twenty rounds of idling with 25 ms pauses give background answers about 500 ms to arrive
        // and be delivered.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    /**
     * Tells Robolectric's MediaPlayer that every video address lasts the given seconds (so prepare and start work),
     * and returns the addresses the app then opens, in order.
     */
    public static List<DataSource> videosLasting(final int seconds) {
        // Filled later, each time MediaPlayer asks for a source's info, so callers read it after
        // the app has opened its videos.
        final List<DataSource> opened = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                opened.add(source);
                // MediaInfo takes milliseconds, so 30 seconds becomes 30000; the 0 is the
                // preparation delay.
                return new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0);
            }
        });
        return opened;
    }

    /** The address the server hands out for a video of this media id (its 1080 file, as the players pick). */
    public static DataSource video(String mediaId) throws Exception {
        // Appends vod/, the media id and /1080.m3u8 to the server's base address; media id abc
        // gives base + vod/abc/1080.m3u8.
        return DataSource.toDataSource(AppServer.start().baseUrl() + "vod/" + mediaId + "/1080.m3u8");
    }

    /** The play button in the middle of a player's controller. */
    public static View centerStart(View view) {
        // The button is recognised by shape: an ImageView whose parent is a vertical LinearLayout.
        // The search is depth first, so the first such view in child order wins.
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
        // Null when nothing in the subtree matches; callers must handle that.
        return null;
    }

    /** Waits until the player plays. */
    public static void untilPlaying(final NiceVideoPlayer player) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Either a position past zero or a known duration counts as playing.
                return player.getCurrentPosition() > 0 || player.getDuration() > 0;
            }
        });
    }

    /** The web page under a view (a hybrid tab), or null. */
    public static WebView web(View view) {
        // Depth first like centerStart; the first WebView in child order wins.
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
        // Takes the latest for-result start off the queue. The login screen is built from that
        // same intent, so its extras reach it.
        Intent request = lastStartedForResult(from).intent;
        assertEquals(LoginActivity.class.getName(), request.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request).setup().get();
        AppServer.logInOn(login, phone, StandInServer.SEED_PASSWORD);
        // The login screen's result code and data go back to from together with the original
        // request, as onActivityResult would receive them.
        shadowOf(from).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    /** Waits until the course detail has its answer and shows its tabs. */
    public static CourseDetailActivity loaded(final CourseDetailActivity detail) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pager gets its adapter only once the detail answer is in, so a non-null
                // adapter marks the screen as loaded.
                return ((ViewPager) detail.findViewById(R.id.vp_course_detail)).getAdapter() != null;
            }
        });
        return detail;
    }

    /** The activity's fragment of this class (searching child fragments too). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Copies the top-level fragments. The loop appends each fragment's children as it goes, so
        // the tree is walked breadth first without recursion.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f)) {
                // The first match in that order is returned, so a top-level fragment wins over a
                // nested one of the same class.
                return type.cast(f);
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until a shown text of the screen holds this text. */
    public static void untilShown(final Activity activity, final String text) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // AppServer.texts gathers the texts under the decor view; a partial match is
                // enough.
                for (String shown : AppServer.texts(activity.getWindow().getDecorView())) {
                    if (shown.contains(text)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** The screen the activity opened last for a result (with its request code). */
    public static ShadowActivity.IntentForResult lastStartedForResult(Activity from) {
        // getNextStartedActivityForResult removes the entry it returns, so each start can be read
        // only once.
        ShadowActivity.IntentForResult last = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no screen started for a result", last);
        return last;
    }

    /** Waits until a teacher's page has its answer (its collect button then works). */
    public static <T extends Activity> T teacherLoaded(final T page) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The collect button's click listener is attached only along with the page's data,
                // so having one means the answer arrived.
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
        // Taken from the screen's own ViewModel store, so this is the instance the screen uses
        // rather than a new one.
        final CourseVM vm = ViewModelProviders.of(screen).get(CourseVM.class);
        final DataSource address = video(mediaId);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ModuleResult<ResultEntity<BaiduDMVideoInfo>> got = vm.baiduVideoInfoResult.getValue();
                // Before any answer the value is null. An answer without obj also counts as not
                // yet, so a failed answer keeps the wait going.
                if (got == null || got.data.getObj() == null) {
                    return false;
                }
                for (BaiduDMVideoInfo.DMInfo info : got.data.getObj().getPlayableUrl()) {
                    // Both sides are DataSource values built from strings, so the wait ends only
                    // when the answer lists exactly the 1080 address that video builds.
                    if (DataSource.toDataSource(info.getFile()).equals(address)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
