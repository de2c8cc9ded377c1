/*
 * Binds AddressActivity's annotated fields and click handlers in Butter Knife's generated form.
 * The constructor looks up each required view under the source root, the decor view by default,
 * and assigns it to the activity. It then attaches debouncing listeners to head_left and tv_sure
 * that both forward to onClick. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may run only once.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

import com.baidu.mapapi.map.MapView;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View headLeftView;

  private View tvSureView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if a view is missing or of the wrong type, instead
    // of leaving a null field.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.et_keyWord = Utils.findRequiredViewAsType(source, R.id.et_keyWord, "field 'et_keyWord'", EditText.class);
    target.recycler_key_result = Utils.findRequiredViewAsType(source, R.id.recycler_key_result, "field 'recycler_key_result'", RecyclerView.class);
    target.recycler_poi_result = Utils.findRequiredViewAsType(source, R.id.recycler_poi_result, "field 'recycler_poi_result'", RecyclerView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    // Rapid repeat taps are dropped by the debouncing listener before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // target is the already-unbound marker, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.et_keyWord = null;
    target.recycler_key_result = null;
    target.recycler_poi_result = null;
    target.map = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
