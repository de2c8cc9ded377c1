/*
 * Settings screen that keeps per-user switches in CacheTool and keeps each switch icon in step
 * with its stored flag. initView binds the layout, draws every switch from its stored value,
 * writes the loadable web engine under "sys_web", and hides or shows rows by API level and
 * project. onClick dispatches on the clicked view id. Plain switches flip a flag and its icon
 * together, while push, the web engine and the cache each need a confirmation dialog first. The
 * password row fetches the current user over the network and picks a password screen from what the
 * account has bound.
 */
package cn.net.alrilin.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.DownTencenWebActivity;
import cn.net.alrilin.activity.changePassword.ChangePasswordActivity;
import cn.net.alrilin.activity.changePassword.PhoneOrEmailChangePasswordActivity;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.bean.UserBindBean;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.WebViewTool;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.GeolocationPermissions;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebIconDatabase;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewDatabase;

/**
 * 设置界面
 *
 */
public class SettingFragment extends BaseFragment {
	private final String TAG = "SettingFragment";

	/**
	 * Per-user flags are stored under the user id, an underscore and one of these suffixes, e.g.
	 * user id "42" gives the key "42_push_unable", so each user keeps separate settings.
	 */
	public static final String PUSH_UNABLE = "push_unable";// 是否禁用推送
	public static final String HORIZONTAL_SCREEN_ENABLE = "horizontal_screen_enable";// 是否允许横屏
	public static final String GROUP_ENABLE = "group_enable"; // 是否可见群聊

	@BindView(R.id.push_imgbtn)
	ImageView push_imgbtn;
	@BindView(R.id.screen_imgbtn)
	ImageView screen_imgbtn;
	@BindView(R.id.group_imgbtn)
	ImageView group_imgbtn;
	@BindView(R.id.ll_web_setting)
	LinearLayout ll_web_setting;
	@BindView(R.id.tv_web_flag)
	TextView tv_web_flag;
	@BindView(R.id.btn_change_password)
	LinearLayout btn_change_password;

	private String type;
	private String dataId;
	
	
	@Override
	public View initView() {
		View view = View.inflate(context, R.layout.fragment_setting, null);
		// Binding must happen before any bound field is touched below, since the fields are only
		// set by SettingFragment_ViewBinding.
		ButterKnife.bind(this, view);
		String user_id = CacheTool.getString(context, "user_id");
		// For the sentinel id "undefindkey" push is drawn closed without reading any per-user
		// flag.
		if(!user_id.equals("undefindkey")){
			// The stored flag records that push is disabled, so it is read inverted: false shows
			// the open icon.
			if(!CacheTool.getBoolean(context, user_id + "_" + PUSH_UNABLE)){
				push_imgbtn.setImageResource(R.drawable.btnopen);
			} else {
				push_imgbtn.setImageResource(R.drawable.btnclose);
			}
		} else {
			push_imgbtn.setImageResource(R.drawable.btnclose);
		}
		// The landscape switch is stored under the key "true", and a stored true shows the closed
		// icon; onClick flips this same key.
		if(CacheTool.getBoolean(context, "true")){
			screen_imgbtn.setImageResource(R.drawable.btnclose);
		} else {
			screen_imgbtn.setImageResource(R.drawable.btnopen);
		}
		// Unlike push, the group flag is read with the user-id prefix even for the sentinel id,
		// and true shows the open icon.
		if(CacheTool.getBoolean(context, user_id+"_"+GROUP_ENABLE)){
			group_imgbtn.setImageResource(R.drawable.btnopen);
		} else {
			group_imgbtn.setImageResource(R.drawable.btnclose);
		}
		
		// "sys_web" is overwritten on every view build with whether the X5 engine can load right
		// now, and the label follows the same check.
		if (!QbSdk.canLoadX5(context)){
			tv_web_flag.setText(R.string.self_web);
			CacheTool.setString(context, "sys_web", "self_web");

		}
		else {
			tv_web_flag.setText(R.string.Tencent_web);
			CacheTool.setString(context, "sys_web", "tencent_web");

		}


		// From API 29 the engine row is hidden, so its click case cannot be reached there.
		if (android.os.Build.VERSION.SDK_INT >= 29){
			ll_web_setting.setVisibility(View.GONE);
		}

		// Only primary projects make the password row visible here; otherwise it keeps the
		// visibility from the layout.
		if(Tools.isPrimaryProject()){
			btn_change_password.setVisibility(View.VISIBLE);
		}

		return view;
	}

	public void setMessageInfo(String type, String dataId) {
		this.type = type;
		this.dataId = dataId;
	}

	@OnClick({
			R.id.push_imgbtn,
			R.id.screen_imgbtn,
			R.id.group_imgbtn,
			R.id.btn_setting,
			R.id.ll_web_setting,
			R.id.btn_change_password
	})
	public void onClick(View v){
		// Each case matches one of the ids wired to this method by SettingFragment_ViewBinding.
		switch (v.getId()) {
			case R.id.push_imgbtn:
				String user_id = CacheTool.getString(context, "user_id");
				// Push clicks do nothing while the user id is the sentinel.
				if(!user_id.equals("undefindkey")){
					// Turning push back on happens at once, while turning it off needs the
					// confirmation dialog below.
					if(CacheTool.getBoolean(context, user_id+"_"+PUSH_UNABLE)){
						push_imgbtn.setImageResource(R.drawable.btnopen);
						CacheTool.setBoolean(context, user_id+"_"+PUSH_UNABLE, false);
						PushManager.getInstance().turnOnPush(context.getApplicationContext());
					} else {
						AlertDialogUtils.showAlert(context, context.getResources().getString(R.string.push_promp),
								context.getResources().getString(R.string.push_ok),
								"",
								new AlertDialogUtils.onSureClickListener() {
									@Override
									public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
										String user_id = CacheTool.getString(context, "user_id");
										push_imgbtn.setImageResource(R.drawable.btnclose);
										CacheTool.setBoolean(context, user_id+"_"+PUSH_UNABLE, true);
										// The icon, the flag and the push service change only on
										// confirm, and cancel leaves all three as they were.
										PushManager.getInstance().turnOffPush(context.getApplicationContext());
										customDialog.dismiss();
									}

									@Override
									public void onCancleClick(AlertDialog customDialog) {
										customDialog.dismiss();
									}
								});
					}
				}
				break;
	
			case R.id.screen_imgbtn:
				// Flips the "true" key and the icon together, using initView's mapping where true
				// means the closed icon.
				if(CacheTool.getBoolean(context, "true")){
					screen_imgbtn.setImageResource(R.drawable.btnopen);
					CacheTool.setBoolean(context, "true", false);
				} else {
					screen_imgbtn.setImageResource(R.drawable.btnclose);
					CacheTool.setBoolean(context, "true", true);
				}
				break;
			case R.id.group_imgbtn:
				String userId = CacheTool.getString(context, "user_id");
				// The group switch has no sentinel check and flips whatever flag is stored for the
				// current id.
				if(CacheTool.getBoolean(context, userId+"_"+GROUP_ENABLE)){
					group_imgbtn.setImageResource(R.drawable.btnclose);
					CacheTool.setBoolean(context, userId+"_"+GROUP_ENABLE, false);
				} else {
					group_imgbtn.setImageResource(R.drawable.btnopen);
					CacheTool.setBoolean(context, userId+"_"+GROUP_ENABLE, true);
				}
				break;

			case R.id.ll_web_setting:
				// Confirming opens the engine download screen, and cancelling resets and clears X5
				// state through the application context.
				AlertDialogUtils.showAlert(context, context.getResources().getString(R.string.down_webView),
						context.getResources().getString(R.string.tencent_brown),
						"",
						new AlertDialogUtils.onSureClickListener() {
							@Override
							public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
								Intent i = new Intent(context, DownTencenWebActivity.class);
								startActivity(i);

								customDialog.dismiss();
							}

							@Override
							public void onCancleClick(AlertDialog customDialog) {
								customDialog.dismiss();
								QbSdk.reset(EmcpApplication.context);
								QbSdk.clear(EmcpApplication.context);
							}
						});
				break;
			case R.id.btn_setting:
				// Web data is cleared only after confirmation, and the dialog is dismissed before
				// the clearing starts.
				AlertDialogUtils.showAlert(context, context.getResources().getString(R.string.clear_web_cache), "", "",
						new AlertDialogUtils.onSureClickListener() {
							@Override
							public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
								customDialog.dismiss();
								// The WebView is created here only to be handed to
								// WebViewTool.destoryWebView2.
								WebView webView2 = new WebView(context);
								WebViewTool.destoryWebView2(webView2);
								// Cookies, web storage, saved HTTP auth, form data, icons,
								// geolocation grants and the X5 cache are each wiped before the
								// toast confirms.
								CookieManager.getInstance().removeAllCookies(null);
								WebStorage.getInstance().deleteAllData();
								WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
								WebViewDatabase.getInstance(context).clearFormData();
								WebIconDatabase.getInstance().removeAllIcons();
								GeolocationPermissions.getInstance().clearAll();
                                QbSdk.clearAllWebViewCache(context, true);
								MyToast.show(context.getResources().getString(R.string.clear_cache_finish));


							}

							@Override
							public void onCancleClick(AlertDialog customDialog) {
								customDialog.dismiss();
							}
						});


				break;
			case R.id.btn_change_password:
				// The current user is fetched through the service NetUtilsTools hands back, and
				// applayScheduler routes the reply to onSuccess.
				NetUtilsTools.getService(true, new NetUtilsTools.OnServiceConnectListener() {
					@Override
					public void onConnect(NetWorkService service) {
						service.getCurrentUser()
								.compose(NetUtilsTools.<UserBindBean>applayScheduler(new NetUtilsTools.DefaultObserver<UserBindBean>() {
									@Override
									public void onSuccess(UserBindBean response) {
										// A reply after the screen has gone opens nothing.
										if (getActivity() == null) {
											return;
										}
										// The code is compared as a string; any value other than
										// "200" is passed to Tools.jumpLogin and the server
										// message is shown.
										if(response.code.equals("200")){
											UserBindBean.DataBean data = response.data;
											Intent i  = new Intent();
											// A bound phone or email opens
											// PhoneOrEmailChangePasswordActivity with both flags,
											// e.g. phone only caches user_tel and sends
											// isBindtel=true, isBindemail=false; neither opens
											// ChangePasswordActivity.
											if(data.isBindtel||data.isBindemail) {
												if(data.isBindemail){
													CacheTool.setString(getActivity(), "user_email", data.email);
												}
												if(data.isBindtel){
													CacheTool.setString(getActivity(), "user_tel", data.tel);
												}
												i.setClass(getActivity(), PhoneOrEmailChangePasswordActivity.class);
												i.putExtra("isBindtel",data.isBindtel);
												i.putExtra("isBindemail",data.isBindemail);
											}else {
												i.setClass(getActivity(), ChangePasswordActivity.class);
											}
											startActivity(i);
										}else {
											Tools.jumpLogin(response.code);
											MyToast.showToastEvery(getActivity(),response.message);
										}
									}
								}));
					}
				});


				break;
			default:
				break;
		}
	}

	// 底部弹出的浏览器内核选择框
	private void showSwitchWebDialog() {
		// Builds a bottom sheet: the content width is set to the full screen width, the window
		// sits at the bottom and closes on an outside touch.
		Dialog dialog = new Dialog(context, R.style.BottomDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_web, null);
		dialog.setContentView(view);
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = view.getResources().getDisplayMetrics().widthPixels;
		view.setLayoutParams(layoutParams);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
		dialog.setCanceledOnTouchOutside(true);
		TextView selfWeb = (TextView) view.findViewById(R.id.dialog_self_web);
		TextView tencentWeb = (TextView) view.findViewById(R.id.dialog_tencent_web);
		TextView cancel = (TextView) view.findViewById(R.id.dialog_language_cancel);
		// Highlights the engine saved in the flag; any value other than the two known ones leaves
		// both options plain.
		String webFlag = Tools.getWebFlag(context);
		if(webFlag.equals("self_web")){
			selfWeb.setTextColor(context.getResources().getColor(R.color.color_2E6BD5));
			selfWeb.getPaint().setFakeBoldText(true);
		} else if(webFlag.equals("tencent_web")){
			tencentWeb.setTextColor(context.getResources().getColor(R.color.color_2E6BD5));
			tencentWeb.getPaint().setFakeBoldText(true);
		}
		// Choosing the built-in engine saves the flag, updates the label and resets and clears X5
		// state at once.
		selfWeb.setOnClickListener(clicked -> {
			CacheTool.setString(context, "sys_web", "self_web");
			dialog.dismiss();
			tv_web_flag.setText(R.string.self_web);
			QbSdk.reset(context);
			QbSdk.clear(EmcpApplication.context);
		});
		// Choosing X5 launches the download screen and then saves "tencent_web", but leaves the
		// label unchanged.
		tencentWeb.setOnClickListener(clicked -> {
			startActivity(new Intent(context, DownTencenWebActivity.class));
			CacheTool.setString(context, "sys_web", "tencent_web");
			dialog.dismiss();
		});
		cancel.setOnClickListener(clicked -> dialog.dismiss());
		dialog.show();
	}

}
