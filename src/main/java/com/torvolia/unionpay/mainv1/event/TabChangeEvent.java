/*
 * Event naming a tab to show. tab and refresh are set only in the constructors and have no
 * setters, so an event cannot change after it is posted.
 */
package com.torvolia.unionpay.mainv1.event;

/**
 * Names the main tab or sub-page to show. refresh is false unless given.
 */
public class TabChangeEvent {
    private String tab;
    private boolean refresh;

    public TabChangeEvent(String tab) {
        this.tab = tab;
    }

    public TabChangeEvent(String tab, boolean refresh) {
        this.tab = tab;
        this.refresh = refresh;
    }

    public String getTab() {
        return tab;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
