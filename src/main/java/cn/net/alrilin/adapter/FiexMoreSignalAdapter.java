/*
 * Binds signal rows showing a title and a value, plus, when built in feedback mode, a write result
 * coloured by success.
 */
package cn.net.alrilin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.FiexMoreSignalBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FiexMoreSignalAdapter extends BaseQuickAdapter<FiexMoreSignalBean, BaseViewHolder> {

  /**
   * Fixed at construction; it decides for all rows whether the result column and divider show.
   */
  private boolean feedback;

  public FiexMoreSignalAdapter(int layoutResId, boolean feedback) {
    super(layoutResId);
    this.feedback = feedback;
  }

  @Override protected void convert(BaseViewHolder helper, FiexMoreSignalBean item) {
    // A non-empty mapString is shown with the raw value in brackets, e.g. "On" and "1" give
    // "On(1)"; otherwise only the value.
    helper.setText(R.id.tv_siganl, item.title)
        .setText(R.id.tv_value,
            TextUtils.isEmpty(item.mapString) ? item.value : item.mapString + "(" + item.value + ")");
    View view = helper.getView(R.id.view_splite);
    TextView tv_result = helper.getView(R.id.tv_result);
    if (feedback) {
      view.setVisibility(View.VISIBLE);
      tv_result.setVisibility(View.VISIBLE);
      // A failed write shows the item's own message in red.
      if (item.writeSuccess) {
        tv_result.setText(helper.itemView.getContext().getString(R.string.write_success));
        tv_result.setTextColor(helper.itemView.getContext().getColor(R.color.color_33CC00));
      } else {
        tv_result.setText(item.message);
        tv_result.setTextColor(helper.itemView.getContext().getColor(R.color.color_D02C2D));
      }
    } else {
      view.setVisibility(View.GONE);
      tv_result.setVisibility(View.GONE);
    }
  }
}
