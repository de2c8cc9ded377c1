/*
 * Connects SystemSettingActivity to its layout. The constructor finds each required view in the
 * source view by id and stores it in the matching activity field. It also attaches click listeners
 * to the back and confirm views, and both forward to the activity's onClick. The two clicked views
 * are kept in fields so unbind can remove their listeners; unbind clears every field and may run
 * only once.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  private View view2131231289;

  private View view2131230859;

  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is absent or of another type, and the quoted name
    // identifies the field in that failure.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
    target.et_collection = Utils.findRequiredViewAsType(source, R.id.et_collection, "field 'et_collection'", EditText.class);
    target.et_report = Utils.findRequiredViewAsType(source, R.id.et_report, "field 'et_report'", EditText.class);
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view2131231289 = view;
    // DebouncingOnClickListener ignores a click that follows too closely on another, so a quick
    // double tap on confirm posts one set command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSettingActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.tv_title = null;
    target.ll_progress = null;
    target.tv_loding = null;
    target.et_collection = null;
    target.et_report = null;

    // Removing the listeners drops their references to the activity.
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
  }
}
