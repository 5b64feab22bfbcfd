/*
 * Quotes tab titled 语录 that binds a list and top bar and gives dispatchSelection an empty body.
 */
package com.mivebex.tool.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivebex.tool.R;
import com.mivebex.tool.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment extends AdFragment {
  /**
   * Bound here, but no adapter or data is attached in this class.
   */
  @BindView(R.id.list)
  RecyclerView list;
  @BindView(R.id.topbar)
  QMUITopBarLayout topbar;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tab4;
  }

  @Override
  protected void setupTopBar() {
    topbar.setTitle("语录");
  }

  @Override
  protected void dispatchSelection() {

  }

}
