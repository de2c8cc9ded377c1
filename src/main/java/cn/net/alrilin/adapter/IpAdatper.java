/*
 * Binds one address string per row of the given layout, which must hold user_name and user_clear
 * views; the rows follow the order of the list given to the constructor.
 */
package cn.net.alrilin.adapter;

import cn.net.alrilin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 服务器地址历史列表：每行显示一个地址，右侧按钮删除该地址
 */
public class IpAdatper extends BaseQuickAdapter<String, BaseViewHolder> {

    public IpAdatper(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.user_name, item);
        // 删除按钮的点击交给 OnItemChildClickListener
        helper.addOnClickListener(R.id.user_clear);
    }
}
