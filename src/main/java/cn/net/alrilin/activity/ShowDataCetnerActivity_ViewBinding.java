/*
 * Binds the views of ShowDataCetnerActivity's layout onto the activity's fields and clears them
 * again. The constructor looks up each view by resource id under a root view and casts it to the
 * field's type; a lookup that finds no matching view makes ButterKnife's required-view helper
 * throw, so the layout must contain every id used here. unbind() nulls every field and can run
 * only once per binding.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

import com.tencent.smtt.sdk.WebView;

public class ShowDataCetnerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; unbind() sets it to null so a second call can be
   * detected.
   */
  private ShowDataCetnerActivity target;

  public ShowDataCetnerActivity_ViewBinding(ShowDataCetnerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs, or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view tree holding these ids can be the search root, not only the activity window.
   */
  public ShowDataCetnerActivity_ViewBinding(ShowDataCetnerActivity target, View source) {
    this.target = target;

    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.head_left = Utils.findRequiredViewAsType(source, R.id.head_left, "field 'head_left'", ImageButton.class);
    target.head_home = Utils.findRequiredViewAsType(source, R.id.head_home, "field 'head_home'", ImageButton.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    // Both web views are the X5 WebView class from the Tencent SDK, not the platform WebView, so
    // the layout must declare that same class or the typed lookup fails.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.webview_temp = Utils.findRequiredViewAsType(source, R.id.webview_temp, "field 'webview_temp'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.head_operate = Utils.findRequiredViewAsType(source, R.id.head_operate, "field 'head_operate'", ImageButton.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageButton.class);
    target.head_condition = Utils.findRequiredViewAsType(source, R.id.head_condition, "field 'head_condition'", LinearLayout.class);
    target.tv_gongneng = Utils.findRequiredViewAsType(source, R.id.tv_gongneng, "field 'tv_gongneng'", TextView.class);
    target.cur_btn_equ_screen = Utils.findRequiredViewAsType(source, R.id.cur_btn_equ_screen, "field 'cur_btn_equ_screen'", Button.class);
    target.cur_btn_equ_screen_port = Utils.findRequiredViewAsType(source, R.id.cur_btn_equ_screen_port, "field 'cur_btn_equ_screen_port'", Button.class);
    target.cur_btn_exit = Utils.findRequiredViewAsType(source, R.id.cur_btn_exit, "field 'cur_btn_exit'", Button.class);
  }

  @Override
  public void unbind() {
    ShowDataCetnerActivity target = this.target;
    // A second unbind() fails fast instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding drops its reference to the activity.
    this.target = null;

    target.tmpid_ll_head = null;
    target.head_title = null;
    target.head_left = null;
    target.head_home = null;
    target.rl_content = null;
    target.webview = null;
    target.webview_temp = null;
    target.progressbar = null;
    target.head_operate = null;
    target.head_right = null;
    target.head_condition = null;
    target.tv_gongneng = null;
    target.cur_btn_equ_screen = null;
    target.cur_btn_equ_screen_port = null;
    target.cur_btn_exit = null;
  }
}
