/*
 * Gathers static helpers that the Robolectric tests call to read and drive screens. They find the
 * visible fragment, wait on RecyclerView adapters through AppServer.idleUntil, lay out a list so
 * its rows exist, read TextView texts, and tap texts, rows and drop-down entries. The view search
 * is a depth-first walk that skips any view that is not VISIBLE, together with its children. Row
 * views only exist after row measures and lays out the list, so courseNames and tapRow both go
 * through it.
 */
package cn.com.teltevex.ljxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;

/** Test steps of the start, home, catalogue and search jobs: the shown tab, list rows, texts and drop-down lists. */
public final class CatalogueSteps {

    /**
     * Private: the class holds only static steps.
     */
    private CatalogueSteps() {
    }

    /** The fragment that MainActivity shows in its content area. */
    public static Fragment shownTab(MainActivity main) {
        // Returns the first fragment in the content container that is not hidden; with every tab
        // fragment added there and all but one hidden, that is the shown tab, and null when none
        // qualifies.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Waits until the list shows at least this many rows. */
    public static void awaitRows(final RecyclerView list, final int rows) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null adapter counts as not ready, so the wait goes on until the screen sets
                // one and it reaches the row count.
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= rows;
            }
        });
    }

    /** The row view at this adapter position, laid out as on screen. */
    public static View row(RecyclerView list, int position) {
        // Measures at a fixed 720 px width and up to 20000 px height, then lays out at the
        // measured height, so the list binds as many rows as fit; a position past those has no
        // holder and the assertNotNull fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text of a TextView inside a view. */
    public static String text(View parent, int id) {
        // A missing id gives a NullPointerException and a non-TextView a ClassCastException,
        // either of which fails the test.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of a TextView of the screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The course names that a course list shows, top down. */
    public static List<String> courseNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The count comes from the adapter's data list, not getItemCount, so an empty view, header
        // or footer is never read as a course.
        int rows = ((BaseQuickAdapter) list.getAdapter()).getData().size();
        for (int i = 0; i < rows; i++) {
            names.add(text(row(list, i), R.id.tv_coursename_tj_item));
        }
        return names;
    }

    /** Waits until the course list shows these course names, top down (an empty list shows none). */
    public static void awaitCourses(final RecyclerView list, String... names) throws Exception {
        final List<String> expected = Arrays.asList(names);
        // If idleUntil gives up with an AssertionError, a plain equality assertion replaces it so
        // the failure shows the expected and the shown names side by side.
        try {
            AppServer.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.getAdapter() != null && expected.equals(courseNames(list));
                }
            });
        } catch (AssertionError timeout) {
            assertEquals(expected, courseNames(list));
        }
    }

    /** Whether the list shows its empty view in place of rows. */
    public static boolean showsEmptyView(RecyclerView list) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // True only when the data is empty and the single item is of EMPTY_VIEW type; an empty
        // list with no empty view set gives false.
        return adapter.getData().isEmpty() && adapter.getEmptyView() != null && adapter.getItemCount() == 1
                && adapter.getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW;
    }

    /** Taps the shown text under this view: the TextView, or its nearest parent that takes clicks. */
    public static void tapText(View root, String text) {
        TextView found = findText(root, text);
        assertNotNull("no text " + text, found);
        View target = found;
        // Climbs from the TextView to the first ancestor with a click listener, stopping at root
        // or where the parent is not a View; if none listens, the tap lands on root or the highest
        // view reached.
        while (!target.hasOnClickListeners() && target != root && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        AppServer.tap(target);
    }

    /** The shown TextView under this view with this text, or null. */
    public static TextView findText(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search does not descend into
        // it.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order and the first match wins, so with repeated texts the
            // earliest one in layout order is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown TextView of the screen has this text. */
    public static boolean shows(Activity screen, String text) {
        return findText(screen.getWindow().getDecorView(), text) != null;
    }

    /** Whether a shown TextView under the view has this text. */
    public static boolean shows(View view, String text) {
        return findText(view, text) != null;
    }

    /** Opens one of the drop-down selector's lists by its button and taps the entry with this text. */
    public static void pick(View select, int buttonId, String entry) {
        AppServer.tap(select.findViewById(buttonId));
        // Expects the first child under R.id.wv_list_selector to be a ViewGroup whose direct
        // children are the entries; only TextView entries are compared.
        ViewGroup rows = (ViewGroup) ((ViewGroup) select.findViewById(R.id.wv_list_selector)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof TextView && entry.equals(((TextView) row).getText().toString())) {
                row.performClick();
                // Runs main-looper tasks up to one second ahead, so delayed work started by the
                // click is done before the step returns.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return;
            }
        }
        // Reached only when no TextView entry has exactly this text.
        throw new AssertionError("no entry " + entry);
    }

    /** Taps the row at this adapter position. */
    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }
}
