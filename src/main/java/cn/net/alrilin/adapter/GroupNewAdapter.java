/*
 * Adapts company groups and their equipment into an expandable list. Each group row shows a name
 * and device count, and each child row shows one device's name, online status, remark, address,
 * image and a blinking alarm-count badge. Device lists live in a map keyed by group id, and paging
 * state lives in a second map with the same keys. Taps on a row set selectId and operFlag and
 * trigger a rebind through the handler, and getChildView reads that pair back to decide whether
 * the row's action-button bar appears. The buttons open history, read/write, chart, alarm or
 * live-video screens for the bound device.
 */
package cn.net.alrilin.adapter;

import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.AlarmDataActivity;
import cn.net.alrilin.activity.ChartListActivity;
import cn.net.alrilin.activity.CurrentDateActivity;
import cn.net.alrilin.activity.HistoryListActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.ReadWriteActivity;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.entity.MyGroup;
import cn.net.alrilin.fragment.GMGroupFramgment;
import cn.net.alrilin.realplay.EZRealPlayActivity;
import cn.net.alrilin.realplay.util.EZUtils;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.GroupPageParams;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.RealPlayCallBack;
import cn.net.alrilin.utils.RealPlayTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.widget.MyToast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


/**
 * Group ids index both the equipments and pages maps, so a group whose id has no list counts as
 * having no children.
 */
public class GroupNewAdapter extends BaseExpandableListAdapter {

    private static final String TAG= "GroupAdapter";

    private Context context;

    private ExpandableListView listView;

    private List<MyGroup> groups; //分组集合

    private Map<Integer, List<Equipment>> equipments;  //分组下的设备集合

    private boolean isToFresh;

    /**
     * Set by setRadioBtnStatus to the holder whose action bar it last made visible.
     */
    private ChildHolder curItem;

    private int selectId;   //设备：点击设备的id

    private String operFlag; //设备：操作标记 ""-默认折叠设备；"0"-操作RadioButton；"1"-点击设备item；“2”-点击箭头img

    /**
     * Paging state per group id, filled through setPage. An entry is dropped when a group other
     * than the pager's clicked one is drawn collapsed, and initAdapter empties the map. A group
     * with no entry shows no load-more row.
     */
    private Map<Integer, GroupPageParams> pages;

    private GMGroupFramgment pager;
	
	/**
	 * One alarm-badge animator per equipment id, so a device's badge keeps a single blinking
	 * animation across rebinds. notifyDataSetChanged, stopAnims and initAdapter clear the map.
	 */
	private Map<Integer, ValueAnimator> valueAnims;

    /**
     * Screen width in pixels at construction time. Each of the five action buttons is sized to a
     * fifth of it.
     */
    int width;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the adapter. refresh posts here, and the rebind runs when that looper handles the
     * message rather than inside the caller.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            notifyDataSetChanged();


            super.handleMessage(msg);
        }
    };


	/**
	 * Device info from the most recent RealPlayTool lookup. It is shared by all rows, overwritten
	 * by each lookup and read by toDisplay.
	 */
	private EZDeviceInfo ezDeviceInfo=null;

    //视频监控
    private final RxPermissions rxPermissions;


    /**
     * The context must be a MainActivity because it is cast for the RxPermissions instance; any
     * other context type throws ClassCastException. A selectId of -1 and an empty operFlag mean no
     * row is selected and every button bar starts hidden.
     */
    public GroupNewAdapter(Context context, List<MyGroup> companyGroupList, Map<Integer, List<Equipment>> equmentList,
                           ExpandableListView listView, GMGroupFramgment pager) {
        this.context = context;
        this.selectId = -1;
        this.operFlag = "";
        this.groups = companyGroupList;
        this.equipments = equmentList;
        this.listView = listView;
        this.pager = pager;
        pages = new HashMap<>();
		
        valueAnims = new HashMap<>();						 

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        rxPermissions = new RxPermissions((MainActivity) context);

    }

    /**
     * Resets the selection, clears the device list of every current group, then drops the groups,
     * paging and animators. The loop must run before groups is replaced because it reads ids
     * through getGroupCount and groups. The emptied lists stay in the map under the old ids, so a
     * group with the same id shows no children until its list is refilled.
     */
    public void initAdapter() {

        selectId = -1;
        operFlag = "";


        //重新初始化各分组下的设备集合，下次展开时是最新的数据
        for(int i=0;i<getGroupCount();i++){
            equipments.put(groups.get(i).getId(), new ArrayList<Equipment>());
        }

        groups = new ArrayList<>();

        pages = new HashMap<>();
        // stopAnims cancels the old animators before the map is replaced, so none of them keeps
        // recolouring a recycled badge.
        stopAnims();
        valueAnims = new HashMap<>();
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public void setToFresh(boolean isToFresh) {
        this.isToFresh = isToFresh;
    }

    /**
     * Posts an empty message, and the handler then calls notifyDataSetChanged on its own looper
     * thread. This means refresh can be called from any thread.
     */
    public void refresh() {
        handler.sendMessage(new Message());
    }

    public List<MyGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<MyGroup> groups) {
        this.groups = groups;
    }

    public Map<Integer, List<Equipment>> getEquipments() {
        return equipments;
    }

    public void setEquipments(Map<Integer, List<Equipment>> equipments) {
        this.equipments = equipments;
    }

    public void setPage(int groupId, GroupPageParams page) {
        pages.put(groupId, page);
    }

    public GroupPageParams getPage(int groupId) {
        return pages.get(groupId);
    }

    /**
     * Every full rebind cancels running badge animators and empties the map, so getChildView
     * builds fresh ones for rows that still show alarms. Animators still attached to badge views
     * as tags are then no longer in the map, and the tag check in getChildView cancels them.
     */
    @Override
    public void notifyDataSetChanged() {
        if(valueAnims.size()>0){
            Iterator<Map.Entry<Integer,ValueAnimator>> it = valueAnims.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry<Integer,ValueAnimator> entry=it.next();
                ValueAnimator value = entry.getValue();
                if (value.isRunning()) {
                    value.cancel();
                }
            }
            valueAnims.clear();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {

        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks up the group's list by group id; a missing list counts as zero children instead of
        // failing.
        return equipments.get(groups.get(groupPosition).getId())==null?0:equipments.get(groups.get(groupPosition).getId()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group's list exists. The list view only asks for positions below
        // getChildrenCount, which is zero when the list is missing.
        return equipments.get(groups.get(groupPosition).getId()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groups.get(groupPosition).getId().intValue();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return equipments.get(groups.get(groupPosition).getId()).get(childPosition).getId().intValue();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        MyGroup g = groups.get(groupPosition);


        // A fresh holder is filled only when a view is inflated. For a recycled view it is
        // replaced by the holder stored in the view's tag.
        GroupHolder holder = new GroupHolder();
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.item_group_list, null);
            holder.group_img=(ImageView)convertView.findViewById(R.id.group_img);
            holder.group_name=(TextView)convertView.findViewById(R.id.group_name);
            holder.group_mun=(TextView)convertView.findViewById(R.id.group_mun);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // The arrow points down when the group is expanded and right when it is collapsed.
        if (isExpanded) {
            holder.group_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ori_bottom_equ_item));
        } else {
            holder.group_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ori_right_curlist));

            //折叠的分组不是当前点击的分组时，清除它的分页数据
            if (pager.getmClickIndex() != groupPosition) {

                // Dropping the paging state means the group has no page entry, and so no load-more
                // row, until setPage is called for it again. The group the pager marks as clicked
                // keeps its state while collapsed.
                pages.remove(g.getId());

            }

        }

        holder.group_name.setText(g.getGroupName());

        // Shows the count in parentheses, so 12 devices appear as (12), and keeps the raw count as
        // the view's tag.
        holder.group_mun.setText("(" + g.getEquipsCnt() + ")");
        holder.group_mun.setTag(g.getEquipsCnt());


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {

        // Binds one device row: the text fields, the alarm badge animation, the image, the click
        // listeners, the load-more footer under the last loaded row, and the action-button bar.
        final Equipment  equ = (Equipment) getChild(groupPosition, childPosition);

        ChildHolder holder = new ChildHolder();
        View view = convertView;
        // Only a newly inflated row looks up its views and sizes the five action buttons to
        // width/5 each; for example, a width of 1080 px gives 216 px per button. Recycled rows
        // reuse both through the tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_equ, null);

            holder.equ_name = (TextView) convertView.findViewById(R.id.equ_name);//设备名字

            holder.equ_status = (TextView) convertView.findViewById(R.id.equ_status);//设备状态

            holder.equ_detail = (TextView) convertView.findViewById(R.id.equ_detail);//设备备注

            holder.equ_address = (TextView) convertView.findViewById(R.id.equ_address);//地址
            holder.equ_item_icon_address = (ImageView) convertView.findViewById(R.id.equ_item_icon_address);

            holder.equ_alarmcount = (TextView) convertView.findViewById(R.id.equ_alarmcount);

            holder.rl_more_image = (RelativeLayout) convertView.findViewById(R.id.rl_more_image);//下拉图标父布局，目的是扩大点击区域
            holder.equ_img = (ImageView) convertView.findViewById(R.id.equ_img);//设备图片

            holder.equ_radiogroup = (RadioGroup) convertView.findViewById(R.id.equ_radiogroup);
            holder.tv_no_operate_message = (TextView) convertView.findViewById(R.id.tv_no_operate_message);//无操作权限提示

            holder.rad_historylist = (RadioButton)convertView.findViewById(R.id.rad_historylist);
            ViewGroup.LayoutParams para = holder.rad_historylist.getLayoutParams();
            para.width = width/5;
            holder.rad_historylist.setLayoutParams(para);

            holder.rad_readwrite = (RadioButton)convertView.findViewById(R.id.rad_readwrite);
            para = holder.rad_readwrite.getLayoutParams();
            para.width = width/5;
            holder.rad_readwrite.setLayoutParams(para);

            holder.rad_chart = (RadioButton)convertView.findViewById(R.id.rad_chart);
            para = holder.rad_chart.getLayoutParams();
            para.width = width/5;
            holder.rad_chart.setLayoutParams(para);

            holder.rad_replay = (RadioButton)convertView.findViewById(R.id.rad_replay);
            para = holder.rad_replay.getLayoutParams();
            para.width = width/5;
            holder.rad_replay.setLayoutParams(para);

            holder.rad_alarm = (RadioButton)convertView.findViewById(R.id.rad_alarm);
            para = holder.rad_alarm.getLayoutParams();
            para.width = width/5;
            holder.rad_alarm.setLayoutParams(para);

            holder.ll_equ_item = (LinearLayout) convertView.findViewById(R.id.ll_equ_item);//每条设备item

            holder.rad_replay.setTag(equ);

            //下面的布局根据情况进行显示与否（加载更多，刷新，空布局）
            holder.ll_load_more = (LinearLayout)convertView.findViewById(R.id.ll_load_more);

            convertView.setTag(holder);
            view = convertView;
        } else {
            holder = (ChildHolder) convertView.getTag();
            view = convertView;
        }

        view.setPadding(0, 0, 0, 1);
        holder.equ_name.setText(equ.getEquipName() == null ? "":equ.getEquipName().toString());

        String status = "";
        // Only status "1" counts as online; any other value shows offline. getStatus must not
        // return null.
        if (equ.getStatus().equals("1")) {
            status = context.getString(R.string.map_online);
            holder.equ_status.setBackgroundResource(R.drawable.online_shape);
        } else {
            status = context.getString(R.string.map_offline);
            holder.equ_status.setBackgroundResource(R.drawable.offline_shape);
        }
        holder.equ_status.setText(status);

        holder.equ_detail.setText(equ.getRemark()!=null?equ.getRemark().toString():"");
        // A blank address leaves the field empty instead of showing the label on its own.
        if(PublicTool.isNotBlank(equ.getAddress())) {
            holder.equ_address.setText(context.getString(R.string.map_address)+equ.getAddress());
        } else {
            holder.equ_address.setText("");
        }

		
        // A recycled row may still carry, as its badge tag, the animator of the device it showed
        // before. If that animator is not the one mapped to this device, it is cancelled and
        // removed from the map so it stops recolouring this badge. values().remove drops the first
        // entry that holds it.
        Object boundAnim = holder.equ_alarmcount.getTag();
        if (boundAnim instanceof ValueAnimator && boundAnim != valueAnims.get(equ.getId())) {
            ((ValueAnimator) boundAnim).cancel();
            valueAnims.values().remove(boundAnim);
            holder.equ_alarmcount.setTag(null);
        }
		// The badge shows only when hasAlarmPermissions returns "1" or "2" and the alarm count is
		// positive; a null or zero count hides it.
		if((PublicTool.hasAlarmPermissions(context, equ).equals("1") || PublicTool.hasAlarmPermissions(context, equ).equals("2")) && equ.getAlarmCount() != null && equ.getAlarmCount() > 0) {
            holder.equ_alarmcount.setVisibility(View.VISIBLE);
            holder.equ_alarmcount.setText(""+equ.getAlarmCount());
            ValueAnimator valueAnim;
            // There is one animator per equipment id. It is reused on later binds of the same
            // row until notifyDataSetChanged or stopAnims clears the map.
            if(!valueAnims.containsKey(equ.getId()) || valueAnims.get(equ.getId()) != holder.equ_alarmcount.getTag()){
                // When a new animator is needed for an id that already has one, the old one is
                // cancelled first. This happens, for example, when the device is rebound into a
                // different recycled view whose tag does not hold the mapped animator.
                if(valueAnims.containsKey(equ.getId())){
                    valueAnims.get(equ.getId()).cancel();
                }
                // Runs from 0 to 100 in 1000 ms and repeats forever. Values up to 50 show red text
                // on the outline background, and values above 50 show white text on the filled
                // background, so the badge switches style twice per cycle.
                valueAnim = ValueAnimator.ofFloat(0,100);
                valueAnim.setDuration(1000);
                valueAnim.setRepeatCount(ValueAnimator.INFINITE);
                // The listener captures this holder, so it recolours whatever this view shows
                // until the animator is cancelled. The tag checks above exist for that reason.
                ChildHolder finalHolder = holder;
                valueAnim.addUpdateListener(animator -> {
                    float value = (float) animator.getAnimatedValue();
                    if(value>50){
                        finalHolder.equ_alarmcount.setTextColor(context.getResources().getColor(R.color.white));
                        finalHolder.equ_alarmcount.setBackgroundResource(R.drawable.bg_equ_alarmcount);
                    }else{
                        finalHolder.equ_alarmcount.setTextColor(context.getResources().getColor(R.color.red_alarm));
                        finalHolder.equ_alarmcount.setBackgroundResource(R.drawable.bg_equ_alarmcount_line);
                    }
                });
                valueAnims.put(equ.getId(),valueAnim);
                // Tagging the badge view with its animator lets the checks above find it when the
                // view is recycled.
                holder.equ_alarmcount.setTag(valueAnim);
            }else {
                valueAnim = valueAnims.get(equ.getId());
            }
            // Only a stopped animator is started, so rebinding the same row does not reset its
            // blink phase.
            if(!valueAnim.isRunning()){
                valueAnim.start();
            }
        } else {
            // With no badge, the device's animator is cancelled but kept in the map. A later bind
            // of this view with alarms reuses it and starts it again.
            if(valueAnims.containsKey(equ.getId())){
                valueAnims.get(equ.getId()).cancel();
            }
            holder.equ_alarmcount.setVisibility(View.GONE);
        }

        // getEquipImg must not return null. A non-empty path containing a dot is treated as a file
        // name under userimg/ on the base URL; for example, a.png becomes the base URL plus
        // userimg/a.png. Otherwise an empty URL is passed with the same default drawable.
        String path = equ.getEquipImg();
        if(path.length()>0&&path.indexOf(".")!=-1) {
            String img = NetUtilsTools.getBaseUrl() + "userimg/" + path;
            PublicTool.loadImageByGlide(context, img, holder.equ_img, R.drawable.img_default);
        } else {
            PublicTool.loadImageByGlide(context, "", holder.equ_img, R.drawable.img_default);
        }

        // Listeners are recreated on every bind because they capture group and child positions,
        // which change when a view is recycled. The arrow area and the row body share
        // MyOnClickListener, which tells them apart by view id.
        holder.rl_more_image.setOnClickListener(new MyOnClickListener(holder.equ_radiogroup, holder.tv_no_operate_message, groupPosition, childPosition, isLastChild));

        holder.rad_historylist.setOnClickListener(new MyRadioOnClickListener(groupPosition, childPosition));
        holder.rad_readwrite.setOnClickListener(new MyRadioOnClickListener(groupPosition, childPosition));
        holder.rad_chart.setOnClickListener(new MyRadioOnClickListener(groupPosition, childPosition));
        holder.rad_replay.setOnClickListener(new MyRadioOnClickListener(groupPosition, childPosition));
        holder.rad_alarm.setOnClickListener(new MyRadioOnClickListener(groupPosition, childPosition));

        holder.ll_equ_item.setOnClickListener(new MyOnClickListener(holder.equ_radiogroup, holder.tv_no_operate_message,groupPosition, childPosition, isLastChild));

        // Paging state for this group; null means no load-more row is shown.
        GroupPageParams page = pages.get(groups.get(groupPosition).getId());

        Log.e(TAG, "isLastChild: "+isLastChild );
        if (page != null) {
            Log.e(TAG, "getTotalCount: "+ page.getTotalCount());
            Log.e(TAG, "getCurPage: "+ page.getCurPage());
            Log.e(TAG, "getTotalPage: "+ page.getTotalPage());
        }
        Log.e(TAG, "childPosition: "+childPosition );

        // The footer appears only under the last loaded child, and only while the page's total
        // count exceeds the number of loaded children. For example, with a total of 25 and 10
        // loaded, the last child is at position 9 and 25 > 10 shows the footer. Once all 25 are
        // loaded, position 24 gives 25 > 25, which is false, so the footer is removed.
        if ((isLastChild&&(page != null && page.getTotalCount() > childPosition + 1))) {
            getLoadMoreView(holder.ll_load_more);
            holder.ll_load_more.setOnClickListener(new MyOnClickListener(holder.equ_radiogroup, holder.tv_no_operate_message, groupPosition, childPosition, isLastChild));

        }else {

                // Clearing both the footer and its listener matters for recycled views that were
                // last children in an earlier bind.
                holder.ll_load_more.removeAllViews();
                holder.ll_load_more.setOnClickListener(null);

        }


        //控制RadioGroup显隐效果
        if (selectId == equ.getId()) {
            // Only the selected device with operFlag "2" (arrow tapped) gets its action bar
            // evaluated. Every other flag, and every other row, hides both the bar and the
            // no-permission message.
            if (operFlag.equals("1")) {       //点击设备item
                holder.equ_radiogroup.setVisibility(View.GONE);//隐藏radiogroup
                holder.tv_no_operate_message.setVisibility(View.GONE);//隐藏提示

            } else if (operFlag.equals("2")) {      //点击箭头img

                // setRadioBtnStatus leaves the no-permission message untouched, so a message shown
                // by the arrow tap survives this rebind.
                setRadioBtnStatus(holder, equ);

            } else if (operFlag.equals("0")) {      //操作RadioButton

                holder.equ_radiogroup.setVisibility(View.GONE);//隐藏radiogroup
                holder.tv_no_operate_message.setVisibility(View.GONE);//隐藏提示

            } else {                                //默认状态
                holder.equ_radiogroup.setVisibility(View.GONE);//隐藏radiogroup
                holder.tv_no_operate_message.setVisibility(View.GONE);//隐藏提示


            }
        } else {                                //默认状态
            holder.equ_radiogroup.setVisibility(View.GONE);//隐藏radiogroup
            holder.tv_no_operate_message.setVisibility(View.GONE);//隐藏提示

            String roleType = CacheTool.getString(context, "role_type");
            if (roleType.equals("01") || roleType.equals("10")) {
            } else if (roleType.equals("20")) {
            }
        }


        return view;
    }

    /**
     * Caches a child row's views in the row's tag. The alarm badge's own tag additionally holds
     * its ValueAnimator.
     */
    class ChildHolder {
        TextView equ_name;//设备名字
        TextView equ_status;//设备上线状态
        TextView equ_detail;//设备备注
        TextView equ_address;//设备地址
        ImageView equ_item_icon_address;//地址图标
        RadioGroup equ_radiogroup;
        RadioButton rad_historylist;
        RadioButton rad_readwrite;
        RadioButton rad_chart;
        RadioButton rad_replay;
        RadioButton rad_alarm;

        RelativeLayout rl_more_image;//下拉图标父布局，目的是扩大点击区域
        ImageView equ_img;//设备图片
        TextView tv_no_operate_message;

        TextView equ_alarmcount;//告警数量
        LinearLayout ll_equ_item;//每条设备item

        LinearLayout ll_load_more;

    }


    class GroupHolder {
        ImageView group_img;
        TextView group_name;
        TextView group_mun;
    }

    /**
     * Handles taps on the arrow area, the row body and the load-more footer of one bound row,
     * switching on the tapped view's id. It keeps the positions, the button bar and the message
     * view captured at bind time.
     */
    class MyOnClickListener implements View.OnClickListener {
        private int groupPosition;
        private int childPosition;
        private boolean isLastChild;
        private RadioGroup radioGroup;
        private TextView  tv_no_operate_message;

        public MyOnClickListener(RadioGroup radioGroup,TextView tv_no_operate_message, int groupPosition, int childPosition, boolean isLastChild) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.isLastChild = isLastChild;
            this.radioGroup = radioGroup;
            this.tv_no_operate_message = tv_no_operate_message;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_more_image:

                    // A second tap on the arrow closes whatever is open, bar or message. It hides
                    // both directly and clears operFlag, without a rebind.
                    if (radioGroup.getVisibility() == View.VISIBLE ||tv_no_operate_message.getVisibility()==View.VISIBLE) {

                        radioGroup.setVisibility(View.GONE);//隐藏radiogroup
                        tv_no_operate_message.setVisibility(View.GONE);//隐藏提示
                        operFlag = "";

                    } else {

                        // Opening sets operFlag "2", which tells the next rebind to run
                        // setRadioBtnStatus for this device.
                        operFlag = "2";

                        Equipment equ = (Equipment) getChild(groupPosition, childPosition);
                        //查看监视监听 ，有没有设置监视的权限？无，则提示；有继续
						if (PublicTool.isNotBlank(equ.getRuleType())) {
                            // A device with a rule type but no operation rights shows no_author,
                            // and one with no rule type shows no_rule. When both are present
                            // nothing is shown here, and the rebind reveals the bar.
                            if (!PublicTool.hasOperation(context, equ)) {
                                //设置无权限
                                radioGroup.setVisibility(View.GONE);//隐藏radiogroup
                                tv_no_operate_message.setVisibility(View.VISIBLE);//显示提示
                                tv_no_operate_message.setText(R.string.no_author );
                            }
                        } else {
                            //设置无权限
                            radioGroup.setVisibility(View.GONE);//隐藏radiogroup
                            tv_no_operate_message.setVisibility(View.VISIBLE);//显示提示
                            tv_no_operate_message.setText(R.string.no_rule);

                        }

                        // refresh only posts a message, so the rebind it causes does not run
                        // inside this call. selectId, set on the next line, is the value that
                        // rebind compares against.
                        refresh();

                        selectId = equ.getId();
                    }
                    break;
                // Tapping the row body marks the device as selected with operFlag "1", which hides
                // its bar on the next rebind, and opens CurrentDateActivity for it.
                case R.id.ll_equ_item:
                    operFlag = "1";
                    selectId = ((Equipment) getChild(groupPosition, childPosition)).getId();
                    Intent intent = new Intent(context,CurrentDateActivity.class);
                    intent.putExtra("equ", (Equipment) getChild(groupPosition, childPosition));
                    context.startActivity(intent);
                    break;
                // The footer asks the pager to load the next page of equipment.
                case R.id.ll_load_more:

                    pager.loadEquipDatas();
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Handles the five action buttons. Each passes the bound device as the "equ" extra to its
     * screen, except replay, which first resolves a video token.
     */
    class MyRadioOnClickListener implements View.OnClickListener {
        private int groupPosition;
        private int childPosition;
        public MyRadioOnClickListener(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.rad_historylist:

                    Intent intent = new Intent(context,HistoryListActivity.class);
                    intent.putExtra("equ", (Equipment) getChild(groupPosition, childPosition));
                    context.startActivity(intent);
                    break;
                case R.id.rad_chart:

                    intent = new Intent(context, ChartListActivity.class);
                    intent.putExtra("equ", (Equipment) getChild(groupPosition, childPosition));
                    context.startActivity(intent);


                    break;
                case R.id.rad_replay:
                    final Equipment equment = (Equipment) getChild(groupPosition, childPosition);

                    // Live video needs READ_PHONE_STATE. When it is held, RealPlayTool looks up
                    // the token for the device's video serial and reports through
                    // MyRealPlayCallBack. The early return skips setting operFlag to "0" on this
                    // path.
                    if (Tools.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                        String deviceSerial = equment.getVideoSerial();
                        RealPlayTool realPlayTool = new RealPlayTool(context,new MyRealPlayCallBack(equment));
                        realPlayTool.findToken(deviceSerial);
                        return;
                    } else {
                        // Without the permission, an explanation alert is shown first. Only
                        // confirming it triggers the system request, and a denial shows the
                        // phone-permission denial alert.
                        PermissionAlert permissionAlert = new PermissionAlert(pager.getActivity(), false);
                        permissionAlert.showAlert(context.getResources().getString(R.string.cancat_permission)
                                , context.getResources().getString(R.string.device_permission_content), "", context.getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {
                            // Created from the pager's activity on the first confirm. It is
                            // separate from the adapter's own rxPermissions field.
                            private RxPermissions rxPermissions;

                            @Override
                            public void onCanCel() {
                                permissionAlert.dismiss();
                            }

                            @Override
                            public void onSure(String data) {
                                permissionAlert.dismiss();
                                if(rxPermissions ==null){
                                    rxPermissions = new RxPermissions(pager.getActivity());
                                }
                                rxPermissions.request(new String[]{Manifest.permission.READ_PHONE_STATE})
                                        .subscribe(granted -> {
                                            if (granted) { // Always true pre-M
                                                String deviceSerial = equment.getVideoSerial();
                                                RealPlayTool realPlayTool = new RealPlayTool(context,new MyRealPlayCallBack(equment));
                                                realPlayTool.findToken(deviceSerial);
                                            } else {
                                                Tools.showPermissionDenialAlert( Tools.PERMISSIONDENY.PHONEDENY,pager.getActivity());
                                            }
                                        });

                            }
                        });

                    }

                    break;
                case R.id.rad_readwrite:
                    intent = new Intent(context, ReadWriteActivity.class);
                    intent.putExtra("equ", (Equipment) getChild(groupPosition, childPosition));
                    context.startActivity(intent);
                    break;
                case R.id.rad_alarm:
                    intent = new Intent(context, AlarmDataActivity.class);
                    intent.putExtra("equ", (Equipment) getChild(groupPosition, childPosition));
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
            // Every other button, and replay when the permission is missing, sets operFlag "0", so
            // the selected row's bar is hidden on its next rebind.
            operFlag = "0";
        }
    }

    /**
     * Receives RealPlayTool's results for one device. Device info is stored on the adapter, and
     * toVideoDisplay opens the player on the device's channel.
     */
    class MyRealPlayCallBack implements RealPlayCallBack {

        private Equipment equ;

        public MyRealPlayCallBack(Equipment equ){
            this.equ = equ;
        }

        @Override
        public void setEzDeviceInfo(EZDeviceInfo ezDeviceInfo) {
            GroupNewAdapter.this.ezDeviceInfo = ezDeviceInfo;
        }

        @Override
        public void setToken(String token) {

        }

        @Override
        public void toVideoDisplay() {
            Log.e(TAG, String.valueOf(equ.getEquipName()));
            // videoTunnel is parsed as the channel number, and null or empty means channel 1. A
            // non-numeric value, or any exception raised while opening the player, shows the
            // channel error toast instead. For example, "2" opens channel 2 and "a" shows the
            // toast.
            if(equ.getVideoTunnel()!=null&& !equ.getVideoTunnel().isEmpty()){
                int tunnelNumber=1;
                try {
                    tunnelNumber=Integer.valueOf(equ.getVideoTunnel());
                    toDisplay(tunnelNumber,equ.getId());
                }catch (Exception e){
                    MyToast.showToastEveryGray(context,context.getString(R.string.realplay_err_channle));
                    return ;
                }

            }else {
                toDisplay(1,equ.getId());
            }
        }

        @Override
        public void failToSetViewStatus(String tag) {
            // Shows the text RealPlayTool passes as the failure tag.
            MyToast.showToastEveryGray(context, tag);
        }

    }

    /**
     * Uses the device info stored by the last setEzDeviceInfo call. When it has no camera for the
     * requested channel, nothing happens and no message is shown.
     */
    private void toDisplay(int tunnelNumber,int equId){
        EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(ezDeviceInfo, tunnelNumber);
        if (cameraInfo == null) {
            return;
        }
        Intent playIntent = new Intent(context, EZRealPlayActivity.class);
        playIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
        playIntent.putExtra("com.videogo.EXTRA_DEVICE_INFO", ezDeviceInfo);
        playIntent.putExtra("equipId", equId);
        context.startActivity(playIntent);
    }

    /**
     * 设置radioButton按钮的显示与隐藏
     * @param item
     * @param equment
     */
    private void setRadioBtnStatus(final ChildHolder item, Equipment equment) {


        // The status string is matched by substring: history shows the history list, command shows
        // read/write, signal shows the chart, alarm shows the alarm list, and video shows live
        // play. For example, a status containing only history and video leaves just those two
        // buttons visible.
        String btsStatus = PublicTool.getBtnStatus(context,equment);
        if (btsStatus.contains("history")) {
            item.rad_historylist.setVisibility(View.VISIBLE);
        } else {
            item.rad_historylist.setVisibility(View.GONE);
        }
        if (btsStatus.contains("command")) {
            item.rad_readwrite.setVisibility(View.VISIBLE);
        } else {
            item.rad_readwrite.setVisibility(View.GONE);
        }
        if (btsStatus.contains("signal")) {
            item.rad_chart.setVisibility(View.VISIBLE);
        } else {
            item.rad_chart.setVisibility(View.GONE);
        }

        if (btsStatus.contains("alarm")) {
            item.rad_alarm.setVisibility(View.VISIBLE);
        } else {
            item.rad_alarm.setVisibility(View.GONE);
        }
        if (btsStatus.contains("video")) {
            item.rad_replay.setVisibility(View.VISIBLE);
        } else {
            item.rad_replay.setVisibility(View.GONE);
        }


        // The bar itself appears only for a device with a rule type and operation rights, and
        // curItem then points at this row's holder. Otherwise the bar's visibility is left as it
        // was.
        if (PublicTool.isNotBlank(equment.getRuleType()) && PublicTool.hasOperation(context,equment)) {
            item.equ_radiogroup.setVisibility(View.VISIBLE);
            curItem = item;
        }
    }


    /**
     * Clears the container before inflating, so repeated binds of the same recycled row never
     * stack several footers.
     */
    private void getLoadMoreView(LinearLayout loadMoreLl) {

        loadMoreLl.removeAllViews();

        View mLoadmore = LayoutInflater.from(context).inflate(R.layout.item_loadmore_textview, null);
        TextView group_tv_more = (TextView) mLoadmore.findViewById(R.id.group_tv_more);
        loadMoreLl.addView(mLoadmore);
    }

    /**
     * Cancels every badge animator and empties the map. Does nothing when the map is null or
     * empty.
     */
    public void stopAnims() {
		
        if(valueAnims!=null&&valueAnims.size()>0){
            Iterator<Map.Entry<Integer,ValueAnimator>> it = valueAnims.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry<Integer,ValueAnimator> entry=it.next();
                entry.getValue().cancel();
            }
            valueAnims.clear();
        }
    }

    /**
     * Starts every animator still in the map, including ones cancelled but kept when their badge
     * was hidden. Has no effect once stopAnims or notifyDataSetChanged has emptied the map.
     */
    public void startAnimations() {
		

        if(valueAnims!=null&&valueAnims.size()>0){
            Iterator<Map.Entry<Integer,ValueAnimator>> it = valueAnims.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry<Integer,ValueAnimator> entry=it.next();
                entry.getValue().start();
            }
        }
    }
	}
