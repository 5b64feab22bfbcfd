/*
 * Settings tab titled 我的, whose three rows open the feedback screen or PrivacyActivity.
 */
package com.mivebex.tool.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivebex.tool.R;
import com.mivebex.tool.activty.FeedbackActivity;
import com.mivebex.tool.activty.PrivacyActivity;
import com.mivebex.tool.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {

  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_setting_ui;
  }

  @Override
  protected void setupTopBar() {
    topBar.setTitle("我的");
  }

  @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy})
  public void viewClick(View v) {
    // Both policy rows share PrivacyActivity and differ only in the int they pass: policy sends 1
    // and layoutPrivacy sends 0.
    switch (v.getId()) {
      case R.id.feedback:
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intent);
        break;
      case R.id.policy:
        PrivacyActivity.start(getContext(), 1);
        break;
      case R.id.layoutPrivacy:
        PrivacyActivity.start(getContext(), 0);
        break;
      // Other ids are ignored; only the three listed ids are wired to this method.
      default:
        break;
    }
  }
}
