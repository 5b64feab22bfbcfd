package com.mivebex.tool.ad;

import com.mivebex.tool.base.BaseFragment;

/**
 * Fragment base with the ad hook. Ads are not part of this build: showAd goes straight on to the
 * action chosen before it.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showAd() {
        dispatchSelection();
    }

    protected void dispatchSelection() {
        onItemMenuAction();
    }

    protected void onItemMenuAction() {
    }
}
