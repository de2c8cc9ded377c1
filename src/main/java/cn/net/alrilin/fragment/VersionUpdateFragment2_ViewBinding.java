/*
 * Looks up each view field of VersionUpdateFragment2 by id in the inflated layout and assigns it,
 * then clears them all on unbind. ButterKnife.bind in initView creates this binder, and
 * findRequiredViewAsType fails when an id is missing or its view has the wrong type.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class VersionUpdateFragment2_ViewBinding implements Unbinder {
  private VersionUpdateFragment2 target;

  /**
   * The quoted field names only appear in the error raised when a lookup fails.
   */
  public VersionUpdateFragment2_ViewBinding(VersionUpdateFragment2 target, View source) {
    this.target = target;

    target.load_curversion = Utils.findRequiredViewAsType(source, R.id.load_curversion, "field 'load_curversion'", TextView.class);
    target.load_detail = Utils.findRequiredViewAsType(source, R.id.load_detail, "field 'load_detail'", TextView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.load_promp = Utils.findRequiredViewAsType(source, R.id.load_promp, "field 'load_promp'", TextView.class);
    target.load_pbar = Utils.findRequiredViewAsType(source, R.id.load_pbar, "field 'load_pbar'", ProgressBar.class);
    target.load_schedule = Utils.findRequiredViewAsType(source, R.id.load_schedule, "field 'load_schedule'", TextView.class);
    target.load_msg = Utils.findRequiredViewAsType(source, R.id.load_msg, "field 'load_msg'", TextView.class);
    target.load_start = Utils.findRequiredViewAsType(source, R.id.load_start, "field 'load_start'", Button.class);
    target.tv_filings = Utils.findRequiredViewAsType(source, R.id.tv_filings, "field 'tv_filings'", TextView.class);
  }

  /**
   * unbind may run once: it nulls target first, so a second call throws, and clearing the fields
   * drops the fragment's references to the views.
   */
  @Override
  public void unbind() {
    VersionUpdateFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.load_curversion = null;
    target.load_detail = null;
    target.ll_loading = null;
    target.load_promp = null;
    target.load_pbar = null;
    target.load_schedule = null;
    target.load_msg = null;
    target.load_start = null;
    target.tv_filings = null;
  }
}
