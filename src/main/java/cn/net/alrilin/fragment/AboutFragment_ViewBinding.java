/*
 * Connects AboutFragment's seven TextView fields to views in the inflated layout and later
 * disconnects them. The constructor looks each view up by id and type and fails immediately if one
 * is absent or of another class. unbind first clears its own target reference and then nulls every
 * field on the fragment.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.emcpContent_overview = Utils.findRequiredViewAsType(source, R.id.emcpContent_overview, "field 'emcpContent_overview'", TextView.class);
    target.emcpContent1 = Utils.findRequiredViewAsType(source, R.id.emcpContent1, "field 'emcpContent1'", TextView.class);
    target.emcpContent2_1 = Utils.findRequiredViewAsType(source, R.id.emcpContent2_1, "field 'emcpContent2_1'", TextView.class);
    target.emcpContent2_2 = Utils.findRequiredViewAsType(source, R.id.emcpContent2_2, "field 'emcpContent2_2'", TextView.class);
    target.emcpContent3 = Utils.findRequiredViewAsType(source, R.id.emcpContent3, "field 'emcpContent3'", TextView.class);
    target.emcpContent4 = Utils.findRequiredViewAsType(source, R.id.emcpContent4, "field 'emcpContent4'", TextView.class);
    target.emcpContent5 = Utils.findRequiredViewAsType(source, R.id.emcpContent5, "field 'emcpContent5'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emcpContent_overview = null;
    target.emcpContent1 = null;
    target.emcpContent2_1 = null;
    target.emcpContent2_2 = null;
    target.emcpContent3 = null;
    target.emcpContent4 = null;
    target.emcpContent5 = null;
  }
}
