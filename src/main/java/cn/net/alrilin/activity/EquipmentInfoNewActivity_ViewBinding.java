/*
 * Binds the tab, pager, title, sync overlay and progress views of activity_table_bar onto
 * EquipmentInfoNewActivity, and routes clicks from head_left, the overlay and the progress view to
 * its onClick. Lookups are required, so a missing id or wrong view type throws with the quoted
 * field or method description. The clickable views are kept so unbind can remove their listeners
 * after nulling the target's fields; unbind may run only once.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;
import cn.net.alrilin.base.NoScrollPager;

import com.google.android.material.tabs.TabLayout;

public class EquipmentInfoNewActivity_ViewBinding implements Unbinder {
  private EquipmentInfoNewActivity target;

  private View rlAsyncLayer2View;
  private View progressbar2View;
  private View headLeftView;

  public EquipmentInfoNewActivity_ViewBinding(EquipmentInfoNewActivity target) {
    // Searches the window's decor view, which needs the content view to be set first;
    // EquipmentInfoNewActivity calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentInfoNewActivity_ViewBinding(final EquipmentInfoNewActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_test, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollPager.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    View view;
    // The overlay gets a click listener, so taps on it are consumed by onClick rather than
    // reaching the views underneath.
    view = Utils.findRequiredView(source, R.id.rl_async_layer2, "field 'rl_async_layer2' and method 'onClick'");
    target.rl_async_layer2 = Utils.castView(view, R.id.rl_async_layer2, "field 'rl_async_layer2'", RelativeLayout.class);
    rlAsyncLayer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.progressbar2, "field 'progressbar2' and method 'onClick'");
    target.progressbar2 = Utils.castView(view, R.id.progressbar2, "field 'progressbar2'", LinearLayout.class);
    progressbar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // head_left has no field on the activity; it is bound only so its click reaches onClick, which
    // finishes the activity.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EquipmentInfoNewActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.head_title = null;
    target.rl_async_layer2 = null;
    target.progressbar2 = null;

    // Listeners are removed because each one captures the activity through target.
    rlAsyncLayer2View.setOnClickListener(null);
    rlAsyncLayer2View = null;
    progressbar2View.setOnClickListener(null);
    progressbar2View = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
  }
}
