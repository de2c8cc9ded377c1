/*
 * Backs an expandable list of equipment rows that has groups but no children. Each row shows the
 * name, online state, remark, address and image, plus a blinking alarm-count badge, and can open a
 * panel of up to five action buttons. The listeners and getGroupView share two fields, selectId
 * and operFlag, which decide on each redraw which row shows its panel; clicks change these fields
 * and a later redraw applies them. Blink animators are kept per equipment id in valueAnims and are
 * all cancelled on every data change. The video button goes through RealPlayTool, whose callback
 * must store the device info before toDisplay reads it.
 */
package cn.net.alrilin.adapter;

import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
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
import cn.net.alrilin.activity.ReadWriteActivity;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.realplay.EZRealPlayActivity;
import cn.net.alrilin.realplay.util.EZUtils;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.GroupPageParams;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.RealPlayCallBack;
import cn.net.alrilin.utils.RealPlayTool;
import cn.net.alrilin.widget.MyToast;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备adapter
 * @ClassName: GroupEquipAdapter
 */
public class GroupEquipAdapter extends BaseExpandableListAdapter {
	/**
	 * Backing rows; a group position indexes straight into this list, and listeners keep a
	 * position, so they act on whatever equipment sits there at click time.
	 */
	private ArrayList<Equipment> list = new ArrayList<Equipment>();
	private Context context;
	private GroupPageParams page;
	// 保存当前选择的设备id
	private int selectId;
	// 保存当前的操作标记"","0","1","2"
	private String operFlag;
	/**
	 * Screen width in pixels, read once in the constructor; each of the five action buttons gets
	 * one fifth, e.g. 1080 / 5 = 216 px.
	 */
	int width;
	// 当前显示操作按钮的设备
	private GroupHoler curItem;
	/**
	 * Created on the constructing thread, so refresh queues the redraw on that thread's looper
	 * instead of running it inside the caller.
	 */
	private Handler handler;
	// 报警数量闪烁动画
	private Map<Integer, ValueAnimator> valueAnims = new HashMap<Integer, ValueAnimator>();
	// 视频信息
	private EZDeviceInfo ezDeviceInfo = null;
	
	public GroupEquipAdapter(Context context) {
		this.context = context;
		// -1 means no row has its action panel open.
		selectId = -1;
		operFlag = "";
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				notifyDataSetChanged();
				super.handleMessage(msg);
			}
		};
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		width = wm.getDefaultDisplay().getWidth();
	}

	/**
	 * 初始化数据
	 * @Title: initData
	 */
	public void initData() {
		// Replaces page and list and clears the selection; running animators stay until the next
		// notifyDataSetChanged or stopAnims.
		page = new GroupPageParams();
		list = new ArrayList<Equipment>();
		selectId = -1;
		operFlag = "";
	}

	public GroupPageParams getPage() {
		return page;
	}

	public void setPage(GroupPageParams page) {
		this.page = page;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		// The argument must be an ArrayList, or this cast throws ClassCastException.
		this.list = (ArrayList<Equipment>) list;
	}

	public void setSelected(int sel) {
		selectId = sel;
	}

	public void refresh() {
		// The message carries nothing; any message makes handleMessage redraw, which lets a click
		// handler finish updating selectId before the rows rebind.
		handler.sendMessage(new Message());
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Every animator is cancelled and forgotten before rows rebind, because each one writes to
		// the row view it was built for and views are recycled; binding creates new ones for rows
		// that still have alarms.
		if (valueAnims.size() > 0){
			for (Map.Entry<Integer, ValueAnimator> entry : valueAnims.entrySet()) { //清除所有动画
				ValueAnimator value = entry.getValue();
				if (value.isRunning()){
					value.cancel();
				}
			}
			valueAnims.clear();
		}
		super.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Uses the equipment id, which must not be null or intValue throws.
		return list.get(groupPosition).getId().intValue();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Never called: getChildrenCount is 0.
		return null;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final GroupHoler finalItem;
		final Equipment equ = (Equipment) getGroup(groupPosition);
		// A holder is built on every call but only used when a view is inflated; recycled views
		// reuse the holder stored in their tag.
		GroupHoler holer = new GroupHoler();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_equ, null);
			holer.equ_name = (TextView) convertView.findViewById(R.id.equ_name);
			holer.equ_status = (TextView) convertView.findViewById(R.id.equ_status);
			holer.equ_detail = (TextView) convertView.findViewById(R.id.equ_detail);
			holer.equ_address = (TextView) convertView.findViewById(R.id.equ_address);
			holer.equ_alarmcount = (TextView) convertView.findViewById(R.id.equ_alarmcount);
			holer.rl_more_image = (RelativeLayout) convertView.findViewById(R.id.rl_more_image);
			holer.equ_img = (ImageView) convertView.findViewById(R.id.equ_img);
			holer.equ_radiogroup = (RadioGroup) convertView.findViewById(R.id.equ_radiogroup);
			holer.tv_no_operate_message = (TextView) convertView.findViewById(R.id.tv_no_operate_message);
			holer.rad_historylist = (RadioButton) convertView.findViewById(R.id.rad_historylist);
			ViewGroup.LayoutParams param3 = holer.rad_historylist.getLayoutParams();
			// One fifth of the screen width per button so all five options share one row.
			param3.width = width / 5;
			holer.rad_historylist.setLayoutParams(param3);
			holer.rad_readwrite = (RadioButton) convertView.findViewById(R.id.rad_readwrite);
			ViewGroup.LayoutParams param2 = holer.rad_readwrite.getLayoutParams();
			param2.width = width / 5;
			holer.rad_readwrite.setLayoutParams(param2);
			holer.rad_chart = (RadioButton) convertView.findViewById(R.id.rad_chart);
			ViewGroup.LayoutParams param = holer.rad_chart.getLayoutParams();
			param.width = width / 5;
			holer.rad_chart.setLayoutParams(param);
			holer.rad_replay = (RadioButton) convertView.findViewById(R.id.rad_replay);
			ViewGroup.LayoutParams param4 = holer.rad_replay.getLayoutParams();
			param4.width = width / 5;
			holer.rad_replay.setLayoutParams(param4);
			holer.rad_alarm = (RadioButton) convertView.findViewById(R.id.rad_alarm);
			ViewGroup.LayoutParams param5 = holer.rad_alarm.getLayoutParams();
			param5.width = width / 5;
			holer.rad_alarm.setLayoutParams(param5);
			
			holer.ll_equ_item = (LinearLayout) convertView.findViewById(R.id.ll_equ_item);
			holer.rad_replay.setTag(equ);
			convertView.setTag(holer);
			finalItem = holer;
		} else {
			finalItem = (GroupHoler) convertView.getTag();
		}

		finalItem.equ_name.setText(equ.getEquipName().toString());
		// 设置在线离线
		String equ_status;
		// Status "1" means online; any other value, including an empty string, shows offline, and
		// a null status throws here.
		if (equ.getStatus().equals("1")) { 
			equ_status = context.getString(R.string.map_online);
			finalItem.equ_status.setBackgroundResource(R.drawable.online_shape);
		} else {
			equ_status = context.getString(R.string.map_offline);
			finalItem.equ_status.setBackgroundResource(R.drawable.offline_shape);
		}
		finalItem.equ_status.setText(equ_status);
		// 为注释赋值
		finalItem.equ_detail.setText(equ.getRemark() != null ? equ.getRemark().toString() : "");
		// 为地址赋值
		if (PublicTool.isNotBlank(equ.getAddress())) {
			finalItem.equ_address.setText(context.getString(R.string.map_address) + equ.getAddress());
		} else {
			finalItem.equ_address.setText("");
		}
		// 为报警信息赋值
		if (PublicTool.hasAlarmPermissions(context, equ).equals("1")) {// 没有权限不显示
			// The badge shows only for a positive count; null or 0 hides it.
			if (equ.getAlarmCount() != null && equ.getAlarmCount() > 0) {
				finalItem.equ_alarmcount.setVisibility(View.VISIBLE);
				finalItem.equ_alarmcount.setText("" + equ.getAlarmCount());
				ValueAnimator valueAnim;
				if (valueAnims.containsKey(equ.getId())) {
					// An animator from an earlier bind writes to the row it was built for.
					valueAnims.remove(equ.getId()).cancel();
				}
				if (!valueAnims.containsKey(equ.getId())) {
					// Runs from 0 to 100 each second, forever. The listener shows white text on a
					// filled background above 50 and red text on an outline background at or below
					// 50, so the badge flips style about every half second.
					valueAnim = ValueAnimator.ofFloat(0, 100);
					valueAnim.setDuration(1000);
					valueAnim.setRepeatCount(ValueAnimator.INFINITE);
					valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float alpha = (Float) animation.getAnimatedValue();
							if (alpha > 50) {
								finalItem.equ_alarmcount.setTextColor(context.getResources().getColor(R.color.white));
								finalItem.equ_alarmcount.setBackgroundResource(R.drawable.bg_equ_alarmcount);
							} else {
								finalItem.equ_alarmcount.setTextColor(context.getResources().getColor(R.color.red_alarm));
								finalItem.equ_alarmcount.setBackgroundResource(R.drawable.bg_equ_alarmcount_line);
							}
						}
					});
					// Kept by equipment id so notifyDataSetChanged and stopAnims can reach it
					// later.
					valueAnims.put(equ.getId(), valueAnim);
				} else {
					valueAnim = valueAnims.get(equ.getId());
				}
				// Any earlier animator for this equipment was cancelled and replaced above, so the
				// one started here writes to this row's badge.
				if (!valueAnim.isRunning()) {
					valueAnim.start();
				}
			} else {
				// Cancelling stops the blinking but leaves the entry in the map until the next
				// data change.
				if (valueAnims.containsKey(equ.getId())) {
					ValueAnimator valueAnim = valueAnims.get(equ.getId());
					valueAnim.cancel();
				}
				finalItem.equ_alarmcount.setVisibility(View.GONE);
			}
		} else {
			if (valueAnims.containsKey(equ.getId())) {
				ValueAnimator valueAnim = valueAnims.get(equ.getId());
				valueAnim.cancel();
			}
			finalItem.equ_alarmcount.setVisibility(View.GONE);
		}
		// 为图像赋值
		String equipImg = equ.getEquipImg();
		// Only a non-empty name containing a dot is treated as a file under userimg/ on the server
		// base URL, e.g. "a.png" becomes base + "userimg/a.png"; otherwise the placeholder is
		// loaded. A null name throws.
		if (equipImg.length() > 0 && equipImg.indexOf(".") != -1) {
			equipImg = NetUtilsTools.getBaseUrl() + "userimg/" + equipImg;
			PublicTool.loadImageByGlide(context, equipImg, finalItem.equ_img, R.drawable.img_default);
		} else {
			PublicTool.loadImageByGlide(context, "", finalItem.equ_img, R.drawable.img_default);
		}
		// Listeners are rebuilt on each bind because a recycled view may now show a different
		// position.
		finalItem.rl_more_image.setOnClickListener(new MyOnClickListener(finalItem.equ_radiogroup, finalItem.tv_no_operate_message, groupPosition));
		finalItem.rad_historylist.setOnClickListener(new MyRadioOnClickListener(groupPosition));
		finalItem.rad_readwrite.setOnClickListener(new MyRadioOnClickListener(groupPosition));
		finalItem.rad_chart.setOnClickListener(new MyRadioOnClickListener(groupPosition));
		finalItem.rad_replay.setOnClickListener(new MyRadioOnClickListener(groupPosition));
		finalItem.rad_alarm.setOnClickListener(new MyRadioOnClickListener(groupPosition));
		finalItem.ll_equ_item.setOnClickListener(new MyOnClickListener(finalItem.equ_radiogroup, finalItem.tv_no_operate_message, groupPosition));
		// 判断是否显示按钮
		if (selectId == equ.getId()) {
			// Only the selected row can show its panel, and only when operFlag is "2"; "1" (row
			// opened), "0" (action taken) and "" (panel closed) keep it hidden.
			if (operFlag.equals("1")) {
				finalItem.equ_radiogroup.setVisibility(View.GONE);
				finalItem.tv_no_operate_message.setVisibility(View.GONE);
			} else if (operFlag.equals("2")) {
				// 判断是否显示权限功能
				setRadioBtnStatus(finalItem, equ);
			} else {
				finalItem.equ_radiogroup.setVisibility(View.GONE);
				finalItem.tv_no_operate_message.setVisibility(View.GONE);
			}
		} else {
			finalItem.equ_radiogroup.setVisibility(View.GONE);
			finalItem.tv_no_operate_message.setVisibility(View.GONE);
			final String roleType = CacheTool.getString(context, "role_type");
			if (roleType.equals("01")) {
			} else if (roleType.equals("10")) {
			} else if (roleType.equals("20")) {
			}
		}
		return convertView;
	}

	/**
	 * 设置权限按钮
	 * 
	 * @Title: setRadioBtnStatus
	 * @param item
	 * @param equ
	 */
	private void setRadioBtnStatus(GroupHoler item, Equipment equ) {
		// Each button's visibility follows a substring test on the status string, e.g.
		// "history,alarm" shows only the history and alarm buttons.
		String btnStatus = PublicTool.getBtnStatus(context, equ);

		if (btnStatus.contains("history")) {
			item.rad_historylist.setVisibility(View.VISIBLE);
		} else {
			item.rad_historylist.setVisibility(View.GONE);
		}
		if (btnStatus.contains("command")) {
			item.rad_readwrite.setVisibility(View.VISIBLE);
		} else {
			item.rad_readwrite.setVisibility(View.GONE);
		}
		if (btnStatus.contains("signal")) {
			item.rad_chart.setVisibility(View.VISIBLE);
		} else {
			item.rad_chart.setVisibility(View.GONE);
		}
		if (btnStatus.contains("alarm")) {// 报警数据的按钮
			item.rad_alarm.setVisibility(View.VISIBLE);
		} else {
			item.rad_alarm.setVisibility(View.GONE);
		}
		if (btnStatus.contains("video")) {// 视频的按钮
			item.rad_replay.setVisibility(View.VISIBLE);
		} else {
			item.rad_replay.setVisibility(View.GONE);
		}
		// The group itself appears only when a rule type is set and hasOperation allows it;
		// otherwise it keeps the GONE set in getGroupView. tv_no_operate_message is not touched
		// here, so a message set by the click stays visible.
		if (PublicTool.isNotBlank(equ.getRuleType())) {// 判断是否配置权限
			if (PublicTool.hasOperation(context, equ)) { // 判断是否有操作权限
				item.equ_radiogroup.setVisibility(View.VISIBLE);
				curItem = item;
			}
		}
	}

	/**
	 * Handles taps on the row body and on the more button; the panel views come from the bound
	 * holder, and the equipment is looked up by position at click time.
	 */
	class MyOnClickListener implements View.OnClickListener {
		private RadioGroup radioGroup;
		private TextView tv_no_operate_message;
		private int position;

		public MyOnClickListener(RadioGroup radioGroup, TextView tv_no_operate_message, int position) {
			super();
			this.radioGroup = radioGroup;
			this.position = position;
			this.tv_no_operate_message = tv_no_operate_message;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_equ_item:
				// Opening the row records it as selected with flag "1", so its panel stays closed
				// on the next redraw.
				operFlag = "1";
				selectId = list.get(position).getId();
				Intent intent = new Intent(context, CurrentDateActivity.class);
				intent.putExtra("equ", (Equipment) getGroup(position));
				context.startActivity(intent);
				break;
			case R.id.rl_more_image:
				// The panel counts as open if either part is visible; closing hides both in place
				// and clears the flag without a redraw.
				if (radioGroup.getVisibility()== View.VISIBLE || tv_no_operate_message.getVisibility()== View.VISIBLE) {
					radioGroup.setVisibility(View.GONE);
					tv_no_operate_message.setVisibility(View.GONE);
					operFlag = "";
				}else {
					operFlag = "2";
					final Equipment thisequ = list.get(position);
					if (PublicTool.isNotBlank(thisequ.getRuleType())) {// 判断是否配置权限
						if (PublicTool.hasOperation(context, thisequ)) { // 判断是否有操作权限
							
						}else{
							// The no-permission or no-rule message appears at once on this view;
							// the buttons themselves appear only after the redraw below, through
							// setRadioBtnStatus.
							radioGroup.setVisibility(View.GONE);
							tv_no_operate_message.setVisibility(View.VISIBLE);
							tv_no_operate_message.setText(R.string.no_author);
						}
					} else {
						radioGroup.setVisibility(View.GONE);
						tv_no_operate_message.setVisibility(View.VISIBLE);
						tv_no_operate_message.setText(R.string.no_rule);
					}
					// refresh only queues a message, so the selectId set on the next line is
					// already in place when handleMessage rebinds the rows, provided the handler's
					// looper is the one delivering this click.
					refresh();
					setSelected(list.get(position).getId());
				}
				break;
			}
		}
	}

	/**
	 * One listener type serves all five action buttons; each opens a screen for the equipment at
	 * its position.
	 */
	class MyRadioOnClickListener implements View.OnClickListener {
		private int position;

		public MyRadioOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rad_historylist:
				Intent intent = new Intent(context, HistoryListActivity.class);
				intent.putExtra("equ", list.get(position));
				context.startActivity(intent);
				break;
			case R.id.rad_readwrite:
				intent = new Intent(context, ReadWriteActivity.class);
				intent.putExtra("equ", list.get(position));
				context.startActivity(intent);
				break;
			case R.id.rad_chart:
				intent = new Intent(context, ChartListActivity.class);
				intent.putExtra("equ", list.get(position));
				context.startActivity(intent);
				break;
				// 视频点击
			case R.id.rad_replay:
				
				Equipment equ1 = list.get(position);
				// Video needs phone-state permission; without it a toast asks the user to log in
				// again and nothing else happens.
				if (PublicTool.hasPhoneStatePermission(context)) {
					String serialn = equ1.getVideoSerial(); //获取视频的序列号
					// Results come back through MyRealPlayCallBack; playback starts from its
					// toVideoDisplay.
					new RealPlayTool(context, new MyRealPlayCallBack(equ1)).findToken(serialn);
				} else {
					MyToast.showToastEveryGray(context, "请您重新登录去获取手机权限");
				}
				
				break;
			case R.id.rad_alarm:
				intent = new Intent(context, AlarmDataActivity.class);
				intent.putExtra("equ", list.get(position));
				context.startActivity(intent);
				break;
			}
			// Every button tap sets "0", so the panel is hidden the next time the row is bound.
			operFlag = "0";
		}
	}

	/**
	 * 视频播放回调
	 */
	class MyRealPlayCallBack implements RealPlayCallBack {
		private Equipment equ;

		public MyRealPlayCallBack(Equipment equ) {
			super();
			this.equ = equ;
		}

		@Override
		public void setEzDeviceInfo(EZDeviceInfo ezDeviceInfo) {
			// Stored on the adapter rather than the callback, so toDisplay reads the device info
			// from the most recent lookup; it must arrive before toVideoDisplay runs.
			GroupEquipAdapter.this.ezDeviceInfo = ezDeviceInfo;
		}
		@Override
		public void setToken(String token) {

		}
		@Override
		public void toVideoDisplay() {
			// The tunnel string is the camera index: "2" plays camera 2, null or empty falls back
			// to 1, and a non-number such as "x" ends in the error toast. The catch also covers
			// exceptions thrown from toDisplay.
			if (equ.getVideoTunnel() != null && !equ.getVideoTunnel().isEmpty()) {
				try {
					int cameraIndex = Integer.valueOf(equ.getVideoTunnel());
					toDisplay(cameraIndex,equ.getId());
				} catch (Exception e) {
					MyToast.showToastEveryGray(context, context.getString(R.string.realplay_err_channle));
				}
			} else {
				toDisplay(1,equ.getId());
			}
		}

		@Override
		public void failToSetViewStatus(String errorMsg) {
			MyToast.showToastEveryGray(context, errorMsg);
		}
	}

	private void toDisplay(int cameraIndex,int equipId) {
		// If the stored device has no matching camera, the method returns without any feedback.
		EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(ezDeviceInfo, cameraIndex);
		if (null == cameraInfo) {
			return;
		}
		Intent intent =  new Intent(context, EZRealPlayActivity.class);
		intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
		intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", ezDeviceInfo);
		intent.putExtra("equipId", equipId);
		context.startActivity(intent);
	}
	
	/**
	 * Cancels and forgets every blinker; because the map is emptied, startAnimations does nothing
	 * afterwards until rows are bound again.
	 */
	public void stopAnims(){
		if (valueAnims != null  && valueAnims.size() > 0) {
			for (Map.Entry<Integer, ValueAnimator> entry : valueAnims.entrySet()) { 
				//清除所有动画
				ValueAnimator value = entry.getValue();
				value.cancel();
			}
			valueAnims.clear();
		}
		
	}
	
	/**
	 * Starts every animator still held in the map, including ones cancelled during binding because
	 * their row no longer showed alarms.
	 */
	public void startAnimations(){
		if (valueAnims != null  && valueAnims.size() > 0) {
			for (Map.Entry<Integer, ValueAnimator> entry : valueAnims.entrySet()) { 
				//启动所有动画
				ValueAnimator value = entry.getValue();
				value.start();
			}
		}
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Views of one row, looked up once at inflation and stored in the row's tag.
	 */
	class GroupHoler {
		TextView equ_name;
		RelativeLayout rl_more_image;
		TextView equ_status;
		TextView equ_detail;
		TextView equ_address;
		TextView equ_alarmcount;
		ImageView equ_img;
		RadioButton rad_historylist;
		RadioButton rad_readwrite;
		RadioButton rad_chart;
		RadioButton rad_replay;
		RadioButton rad_alarm;
		RadioGroup equ_radiogroup;
		LinearLayout ll_equ_item;
		TextView tv_no_operate_message;
	}

}
