/*
 * Toolbox tab with four buttons that open utility screens after an ad step. onClick maps the
 * button to 1 to 4 in selectedIndex and calls showAd(). dispatchSelection then posts the matching
 * screen start to the top bar's queue and resets the index to -1. Unlike the home tab, it checks
 * no permission or shared state.
 */
package com.mivebex.tool.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivebex.tool.R;
import com.mivebex.tool.activty.CurrengtTemActivity;
import com.mivebex.tool.activty.NetUtilActivity;
import com.mivebex.tool.activty.PmjcActivity;
import com.mivebex.tool.activty.RiQiActivity;
import com.mivebex.tool.ad.AdFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab2Frament extends AdFragment {
  @BindView(R.id.qib1)
  QMUIAlphaImageButton qib1;
  @BindView(R.id.iv)
  ImageView iv;
  @BindView(R.id.qib2)
  QMUIAlphaImageButton qib2;
  @BindView(R.id.qib3)
  QMUIAlphaImageButton qib3;
  @BindView(R.id.qib4)
  QMUIAlphaImageButton qib4;
  @BindView(R.id.topbar)
  QMUITopBarLayout topbar;

  /**
   * -1 means nothing is pending; a click sets 1 to 4 for dispatchSelection.
   */
  private int selectedIndex = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tab2;
  }

  @Override
  protected void setupTopBar() {
    topbar.setTitle("功能箱");
  }


  @OnClick({R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4})
  public void onClick(View view) {
    int position = -1;
    // Unknown ids return early, leaving selectedIndex and the ad untouched.
    switch (view.getId()) {
      case R.id.qib1:
        position = 1;
        break;
      case R.id.qib2:
        position = 2;
        break;
      case R.id.qib3:
        position = 3;
        break;
      case R.id.qib4:
        position = 4;
        break;
      default:
        return;
    }

    selectedIndex = position;
    showAd();
  }

  @Override
  protected void dispatchSelection() {
    topbar.post(new Runnable() {
      @Override
      public void run() {
        switch (selectedIndex) {
          case 1: {
            startActivity(new Intent(getActivity(), CurrengtTemActivity.class));
          }
          break;
          case 2: {
            // NetUtilActivity is started through its own static helper with argument 0 rather than
            // through a plain Intent.
            NetUtilActivity.start(getContext(), 0);
          }
          break;
          case 3: {
            startActivity(new Intent(getActivity(), RiQiActivity.class));

          }
          break;
          case 4: {
            startActivity(new Intent(getActivity(), PmjcActivity.class));
          }
          break;

        }
        // The reset runs after any branch, so a repeated dispatch without a click starts nothing.
        selectedIndex = -1;
      }
    });
  }
}
