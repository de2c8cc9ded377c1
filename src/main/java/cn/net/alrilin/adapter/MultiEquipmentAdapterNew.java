/*
 * List adapter whose convert binds nothing, so each row shows its inflated layout unchanged
 * regardless of the EquipmentNew item it holds.
 */
package cn.net.alrilin.adapter;

import cn.net.alrilin.entity.EquipmentNew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MultiEquipmentAdapterNew extends BaseQuickAdapter<EquipmentNew.DataBean.ListBean, BaseViewHolder> {
    public MultiEquipmentAdapterNew(int layoutResId, List<EquipmentNew.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentNew.DataBean.ListBean item) {
    }
}
