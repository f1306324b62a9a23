// Stand-in for com.gcssloop.widget.PagerConfig (pager-grid): the settings every pager-grid shares,
// the fling speed that turns the page and the scroll speed of a page turn.
package com.gcssloop.widget;

public class PagerConfig {
    private static int sFlingThreshold = 1000;
    private static float sMillisecondsPreInch = 60f;

    public static int getFlingThreshold() {
        return sFlingThreshold;
    }

    public static void setFlingThreshold(int flingThreshold) {
        sFlingThreshold = flingThreshold;
    }

    public static float getMillisecondsPreInch() {
        return sMillisecondsPreInch;
    }

    public static void setMillisecondsPreInch(float millisecondsPreInch) {
        sMillisecondsPreInch = millisecondsPreInch;
    }
}
