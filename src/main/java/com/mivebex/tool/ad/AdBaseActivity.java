package com.mivebex.tool.ad;

import android.widget.FrameLayout;

import com.mivebex.tool.base.BaseActivity;

/**
 * Activity base with the ad hooks. Ads are not part of this build: the ad calls show nothing and
 * go straight on.
 */
public abstract class AdBaseActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initData() {
        initViews();
    }

    protected void initViews() {
    }

    @Override
    protected void onPermissionReturn() {
        super.onPermissionReturn();
        refreshData();
    }

    protected void refreshData() {
    }

    /**
     * Interstitial before the chosen action, then the action in onPostInit.
     */
    protected void showOperationMenu() {
        onPostInit();
    }

    protected void onPostInit() {
    }

    protected void showAd(FrameLayout container) {
    }

    protected void showBannerAd(FrameLayout container) {
    }
}
