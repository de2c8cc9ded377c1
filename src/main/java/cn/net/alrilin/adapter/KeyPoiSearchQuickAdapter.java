/*
 * Binds Baidu map PoiInfo search results to rows of a BaseQuickAdapter list, one per entry, each
 * showing the place's address and name joined by a hyphen.
 */
package cn.net.alrilin.adapter;

import cn.net.alrilin.R;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 关键字搜索到的地点列表，行内容与 PoiSearchQuickAdapter 相同（"地址-名称"），但数据直接是 PoiInfo，没有选中状态
 */
public class KeyPoiSearchQuickAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public KeyPoiSearchQuickAdapter(int layoutResId, List<PoiInfo> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this for each row it binds; a null address or name shows as the text
     * "null", because string concatenation converts null that way.
     */
    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.text, item.address + "-" + item.name);
    }
}
