/*
 * Renders a list whose rows each host a nested RecyclerView: type 0 rows list equipment through a
 * newly built MultiEquipPagerQuickAdapter, and type 1 rows list group titles through one shared
 * EgGroupTitleQuickAdapter. Tapping an equipment row or one of its buttons starts the
 * current-data, history-list, chart or alarm screen for that device. Tapping a group title is
 * handed back through clickGroupListener. The equipment adapter from the latest bind is kept in a
 * field so stopAnims and startAnims can reach it from the host.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.MultiAlarmDataActivity;
import cn.net.alrilin.activity.MultiChartActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.MultiHistoryListActivity;
import cn.net.alrilin.bean.EGGruopMergeBean;
import cn.net.alrilin.bean.EgGroupDataBean;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.widget.MyDividerItemDecoration;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EGGruipMultItemAdapter extends BaseMultiItemQuickAdapter<EGGruopMergeBean, BaseViewHolder> {

    /**
     * Used to read the display width, to build the nested layout managers and adapters, and to
     * start every screen opened from a row.
     */
    private Context context;
    private EgGroupTitleQuickAdapter egGroupTitleQuickAdapter;
    /**
     * Reassigned on every type 0 bind, so it always refers to the adapter of the most recently
     * bound equipment row.
     */
    private MultiEquipPagerQuickAdapter multiEquipPagerQuickAdapter;
    /**
     * Created on the first type 0 bind and attached to the list bound at that moment.
     */
    private MyDividerItemDecoration myDividerItemDecoration;
    /**
     * Receives group-title taps from type 1 rows.
     */
    private clickGroupListener listener;


    /**
     * Each bean's item type selects the branch in convert; only types 0 and 1 are registered, and
     * both must provide a view with id recycler_list.
     */
    public EGGruipMultItemAdapter(List<EGGruopMergeBean> data, Context context, clickGroupListener listener) {
        super(data);
        this.context = context;
        this.listener = listener;
        //自定义布局设置：0 为设备列表，1 为分组标题
        addItemType(0, R.layout.recycler_view_layout);
        // Both types inflate the same container layout; they differ only in which adapter convert
        // puts into its recycler_list.
        addItemType(1, R.layout.recycler_view_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, EGGruopMergeBean item) {

        switch (holder.getItemViewType()) {
            case 0:
                List<EquipmentNew.DataBean.ListBean> equipDatas = item.getEquipDatas();
                RecyclerView recyclerListEq = holder.getView(R.id.recycler_list);
                // Full display width, handed to the nested equipment adapter.
                int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

                // Vertical scrolling is switched off, so the nested list does not scroll on its
                // own and the outer list does the scrolling.
                recyclerListEq.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                // Without the null check, every rebind of a recycled row would add another divider
                // decoration to the same list.
                if (myDividerItemDecoration == null) {
                    myDividerItemDecoration = new MyDividerItemDecoration(context, LinearLayoutManager.VERTICAL);
                    recyclerListEq.addItemDecoration(myDividerItemDecoration);
                }
                ((DefaultItemAnimator) recyclerListEq.getItemAnimator()).setSupportsChangeAnimations(false);

                // A new adapter is built on every bind and replaces the one the field held before.
                multiEquipPagerQuickAdapter = new MultiEquipPagerQuickAdapter(R.layout.equipment_item, equipDatas, recyclerListEq, context, width, false);
                recyclerListEq.setAdapter(multiEquipPagerQuickAdapter);
                // clearAnims is followed by a full refresh, the same two steps startAnims
                // performs.
                multiEquipPagerQuickAdapter.clearAnims();
                multiEquipPagerQuickAdapter.notifyDataSetChanged();

                // The more button toggles the device's button bar through setShowRadioGroup(id).
                // The history-list and chart buttons pass the whole device under "equ", while the
                // alarm button passes only its title and id.
                multiEquipPagerQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    EquipmentNew.DataBean.ListBean listBean = multiEquipPagerQuickAdapter.getData().get(position);
                    Intent intent;

                    switch (view.getId()) {
                        case R.id.equipment_item_more_layout:
                            multiEquipPagerQuickAdapter.setShowRadioGroup(listBean.getId());
                            break;

                        case R.id.rad_history_list://历史列表
                            intent = new Intent(context, MultiHistoryListActivity.class);
                            intent.putExtra("equ", listBean);
                            context.startActivity(intent);
                            break;
                        case R.id.rad_history_line:
                            intent = new Intent(context, MultiChartActivity.class);
                            intent.putExtra("equ", listBean);
                            context.startActivity(intent);
                            break;

                        case R.id.rad_alarm:
                            intent = new Intent(context, MultiAlarmDataActivity.class);
                            intent.putExtra("equipmentTitle", listBean.getTitle());
                            intent.putExtra("equipmentId", listBean.getId());
                            context.startActivity(intent);
                            break;
                    }
                });

                // Tapping the row itself first collapses any open button bar, then opens the
                // device's current-data screen.
                multiEquipPagerQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                    multiEquipPagerQuickAdapter.setRadioGroupGone();
                    EquipmentNew.DataBean.ListBean listBean = multiEquipPagerQuickAdapter.getData().get(position);
                    //设备当前数据
                    Intent intent = new Intent(context, MultiCurrentDateActivity.class);
                    intent.putExtra("equ", listBean);
                    context.startActivity(intent);
                });

                break;

            case 1:
                ArrayList<EgGroupDataBean.DataBean> gruopDatas = item.getGruopDatas();
                RecyclerView recyclerListGru = holder.getView(R.id.recycler_list);
                // The title list uses a default vertical LinearLayoutManager, so unlike the
                // equipment list it keeps its own scrolling.
                recyclerListGru.setLayoutManager(new LinearLayoutManager(context));
                // One title adapter is shared by every type 1 row; setNewData swaps in the groups
                // of the row being bound.
                if (egGroupTitleQuickAdapter == null) {
                    egGroupTitleQuickAdapter = new EgGroupTitleQuickAdapter(R.layout.eg_group_title, null);
                }
                recyclerListGru.setAdapter(egGroupTitleQuickAdapter);
                egGroupTitleQuickAdapter.setNewData(gruopDatas);
                egGroupTitleQuickAdapter.notifyDataSetChanged();

                // The listener is set again on each bind; position is the index inside this row's
                // group list and is passed straight to clickGroupItem.
                egGroupTitleQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                    EgGroupDataBean.DataBean dataBean = (EgGroupDataBean.DataBean) adapter.getData().get(position);
                    listener.clickGroupItem(dataBean, position);//返回position值
                });
                break;

        }
    }

    /**
     * Does nothing until an equipment row has been bound; after that it acts only on the adapter
     * from the latest bind.
     */
    public void stopAnims() {
        if (multiEquipPagerQuickAdapter != null) {
            multiEquipPagerQuickAdapter.stopAnims();
        }
    }

    /**
     * Uses the same null guard, then calls clearAnims and rebinds every row of that adapter, as
     * convert does right after building it.
     */
    public void startAnims() {
        if (multiEquipPagerQuickAdapter != null) {
            multiEquipPagerQuickAdapter.clearAnims();
            multiEquipPagerQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host to react to a tapped group title.
     */
    public interface clickGroupListener {
        void clickGroupItem(EgGroupDataBean.DataBean bean, int position);
    }


}
