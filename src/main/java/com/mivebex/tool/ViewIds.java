/*
 * Collects layout view ids as named constants, each copied from the matching R.id entry. The
 * private constructor keeps the class from being instantiated.
 */
package com.mivebex.tool;

/**
 * The view ids that the activities look up by name.
 */
public final class ViewIds {
    public static final int top_bar = R.id.top_bar;
    public static final int tv_home_folder = R.id.tv_home_folder;
    public static final int recycler_home = R.id.recycler_home;
    public static final int empty_view = R.id.empty_view;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int ad_container = R.id.ad_container;
    public static final int recycler_transmission = R.id.recycler_transmission;
    /**
     * A separate R.id entry from top_bar above, so the two names are not interchangeable.
     */
    public static final int topBar = R.id.topBar;
    public static final int recyclerMine = R.id.recyclerMine;
    public static final int bannerContainer = R.id.bannerContainer;

    private ViewIds() {
    }
}
