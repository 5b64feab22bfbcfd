/*
 * Home tab with six buttons that each open a transfer or media screen, but only after an ad step.
 * A click stores the button's number, 1 to 6, in selectedIndex and calls showAd().
 * dispatchSelection later reads that number, posts the navigation onto the top bar's message
 * queue, and resets the index to -1. Buttons 1 and 2 check the shared AppConstants transfer state
 * before choosing a screen. Buttons 3 to 6 first request MANAGE_EXTERNAL_STORAGE and open their
 * screen only from the granted callback.
 */
package com.mivebex.tool.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivebex.tool.R;
import com.mivebex.tool.activty.SendMiddleActivity;
import com.mivebex.tool.activty.TransmissionActivity;
import com.mivebex.tool.activty.WaitingConnectionActivity;
import com.mivebex.tool.activty.WjActivity;
import com.mivebex.tool.activty.YPActivity;
import com.mivebex.tool.ad.AdFragment;
import com.mivebex.tool.config.AppConstants;
import com.mivebex.tool.util.PermissionHelper;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFrament extends AdFragment {
  @BindView(R.id.qib1)
  QMUIAlphaImageButton qib1;
  @BindView(R.id.qib2)
  ImageView qib2;
  @BindView(R.id.qib3)
  QMUIAlphaImageButton qib3;
  @BindView(R.id.qib4)
  QMUIAlphaImageButton qib4;
  @BindView(R.id.qib5)
  QMUIAlphaImageButton qib5;
  @BindView(R.id.qib6)
  QMUIAlphaImageButton qib6;
  @BindView(R.id.topbar)
  QMUITopBarLayout topbar;


  /**
   * -1 means no choice is pending; onClick sets 1 to 6, and dispatchSelection clears it after
   * acting.
   */
  private int selectedIndex = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_ui;
  }

  @Override
  protected void setupTopBar() {
    topbar.setTitle("数据互传");
  }


  @OnClick({R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib5, R.id.qib6})
  public void onClick(View view) {
    int position = -1;
    // An id outside the six buttons returns early, so selectedIndex and the ad step are left
    // untouched.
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
      case R.id.qib5:
        position = 5;
        break;
      case R.id.qib6:
        position = 6;
        break;
      default:
        return;
    }

    // Stored before showAd() so the number is in place whenever dispatchSelection runs.
    selectedIndex = position;
    showAd();

  }

  @Override
  protected void dispatchSelection() {
    // Posting defers the switch until the top bar's queued work runs on the UI thread, instead of
    // acting inside the current call.
    topbar.post(new Runnable() {
      @Override
      public void run() {
        switch (selectedIndex) {
          case 1: {//发送文件
            // The waiting screen opens when either the media list or the address is empty; the
            // busy toast shows only when both are non-empty.
            if (AppConstants.mediaModels.isEmpty() || AppConstants.address.isEmpty()) {
              startActivity(new Intent(activity, WaitingConnectionActivity.class));
            } else {
              Toast.makeText(activity, "正在发送中，请稍后...", Toast.LENGTH_SHORT).show();
            }

          }
          break;
          case 2: {//接收文件
            // With both shared values set, the transfer screen opens; otherwise receiveState 1
            // shows a busy toast and any other value opens SendMiddleActivity.
            if (AppConstants.mediaModels.isEmpty() || AppConstants.address.isEmpty()) {
              if (AppConstants.receiveState == 1) {
                Toast.makeText(activity, "正在接收中，请稍后...", Toast.LENGTH_SHORT).show();
              } else {
                startActivity(new Intent(activity, SendMiddleActivity.class));
              }

            } else {
              startActivity(new Intent(activity, TransmissionActivity.class));
            }
          }
          break;
          case 3: {
            // WjActivity starts only from onGranted, so no screen opens unless the permission
            // request succeeds.
            PermissionHelper.request(activity, new PermissionHelper.Callback() {
              @Override
              public void onGranted() {
                startActivity(new Intent(activity, WjActivity.class));
              }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
          }
          break;
          case 4: {//视频
            PermissionHelper.request(activity, new PermissionHelper.Callback() {
              @Override
              public void onGranted() {

                // Cases 4 to 6 differ only in the extras set here: type 2 with 视频, type 1 with 图片,
                // and type 3 with 音频.
                Intent Mintent = new Intent(activity, YPActivity.class);
                Mintent.putExtra("title", "视频");
                Mintent.putExtra("type", 2);
                startActivity(Mintent);

              }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);

          }
          break;
          case 5: {//图片

            PermissionHelper.request(activity, new PermissionHelper.Callback() {
              @Override
              public void onGranted() {
                Intent i = new Intent(activity, YPActivity.class);
                Intent Mintent = new Intent(activity, YPActivity.class);
                Mintent.putExtra("title", "图片");
                Mintent.putExtra("type", 1);
                startActivity(Mintent);
              }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);

          }
          break;
          case 6: {//音频

            PermissionHelper.request(activity, new PermissionHelper.Callback() {
              @Override
              public void onGranted() {


                Intent Mintent = new Intent(activity, YPActivity.class);
                Mintent.putExtra("title", "音频");
                Mintent.putExtra("type", 3);
                startActivity(Mintent);
              }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);

          }
          break;
        }
        // Cleared after every branch, including an unmatched index, so a later dispatch without a
        // new click does nothing.
        selectedIndex = -1;
      }
    });
  }


}
