/*
 * Connects an EquipInfoFragment's view fields to the views in a source layout and sends clicks on
 * three of those views to the fragment's onClick. The constructor looks up each required view by
 * resource id, casts it to the expected widget type and stores it on the fragment. It also keeps
 * the three clickable views so their listeners can be removed later. unbind clears everything it
 * set and may run only once after construction.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class EquipInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks that the bindings are already cleared.
   */
  private EquipInfoFragment target;

  /**
   * Kept only so unbind can detach the listener; the fragment's own field for this view is cleared
   * separately.
   */
  private View viewAddressDetail;

  private View viewChangeTemplate;

  private View viewRefresh;

  public EquipInfoFragment_ViewBinding(final EquipInfoFragment target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.activity_equipment_info_img, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_equipment_info_title, "field 'title'", TextView.class);
    // A single lookup serves both the field and the click listener; the description string names
    // both so a missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.activity_equipment_info_address_detail, "field 'address_detail' and method 'onClick'");
    target.address_detail = Utils.castView(view, R.id.activity_equipment_info_address_detail, "field 'address_detail'", TextView.class);
    viewAddressDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, so the fragment has to tell the sources apart
        // by the view passed in, for example by its id.
        target.onClick(p0);
      }
    });
    target.note = Utils.findRequiredViewAsType(source, R.id.activity_equipment_info_note, "field 'note'", TextView.class);
      target.tv_equip_code = Utils.findRequiredViewAsType(source, R.id.tv_equip_code, "field 'tv_equip_code'", TextView.class);
      target.tv_made_time = Utils.findRequiredViewAsType(source, R.id.tv_made_time, "field 'tv_made_time'", TextView.class);
      target.tv_install_time = Utils.findRequiredViewAsType(source, R.id.tv_install_time, "field 'tv_install_time'", TextView.class);
      target.tv_keep_repaire_time = Utils.findRequiredViewAsType(source, R.id.tv_keep_repaire_time, "field 'tv_keep_repaire_time'", TextView.class);
      target.tv_keep_make_from_company = Utils.findRequiredViewAsType(source, R.id.tv_keep_make_from_company, "field 'tv_keep_make_from_company'", TextView.class);
      target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
      target.ll_template_layer = Utils.findRequiredViewAsType(source, R.id.ll_template_layer, "field 'll_template_layer'", LinearLayout.class);
      target.tv_template_name = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'tv_template_name'", TextView.class);

      view = Utils.findRequiredView(source, R.id.ll_change_template, "field 'll_change_template' and method 'onClick'");
    target.ll_change_template = Utils.castView(view, R.id.ll_change_template, "field 'll_change_template'", LinearLayout.class);
    viewChangeTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The refresh button gets a listener but no fragment field, which is why the lookup
    // description mentions only the method.
    view = Utils.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EquipInfoFragment target = this.target;
    // A second unbind call fails here instead of running the clearing steps again on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.address_detail = null;
    target.note = null;
      target.tv_equip_code = null;
      target.tv_made_time = null;
      target.tv_install_time = null;
      target.tv_keep_repaire_time = null;
      target.tv_keep_make_from_company = null;
      target.rl_empty = null;
      target.ll_template_layer = null;
      target.tv_template_name = null;
      target.ll_change_template = null;

    // The anonymous listeners capture the fragment, so detaching them stops these views from
    // keeping it reachable after unbind.
    viewAddressDetail.setOnClickListener(null);
    viewAddressDetail = null;
    viewChangeTemplate.setOnClickListener(null);
    viewChangeTemplate = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
