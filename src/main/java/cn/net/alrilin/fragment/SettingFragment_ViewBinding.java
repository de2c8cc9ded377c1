/*
 * ButterKnife binding for SettingFragment: the constructor finds each view by id in the inflated
 * source, fills the fragment's fields and routes clicks on six views to SettingFragment.onClick.
 * unbind reverses this by clearing the fields and listeners, and it can run only once.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null target means the bindings are already cleared.
   */
  private SettingFragment target;

  /**
   * Each view given a listener is kept so that unbind can detach that listener later.
   */
  private View viewPushImgbtn;

  private View viewScreenImgbtn;

  private View viewGroupImgbtn;

  private View viewLlWebSetting;

  private View viewBtnChangePassword;

  private View viewBtnSetting;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method for the error report.
    view = Utils.findRequiredView(source, R.id.push_imgbtn, "field 'push_imgbtn' and method 'onClick'");
    target.push_imgbtn = Utils.castView(view, R.id.push_imgbtn, "field 'push_imgbtn'", ImageView.class);
    viewPushImgbtn = view;
    // Every forwarding listener calls the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_imgbtn, "field 'screen_imgbtn' and method 'onClick'");
    target.screen_imgbtn = Utils.castView(view, R.id.screen_imgbtn, "field 'screen_imgbtn'", ImageView.class);
    viewScreenImgbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_imgbtn, "field 'group_imgbtn' and method 'onClick'");
    target.group_imgbtn = Utils.castView(view, R.id.group_imgbtn, "field 'group_imgbtn'", ImageView.class);
    viewGroupImgbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_web_setting, "field 'll_web_setting' and method 'onClick'");
    target.ll_web_setting = Utils.castView(view, R.id.ll_web_setting, "field 'll_web_setting'", LinearLayout.class);
    viewLlWebSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_web_flag gets only a field and no click listener, so no view member is kept for it.
    target.tv_web_flag = Utils.findRequiredViewAsType(source, R.id.tv_web_flag, "field 'tv_web_flag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btn_change_password' and method 'onClick'");
    target.btn_change_password = Utils.castView(view, R.id.btn_change_password, "field 'btn_change_password'", LinearLayout.class);
    viewBtnChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_setting gets a listener but no field, and its view is kept only so that unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onClick'");
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the fragment holds no views after unbinding.
    target.push_imgbtn = null;
    target.screen_imgbtn = null;
    target.group_imgbtn = null;
    target.ll_web_setting = null;
    target.tv_web_flag = null;
    target.btn_change_password = null;

    // Each listener is detached before its reference is dropped.
    viewPushImgbtn.setOnClickListener(null);
    viewPushImgbtn = null;
    viewScreenImgbtn.setOnClickListener(null);
    viewScreenImgbtn = null;
    viewGroupImgbtn.setOnClickListener(null);
    viewGroupImgbtn = null;
    viewLlWebSetting.setOnClickListener(null);
    viewLlWebSetting = null;
    viewBtnChangePassword.setOnClickListener(null);
    viewBtnChangePassword = null;
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
  }
}
