/*
 * Checks a screen in a Robolectric test for controls and texts that a user could not see or touch,
 * and drives taps the way a finger would. look first idles the main looper and saves a picture
 * through Shell. It then walks the view tree from the dialog's or the activity's decor view,
 * carrying along whether any ancestor scrolls across or down. walk decides which views count as
 * controls and asks fault about each one, and fault uses hit to find the view that a touch at the
 * control's middle would reach. Faults come back as text lines that name the screen, the view, its
 * size and its place.
 */
package com.torvolia.unionpay.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks at a screen as a phone user sees it: each control or text that shows must have a size,
 * lie inside the window (or inside something that scrolls it into view) and take the touch at
 * its middle. Saves a picture of the screen under target/screens/phone.
 */
public final class Phone {

    /** The qualifiers of a 360 x 740 dp phone. */
    public static final String QUALIFIERS = "w360dp-h740dp-port-xhdpi";

    private Phone() {
    }

    /** Saves the screen (the dialog on top when given) and returns what a user can't see or reach. */
    public static List<String> look(Activity activity, Dialog dialog, String name) throws Exception {
        // Idling first lets queued layout passes and posted work finish, so the sizes and places
        // read below are current.
        shadowOf(Looper.getMainLooper()).idle();
        Shell.save(activity, dialog, "phone/" + name + ".png");
        // When a dialog is given, its window is walked instead of the activity's, so the screen
        // under the dialog is not checked.
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        // root is passed both as the top of the tree and as the first view to visit, and walk
        // never checks the root itself as a control. Both scroll flags start false.
        walk(name, root, root, false, false, faults);
        return faults;
    }

    /** Touches the middle of the view as a finger would, through the window, and lets the tap run. */
    public static void tap(Activity activity, View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the view shows, so tapping a hidden
        // view fails the test instead of landing on some other view.
        if (!view.getGlobalVisibleRect(shown)) {
            throw new AssertionError(name(view) + " is not on the screen to be touched");
        }
        long now = android.os.SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        // Both events go to the decor view, so whatever view lies on top at that point takes the
        // touch, and a covered view is not reached. For a shown rect of 100,200 to 300,260, both
        // events land at 200,230, with the up event 50 ms after the down.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
        // Idling after the up event runs any click work posted from it before the caller looks at
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Visits v and its children depth-first. Once scrollsX or scrollsY becomes true, it stays true
     * for the whole subtree below that view.
     */
    private static void walk(String screen, View root, View v, boolean scrollsX, boolean scrollsY, List<String> faults) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty TextView is not a control, but an EditText always is, even when it is empty.
        boolean emptyText = v instanceof TextView && !(v instanceof EditText) && ((TextView) v).length() == 0;
        // An ImageView counts only when it has an id, so an unclickable image without one is not
        // checked.
        boolean control = v.isClickable() || v instanceof EditText
                || (v instanceof TextView && !emptyText) || (v instanceof ImageView && v.getId() != View.NO_ID);
        if (control && v != root) {
            String fault = fault(root, v, scrollsX, scrollsY);
            if (fault != null) {
                int[] at = new int[2];
                v.getLocationInWindow(at);
                faults.add(screen + ": " + name(v) + " " + fault + " (" + v.getWidth() + "x" + v.getHeight() + " at " + at[0] + "," + at[1] + ")");
            }
        }
        if (v instanceof ViewGroup) {
            // A RecyclerView counts as scrolling across only when it has a horizontal
            // LinearLayoutManager. Any other RecyclerView, including one with no layout manager,
            // counts as scrolling down.
            boolean x = scrollsX || v instanceof HorizontalScrollView || v instanceof ViewPager || horizontalList(v);
            boolean y = scrollsY || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof AbsListView
                    || (v instanceof RecyclerView && !horizontalList(v)) || pulls(v);
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(screen, root, ((ViewGroup) v).getChildAt(i), x, y, faults);
            }
        }
    }

    /** A pull-to-refresh layout keeps its header and footer out of view till a pull shows them. */
    private static boolean pulls(View v) {
        // The match is on the runtime class's name prefix, so a subclass declared in another
        // package is not caught.
        return v.getClass().getName().startsWith("com.scwang.smartrefresh") || v.getClass().getName().startsWith("com.aspsine");
    }

    /**
     * A LinearLayoutManager subclass also passes the instanceof check, and its orientation decides
     * the answer.
     */
    private static boolean horizontalList(View v) {
        return v instanceof RecyclerView && ((RecyclerView) v).getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) ((RecyclerView) v).getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
    }

    /**
     * Returns null when the view is fine. Otherwise it returns the text of the first check that
     * fails, in this order: size, shown at all, width, height, touch.
     */
    private static String fault(View root, View v, boolean scrollsX, boolean scrollsY) {
        // A view with no size fails even inside a scroller, because scrolling cannot bring it into
        // view.
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            return "is 0 px";
        }
        Rect shown = new Rect();
        if (!v.getGlobalVisibleRect(shown)) {
            // Inside any scroller, a view that is wholly out of view is taken as reachable by
            // scrolling.
            return scrollsX || scrollsY ? null : "is off the screen or clipped away";
        }
        // One pixel of slack covers rounding: a 200 px wide view showing 199 px passes, but one
        // showing 198 px fails.
        if (shown.width() < v.getWidth() - 1 && !scrollsX) {
            return "is cut off at the side (" + shown.width() + " of " + v.getWidth() + " px show)";
        }
        if (shown.height() < v.getHeight() - 1 && !scrollsY) {
            return "is cut off at the top or bottom (" + shown.height() + " of " + v.getHeight() + " px show)";
        }
        // The touch check runs only for clickable views that have no scrolling ancestor.
        if (v.isClickable() && !scrollsX && !scrollsY) {
            View hit = hit(root, shown.centerX(), shown.centerY());
            // The check passes when the hit view is v or lies inside v, such as a clickable child
            // within a clickable row. A null hit means nothing clickable lies at that point.
            if (hit != v && (hit == null || !inside(hit, v))) {
                return "is covered by " + (hit == null ? "nothing that takes the touch" : name(hit));
            }
        }
        return null;
    }

    /** The view that takes a touch at x, y in the window: the last drawn, deepest clickable one there. */
    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        Rect box = new Rect();
        // A view that shows nowhere, or does not cover the point, cannot take the touch, and none
        // of its children are searched.
        if (!v.getGlobalVisibleRect(box) || !box.contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are tried from last to first because later children draw on top, and the
            // first non-null answer wins.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = hit(g.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // A group with no clickable child at the point answers for itself when it is clickable or
        // long-clickable.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static boolean inside(View v, View ancestor) {
        // Walks up the parents, starting with v itself, and stops at a parent that is not a View,
        // such as the window's view root.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String name(View v) {
        // Only ids at or above 0x01000000 are looked up as resource entry names. Other ids, and
        // NO_ID, add no id part.
        String id = v.getId() == View.NO_ID || v.getId() < 0x01000000 ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        return v.getClass().getSimpleName() + id + text;
    }
}
