/*
 * Static helpers that turn JSON server responses into map markers with a center and zoom level,
 * chart entries with a padded axis range, and Gson beans; failures are reported through
 * ParseDataCallBack, and codes other than "200" are passed to Tools.jumpLogin. Permission helpers
 * combine auth keys from one static AuthsTools with each bean's openFunc, creator and show flags
 * and its rule type or display. That AuthsTools is created lazily by whichever method first needs
 * it. The results are booleans, "1"/"2"/"3" codes or bracketed button lists. The remaining methods
 * wrap date formatting, Glide loading, keyboard, language, permission, notification-settings and
 * toast calls, and the toasts share one static Toast.
 */
package cn.net.alrilin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.bean.MapEquipment;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.entity.GMEquipmentBean;
import cn.net.alrilin.entity.ReportSignals;
import cn.net.alrilin.entity.ReportSignalsNew;
import cn.net.alrilin.glide.SvgSoftwareLayerSetter;
import cn.net.alrilin.widget.MyToast;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.io.File;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublicTool
{
	/**
	 * Shared by the permission, button and alarm helpers. Each creates it on first use if it is
	 * still null, some from the passed context and some from EmcpApplication.context. Later calls
	 * reuse that instance whatever context they receive.
	 */
	private static AuthsTools authsTools;

	/**
	 * Formats the current time with the pattern in the device's default locale and time zone. An
	 * invalid pattern makes SimpleDateFormat throw IllegalArgumentException, which is not caught
	 * here.
	 */
	public static String getNowByFormat(String fromat)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(fromat);
		String date = sdf.format(new Date());
		return date;
	}

	/**
	 * Same formatting as getNowByFormat, applied to the given Date instead of the current time.
	 */
	public static String getDateByFormat(java.util.Date date, String format)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String date_str = sdf.format(date);
		return date_str;
	}
	/**
	 * 格式化时间
	 *
	 * @param givenDate 格式化前的时间，正常数据应该如：2015-10-23 16:00:07
	 * @param givenFormat 格式化给定显示时间的格式
	 * @param destFormat 格式化后的目标格式
	 * @return
	 */
	public static String getDateByFormat(String givenDate,String givenFormat,String destFormat){
		// Parses with givenFormat, then reformats with destFormat; for example "16:00:07" read as
		// "HH:mm:ss" and written as "HH:mm" becomes "16:00". A ParseException is printed and "" is
		// returned, so an empty string is the only failure signal.
		SimpleDateFormat fIn = new SimpleDateFormat(destFormat);
		SimpleDateFormat f = new SimpleDateFormat(givenFormat);
		String date_str = "";
		try
		{
			date_str = fIn.format(f.parse(givenDate));
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return  date_str;

	}
	/**
	 * Returns null when the text does not match the pattern, so callers must null-check before
	 * using the Date.
	 */
	public static Date getDateByString(String d_str, String format)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date d = null;
		try
		{
			d = sdf.parse(d_str);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * Builds map overlays from a response shaped {"result":true,"list":[...]}. Once the list has
	 * items, the map holds "curEquipment", "optionses" (MarkerOptions) and "latlngs", and "cenpt"
	 * and "level" also need at least one located item. The map stays empty when result is false,
	 * the list is null or empty, or any exception is thrown, because every put happens after the
	 * item loop finishes.
	 */
	public static Map parseBaiduDataFromJSON(String resposeResult, int curEquId, Context context)
	{
		Map res_map = new HashMap();
		try
		{
			JSONObject jsonObject = new JSONObject(resposeResult);
			// getBoolean throws when "result" is missing or cannot be read as a boolean, and the
			// outer catch then returns the empty map.
			if (jsonObject.getBoolean("result"))
			{
				Object object_json = jsonObject.get("list");
				// A JSON null "list" prints as "null", so this string test is what skips it.
				// getJSONArray below still throws into the outer catch when "list" holds some
				// other non-array value.
				if (!(object_json instanceof JsonNull) && !"null".equals(object_json.toString()))
				{
					JSONArray jsonArray = jsonObject.getJSONArray("list");
					List<OverlayOptions> list_optionses = new ArrayList<OverlayOptions>();
					Equipment curEquipment = new Equipment();
					int equ_num = 0;
					List<LatLng> list_latlng = new ArrayList<LatLng>();
					if (jsonArray.length() > 0)
					{
						double max_lat = 0;
						double min_lat = 0;
						double max_lng = 0;
						double min_lng = 0;
						for (int i = 0; i < jsonArray.length(); i++)
						{
							JSONObject item = jsonArray.getJSONObject(i);
							// Each item is re-serialized and read by Gson into an Equipment, so
							// field mapping follows Equipment's Gson names.
							JsonParser jsonParser = new JsonParser();
							JsonElement jsonElement = jsonParser.parse(item.toString());
							Gson gson = new Gson();
							Equipment equipment = gson.fromJson(jsonElement, Equipment.class);
							// A curEquId of 0 selects nothing; if several items share the id, the
							// last one wins.
							if (curEquId != 0)
							{
								if (equipment.getId() == curEquId)
									curEquipment = equipment;
							}
							double now_lat =equipment.getLatitude();
							double now_lng = equipment.getLongitude();
							// Only the exact pair (0, 0) counts as having no position. Such items
							// get no marker and no LatLng and do not affect the bounds, though
							// they can still be picked as curEquipment above.
							if (now_lat == 0 && now_lng == 0)
							{

							}
							else
							{
								equ_num++;
								// The first located item seeds all four bounds, so the 0 start
								// values never enter the box. For points (30, 118) and (32, 120)
								// the box ends as lat 30..32 and lng 118..120.
								if (equ_num == 1)
								{
									max_lat = now_lat;
									min_lat = now_lat;
									max_lng = now_lng;
									min_lng = now_lng;
								}
								if (max_lat < now_lat)
								{
									max_lat = now_lat;
								}
								if (min_lat > now_lat)
								{
									min_lat = now_lat;
								}
								if (max_lng < now_lng)
								{
									max_lng = now_lng;
								}
								if (min_lng > now_lng)
								{
									min_lng = now_lng;
								}
								LatLng latLng = new LatLng(equipment.getLatitude(), equipment.getLongitude());
								list_latlng.add(latLng);
								OverlayOptions option_equipment = null;
								ArrayList<BitmapDescriptor> bitmaps = null;
								BitmapDescriptor bitmap = null;
								// Alarm markers need an alarm code of "1" or "2" from
								// hasAlarmPermissions plus a non-null positive alarm count.
								// Anything else falls back to the online or offline icon chosen by
								// status.
								if ((hasAlarmPermissions(context,equipment).equals("1")
										|| hasAlarmPermissions(context,equipment).equals("2")) && equipment.getAlarmCount() != null && equipment.getAlarmCount() > 0)
								{
									// The three alarm drawables go in as an icon list rather than
									// a single icon. Only these markers get zIndex(i), so a later
									// item's alarm marker stacks above an earlier one's.
									bitmaps = new ArrayList<BitmapDescriptor>();
									bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm1));
									bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm2));
									bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm3));
								}
								else
								{
									// Status "1" selects the online icon and every other value
									// selects the offline icon. A null status throws, and the
									// outer catch then discards the whole result.
									if (equipment.getStatus().equals("1"))
									{
										bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_online);
									}
									else
									{
										bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_outline);
									}
								}
								option_equipment = new MarkerOptions().position(latLng);
								if (bitmaps != null)
								{
									((MarkerOptions) option_equipment).icons(bitmaps);
									((MarkerOptions) option_equipment).zIndex(i);
								}
								else
									((MarkerOptions) option_equipment).icon(bitmap);
								// The source Equipment travels in the marker's extraInfo under
								// "equ", so a click handler can read it back from the marker.
								Bundle bundle = new Bundle();
								bundle.putSerializable("equ", equipment);
								((MarkerOptions) option_equipment).extraInfo(bundle);
								list_optionses.add(option_equipment);
							}
						}
						double avg_lat = 0;
						double avg_lng = 0;
						LatLng cenPt = new LatLng(0, 0);
						// With two or more located items the center is the box midpoint, which is
						// (31, 119) for the box above. The zoom level comes from MapUtil.getLevel,
						// given the corner-to-corner distance in meters truncated to an int.
						if (equ_num > 1)
						{
							avg_lat = (max_lat + min_lat) / 2;
							avg_lng = (max_lng + min_lng) / 2;
							cenPt = new LatLng(avg_lat, avg_lng);
							res_map.put("cenpt", cenPt);
							LatLng start = new LatLng(max_lat, max_lng);
							LatLng end = new LatLng(min_lat, min_lng);
							int dis = (int) DistanceUtil.getDistance(start, end);
							MapUtil mapUtil = new MapUtil();
							res_map.put("level", mapUtil.getLevel(dis));
						}
						else if (equ_num == 1)
						{
							// A single located item is centered directly with a fixed level of 8,
							// and no distance is measured.
							cenPt = new LatLng(max_lat, max_lng);
							res_map.put("cenpt", cenPt);
							res_map.put("level", 8);
						}
						// curEquipment starts as a new Equipment and is never set to null, so this
						// entry is always present; it is a blank Equipment when no id matched.
						if (curEquipment != null)
						{
							res_map.put("curEquipment", curEquipment);
						}
						res_map.put("optionses", list_optionses);
						res_map.put("latlngs", list_latlng);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return res_map;
	}

	/**
	 * Same marker and bounding-box logic as parseBaiduDataFromJSON, but success means "code"
	 * equals "200" and the items sit under "data". Any other code is handed to Tools.jumpLogin and
	 * the map comes back empty.
	 */
	public static Map parseBaiduDataFromJSONNew(String resposeResult, int curEquId, Context context)
	{
		Map res_map = new HashMap();
		try
		{
			JSONObject jsonObject = new JSONObject(resposeResult);
			String code = jsonObject.getString("code");
			if (code.equals("200"))
			{
				Object object_json = jsonObject.get("data");
				if (!(object_json instanceof JsonNull) && !"null".equals(object_json.toString()))
				{
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					List<OverlayOptions> list_optionses = new ArrayList<OverlayOptions>();
					Equipment curEquipment = new Equipment();
					int equ_num = 0;
					List<LatLng> list_latlng = new ArrayList<LatLng>();
					if (jsonArray.length() > 0)
					{
						double max_lat = 0;
						double min_lat = 0;
						double max_lng = 0;
						double min_lng = 0;
						for (int i = 0; i < jsonArray.length(); i++)
						{
							JSONObject item = jsonArray.getJSONObject(i);
							JsonParser jsonParser = new JsonParser();
							JsonElement jsonElement = jsonParser.parse(item.toString());
							Gson gson = new Gson();
							Equipment equipment = gson.fromJson(jsonElement, Equipment.class);
							if (curEquId != 0)
							{
								if (equipment.getId() == curEquId)
									curEquipment = equipment;
							}
							double now_lat =equipment.getLatitude();
							double now_lng = equipment.getLongitude();
							if (now_lat == 0 && now_lng == 0)
							{

							}
							else
							{
								equ_num++;
								if (equ_num == 1)
								{
									max_lat = now_lat;
									min_lat = now_lat;
									max_lng = now_lng;
									min_lng = now_lng;
								}
								if (max_lat < now_lat)
								{
									max_lat = now_lat;
								}
								if (min_lat > now_lat)
								{
									min_lat = now_lat;
								}
								if (max_lng < now_lng)
								{
									max_lng = now_lng;
								}
								if (min_lng > now_lng)
								{
									min_lng = now_lng;
								}
								LatLng latLng = new LatLng(equipment.getLatitude(), equipment.getLongitude());
								list_latlng.add(latLng);
								OverlayOptions option_equipment = null;
								ArrayList<BitmapDescriptor> bitmaps = null;
								BitmapDescriptor bitmap = null;
								if ((hasAlarmPermissions(context,equipment).equals("1")
										|| hasAlarmPermissions(context,equipment).equals("2")) && equipment.getAlarmCount() != null && equipment.getAlarmCount() > 0)
								{
									bitmaps = new ArrayList<BitmapDescriptor>();
									bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm1));
									bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm2));
									bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm3));
								}
								else
								{
									if (equipment.getStatus().equals("1"))
									{
										bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_online);
									}
									else
									{
										bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_outline);
									}
								}
								option_equipment = new MarkerOptions().position(latLng);
								if (bitmaps != null)
								{
									((MarkerOptions) option_equipment).icons(bitmaps);
									((MarkerOptions) option_equipment).zIndex(i);
								}
								else
									((MarkerOptions) option_equipment).icon(bitmap);
								Bundle bundle = new Bundle();
								bundle.putSerializable("equ", equipment);
								((MarkerOptions) option_equipment).extraInfo(bundle);
								list_optionses.add(option_equipment);
							}
						}
						double avg_lat = 0;
						double avg_lng = 0;
						LatLng cenPt = new LatLng(0, 0);
						if (equ_num > 1)
						{
							avg_lat = (max_lat + min_lat) / 2;
							avg_lng = (max_lng + min_lng) / 2;
							cenPt = new LatLng(avg_lat, avg_lng);
							res_map.put("cenpt", cenPt);
							LatLng start = new LatLng(max_lat, max_lng);
							LatLng end = new LatLng(min_lat, min_lng);
							int dis = (int) DistanceUtil.getDistance(start, end);
							MapUtil mapUtil = new MapUtil();
							res_map.put("level", mapUtil.getLevel(dis));
						}
						else if (equ_num == 1)
						{
							cenPt = new LatLng(max_lat, max_lng);
							res_map.put("cenpt", cenPt);
							res_map.put("level", 8);
						}
						if (curEquipment != null)
						{
							res_map.put("curEquipment", curEquipment);
						}
						res_map.put("optionses", list_optionses);
						res_map.put("latlngs", list_latlng);
					}
				}
			}
			else
			{
				// A missing "code" key throws before this point, so Tools.jumpLogin is not reached
				// in that case.
				Tools.jumpLogin(code);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return res_map;
	}

	/**
	 * Walks rows recursively from index i, appending one marker and its LatLng per placeable row
	 * to the caller's lists. Once i passes the last row it calls getDataCompletResult.getResult
	 * with those same lists. Start with i = 0 and empty lists. Every row adds one stack frame, and
	 * the callback runs synchronously on the caller's thread before the outermost call returns.
	 */
	public static void getMapData(
			final int i,
			final List<MapEquipment.DataBean.ListBean> rows,
			final List<OverlayOptions> list_optionses, final List<LatLng> list_latlng, final AuthsTools authsTools, final getDataCompletResult getDataCompletResult)
	{
		// This index check is the recursion's only stop; an empty rows list reaches the callback
		// at once with the lists unchanged.
		if (i<=rows.size()-1) {
			final MapEquipment.DataBean.ListBean listBean = rows.get(i);
			// Rows flagged for station location prefer the gateway station coordinates and fall
			// back to the equipment coordinates. Each pair needs both latitude and longitude
			// non-zero, so a point with only one zero coordinate is skipped too.
			if (listBean.isOpenStationLocation())
			{
				if (listBean.getGatewayStationLatitude() != 0 && listBean.getGatewayStationLongitude() != 0)
				{
					LatLng latLng = new LatLng(listBean.getGatewayStationLatitude(), listBean.getGatewayStationLongitude());
					OverlayOptions option_equipment = new MarkerOptions().position(latLng);
					// Here the alarm icons depend only on the monitor_multi_designer_alarm auth
					// and a positive alarm number, with zIndex(i) set. Otherwise isOnline picks
					// the online or offline icon, and the two else-if tests together cover every
					// row.
					if (authsTools.hasAuth("monitor_multi_designer_alarm") && listBean.getAlarmNum()>0)
					{
						ArrayList<BitmapDescriptor> bitmaps = new ArrayList<BitmapDescriptor>();
						bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm1));
						bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm2));
						bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm3));
						((MarkerOptions) option_equipment).icons(bitmaps);
						((MarkerOptions) option_equipment).zIndex(i);
					}
					else if (listBean.isOnline())
					{
						((MarkerOptions) option_equipment).icon(BitmapDescriptorFactory
								.fromResource(R.drawable.icon_map_online));
					}
					else if (!listBean.isOnline())
					{
						((MarkerOptions) option_equipment).icon(BitmapDescriptorFactory
								.fromResource(R.drawable.icon_map_outline));
					}

					// The row bean itself goes into extraInfo under "equ", so readers of these
					// markers receive a MapEquipment.DataBean.ListBean rather than an Equipment.
					Bundle bundle = new Bundle();
					bundle.putSerializable("equ", listBean);
					((MarkerOptions) option_equipment).extraInfo(bundle);
					list_optionses.add(option_equipment);
					list_latlng.add(latLng);
					getMapData(i + 1, rows, list_optionses, list_latlng,authsTools, getDataCompletResult);

				}
				else
				{
					if (listBean.getEquipLatitude() != 0 && listBean.getEquipLongitude() != 0)
					{
						LatLng latLng = new LatLng(listBean.getEquipLatitude(), listBean.getEquipLongitude());
						OverlayOptions option_equipment = new MarkerOptions().position(latLng);
						if (authsTools.hasAuth("monitor_multi_designer_alarm") && listBean.getAlarmNum()>0)
						{
							ArrayList<BitmapDescriptor> bitmaps = new ArrayList<BitmapDescriptor>();
							bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm1));
							bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm2));
							bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm3));
							((MarkerOptions) option_equipment).icons(bitmaps);
							((MarkerOptions) option_equipment).zIndex(i);
						}
						else if (listBean.isOnline())
						{
							((MarkerOptions) option_equipment).icon(BitmapDescriptorFactory
									.fromResource(R.drawable.icon_map_online));
						}
						else if (!listBean.isOnline())
						{
							((MarkerOptions) option_equipment).icon(BitmapDescriptorFactory
									.fromResource(R.drawable.icon_map_outline));
						}

						Bundle bundle = new Bundle();
						bundle.putSerializable("equ", listBean);
						((MarkerOptions) option_equipment).extraInfo(bundle);
						list_optionses.add(option_equipment);
						list_latlng.add(latLng);
						getMapData(i + 1, rows, list_optionses, list_latlng,authsTools, getDataCompletResult);

					}
					else
					{
						getMapData(i + 1, rows, list_optionses, list_latlng,authsTools, getDataCompletResult);
					}
				}

			}
			else
			{
				// Rows without station location get a marker only when their equipment type is
				// "EG" or "GM". In these branches online and offline markers also get zIndex(i),
				// unlike the station branch.
				if (listBean.getEquipType().equals("EG"))
				{
					if (listBean.getEquipLatitude() != 0 && listBean.getEquipLongitude() != 0)
					{
						LatLng latLng = new LatLng(listBean.getEquipLatitude(), listBean.getEquipLongitude());
						OverlayOptions option_equipment = new MarkerOptions().position(latLng);
						// "EG" rows use the same single-auth alarm rule as the station branch.
						if (authsTools.hasAuth("monitor_multi_designer_alarm") && listBean.getAlarmNum()>0)
						{
							ArrayList<BitmapDescriptor> bitmaps = new ArrayList<BitmapDescriptor>();
							bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm1));
							bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm2));
							bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm3));
							((MarkerOptions) option_equipment).icons(bitmaps);
							((MarkerOptions) option_equipment).zIndex(i);
						}
						else if (listBean.isOnline())
						{
							BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_online);
							((MarkerOptions) option_equipment).zIndex(i);
							((MarkerOptions) option_equipment).icon(bitmap);
						}
						else if (!listBean.isOnline())
						{
							BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_outline);
							((MarkerOptions) option_equipment).zIndex(i);
							((MarkerOptions) option_equipment).icon(bitmap);
						}
						Bundle bundle = new Bundle();
						bundle.putSerializable("equ", listBean);
						((MarkerOptions) option_equipment).extraInfo(bundle);
						list_optionses.add(option_equipment);
						list_latlng.add(latLng);
						getMapData(i + 1, rows, list_optionses, list_latlng,authsTools, getDataCompletResult);

					}
					else
					{
						getMapData(i + 1, rows, list_optionses, list_latlng,authsTools, getDataCompletResult);
					}
				}
				else if (listBean.getEquipType().equals("GM"))
				{
					if (listBean.getEquipLatitude() != 0 && listBean.getEquipLongitude() != 0)
					{
						LatLng latLng = new LatLng(listBean.getEquipLatitude(), listBean.getEquipLongitude());
						OverlayOptions option_equipment = new MarkerOptions().position(latLng);
						// "GM" alarm icons need creator or showAlarm, plus display "01" with
						// monitor_designer_menu_alarm or display "00" with
						// monitor_equipinfo_menu_alarm, plus a positive alarm number. A null
						// display fails both display tests and gives the plain status icon.
						if ((listBean.isCreateByMe()||listBean.isShowAlarm())&&
								((listBean.getDisplay()!=null && listBean.getDisplay().equals("01")&&authsTools.hasAuth("monitor_designer_menu_alarm"))
								||
								(listBean.getDisplay()!=null && listBean.getDisplay().equals("00")&&authsTools.hasAuth("monitor_equipinfo_menu_alarm"))) && listBean.getAlarmNum()>0)
						{
							ArrayList<BitmapDescriptor> bitmaps = new ArrayList<BitmapDescriptor>();
							bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm1));
							bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm2));
							bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm3));
							((MarkerOptions) option_equipment).icons(bitmaps);
							((MarkerOptions) option_equipment).zIndex(i);
						}
						else if (listBean.isOnline())
						{
							BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_online);
							((MarkerOptions) option_equipment).zIndex(i);
							((MarkerOptions) option_equipment).icon(bitmap);
						}
						else if (!listBean.isOnline())
						{
							BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_outline);
							((MarkerOptions) option_equipment).zIndex(i);
							((MarkerOptions) option_equipment).icon(bitmap);
						}
						Bundle bundle = new Bundle();
						bundle.putSerializable("equ", listBean);
						((MarkerOptions) option_equipment).extraInfo(bundle);
						list_optionses.add(option_equipment);
						list_latlng.add(latLng);
						getMapData(i + 1, rows, list_optionses, list_latlng,authsTools, getDataCompletResult);

					}
					else
					{
						getMapData(i + 1, rows, list_optionses, list_latlng,authsTools, getDataCompletResult);
					}
				}
				else
				{
					// Any other equipment type is skipped without a marker.
					getMapData(i + 1, rows, list_optionses, list_latlng,authsTools, getDataCompletResult);
				}
			}
		}
		else
		{
			// The same list instances the caller passed in are handed back, now filled.
			getDataCompletResult.getResult(list_optionses, list_latlng);
		}
		}

		/**
		 * 调用js方法
		 * @param wb
		 * @param latitude
		 * @param longitude
		 * @param onGetBaiduPostionListener
		 */
		public static void getBaiduLatLng(WebView wb, double latitude, double longitude, final onGetBaiduPostionListener
				onGetBaiduPostionListener)
		{
			// Builds a call to the page's wgs2bd function by string concatenation of the two
			// doubles; latitude 31.2 and longitude 121.5 give "javascript:wgs2bd(31.2,121.5)".
			final String call = "javascript:wgs2bd(" + latitude + "," + longitude + ")";
			// evaluateJavascript must run on the WebView's thread, so the call is posted to it.
			// The listener is invoked later from the ValueCallback, not before this method
			// returns.
			wb.post(new Runnable() {
				@Override
				public void run() {
					wb.evaluateJavascript(call, new ValueCallback<String>()
					{
						@Override
						public void onReceiveValue(String value) {
							// The WebView passes the JSON encoding of the script's result, so a
							// returned string arrives quoted and an undefined result arrives as
							// "null".
							onGetBaiduPostionListener.getBaiduPostion(value);
						}
					});
				}
			});
		}

	/**
	 * Returns the row's alarm number when the user may see alarms for it, else 0. If the shared
	 * AuthsTools is still null, it is built from EmcpApplication.context.
	 */
	public static int getAlarmCount(MapEquipment.DataBean.ListBean listBean,Context context)
	{
		if (authsTools==null){
			authsTools=new AuthsTools(EmcpApplication.context);
		}
			// "EG" rows need only monitor_multi_designer_alarm. "GM" rows need creator or
			// showAlarm plus the auth matching their display ("01" designer, "00" equipinfo).
			// Every other type returns 0. Example: a "GM" row with display "00", showAlarm true,
			// the equipinfo alarm auth and alarm number 3 returns 3.
			if (listBean.getEquipType().equals("EG"))
			{
				if (authsTools.hasAuth("monitor_multi_designer_alarm") && listBean.getAlarmNum() > 0)
				{
					return listBean.getAlarmNum();
				}
				else
				{
					return 0;
				}
			}
			else if (listBean.getEquipType().equals("GM"))
			{
				if ((listBean.isCreateByMe() || listBean.isShowAlarm())&&
						((listBean.getDisplay()!=null && listBean.getDisplay().equals("01")&&authsTools.hasAuth("monitor_designer_menu_alarm"))
								||
								(listBean.getDisplay()!=null && listBean.getDisplay().equals("00")&&authsTools.hasAuth("monitor_equipinfo_menu_alarm"))))
				{
					if (listBean.getAlarmNum() > 0)
					{
						return listBean.getAlarmNum();
					}
					else
					{
						return 0;
					}
				}
				else
				{
					return 0;
				}
			}
			else
			{
				return 0;
			}

	}

	/**
	 * Answers whether alarms may be shown for a map row without looking at its alarm number. "EG"
	 * rows need only monitor_multi_designer_alarm, and types other than "EG" and "GM" get false.
	 */
	public static boolean hasAlarmPersmission(MapEquipment.DataBean.ListBean listBean){
		if (authsTools==null){
			authsTools=new AuthsTools(EmcpApplication.context);
		}
		if (listBean.getEquipType().equals("EG"))
		{
			return authsTools.hasAuth("monitor_multi_designer_alarm");
		}
		else
		{
			if (listBean.getEquipType().equals("GM"))
			{
				// "GM" rows need "alarm" in openFunc, creator or showAlarm, and the auth picked by
				// display: "01" checks the designer key and any other display checks the equipinfo
				// key. openFunc and display are dereferenced here without the null checks used in
				// getAlarmCount.
				return listBean.getOpenFunc().contains("alarm")
						&& (listBean.isCreateByMe() || listBean
						.isShowAlarm())
						&& (listBean.getDisplay().equals(
						"01") ? authsTools
						.hasAuth("monitor_designer_menu_alarm")
						: authsTools
						.hasAuth("monitor_equipinfo_menu_alarm"));
			}
			else
			{
				return false;
			}
		}
	}

	/**
	 * Marker parser for responses shaped {"code":"200","data":{"list":[...]}} whose items are
	 * EquipmentNew list beans. Each item is copied into an Equipment for the marker's "equ" extra.
	 * The box also covers the caller's extra latLngs. Unlike the other map parsers, this one does
	 * not put "latlngs" into the result.
	 */
	public static Map parseBaiduDataFromJSON2(String resposeResult, int curEquId, Context context,List<LatLng> latLngs,AuthsTools authsTools)
	{
		Map res_map = new HashMap();
		try
		{
			JSONObject jsonObject = new JSONObject(resposeResult);
			String code = jsonObject.getString("code");
			if (code.equals("200"))
			{
				// "data" must be a JSON object holding "list"; otherwise getJSONObject or
				// getJSONArray throws and the empty map is returned.
				jsonObject = jsonObject.getJSONObject("data");
				if (!"null".equals(jsonObject.toString()))
				{
					JSONArray jsonArray = jsonObject.getJSONArray("list");
					List<OverlayOptions> list_optionses = new ArrayList<OverlayOptions>();
					Equipment curEquipment = new Equipment();
					int equ_num = 0;
					List<LatLng> list_latlng = new ArrayList<LatLng>();
					if (jsonArray.length() > 0)
					{
						double max_lat = 0;
						double min_lat = 0;
						double max_lng = 0;
						double min_lng = 0;
						for (int i = 0; i < jsonArray.length(); i++)
						{
							JSONObject item = jsonArray.getJSONObject(i);
							JsonParser jsonParser = new JsonParser();
							JsonElement jsonElement = jsonParser.parse(item.toString());
							Gson gson = new Gson();
							EquipmentNew.DataBean.ListBean equipmentNew = gson.fromJson(jsonElement, EquipmentNew.DataBean.ListBean.class);
							// The copy writes title into both equipName and title, note into both
							// note and remark, and sets equipmentType to "2" for every item.
							Equipment equipment=new Equipment();
							equipment.setId(equipmentNew.getId());
							equipment.setEquipName(equipmentNew.getTitle());
							equipment.setLatitude(equipmentNew.getLatitude());
							equipment.setLongitude(equipmentNew.getLongitude());
							equipment.setAlarmCount(equipmentNew.getAlarmNum());
							equipment.setSn(equipmentNew.getSn());
							equipment.setTitle(equipmentNew.getTitle());
							equipment.setAddress(equipmentNew.getAddress());
							equipment.setImgUrl(equipmentNew.getImgUrl());
							equipment.setCounty(equipmentNew.getCounty());
							equipment.setCountry(equipmentNew.getCountry());
							equipment.setProvince(equipmentNew.getProvince());
							equipment.setCity(equipmentNew.getCity());
							equipment.setNote(equipmentNew.getNote());
							equipment.setOpen(equipmentNew.getOpen());
							// isOnline becomes status "1" or "0", the values the first parser
							// compares against.
							if(equipmentNew.isOnline()){
								equipment.setStatus("1");
							}else {
								equipment.setStatus("0");
							}
							equipment.setRemark(equipmentNew.getNote());
							equipment.setAddress(equipmentNew.getAddress());
							equipment.setFollow(equipmentNew.isFollow());
							// Display "list" maps to rule type "00" and every other display to
							// "01". A null display throws and aborts the whole parse.
							if(equipmentNew.getDisplay().equals("list")){
								equipment.setRuleType("00");
							}else {
								equipment.setRuleType("01");
							}
							equipment.setEquipmentType("2");
							equipment.setHome(equipmentNew.getHome());
							if (curEquId != 0)
							{
								if (equipmentNew.getId() == curEquId)
									curEquipment = equipment;
							}
							double now_lat =equipmentNew.getLatitude();
							double now_lng = equipmentNew.getLongitude();
							if (now_lat == 0 && now_lng == 0)
							{

							}
							else
							{
								equ_num++;
								if (equ_num == 1)
								{
									max_lat = now_lat;
									min_lat = now_lat;
									max_lng = now_lng;
									min_lng = now_lng;
								}
								if (max_lat < now_lat)
								{
									max_lat = now_lat;
								}
								if (min_lat > now_lat)
								{
									min_lat = now_lat;
								}
								if (max_lng < now_lng)
								{
									max_lng = now_lng;
								}
								if (min_lng > now_lng)
								{
									min_lng = now_lng;
								}
								LatLng latLng = new LatLng(equipmentNew.getLatitude(), equipmentNew.getLongitude());
								list_latlng.add(latLng);
								OverlayOptions option_equipment = null;
								ArrayList<BitmapDescriptor> bitmaps = null;
								BitmapDescriptor bitmap = null;
								// The alarm icon uses the three-argument hasAlarmPermissions with
								// the caller's AuthsTools, so it depends on
								// monitor_multi_designer_alarm and a positive alarm number.
								if ((equipmentNew.getAlarmNum()>0) && hasAlarmPermissions(context,equipmentNew,authsTools))
								{
									bitmaps = new ArrayList<BitmapDescriptor>();
									bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm1));
									bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm2));
									bitmaps.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_alarm3));
								}
								else
								{
									if (equipmentNew.isOnline())
									{
										bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_online);
									}
									else
									{
										bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_outline);
									}
								}
								option_equipment = new MarkerOptions().position(latLng);
								if (bitmaps != null)
								{
									((MarkerOptions) option_equipment).icons(bitmaps);
									((MarkerOptions) option_equipment).zIndex(i);
								}
								else
									((MarkerOptions) option_equipment).icon(bitmap);
								Bundle bundle = new Bundle();
								bundle.putSerializable("equ", equipment);
								((MarkerOptions) option_equipment).extraInfo(bundle);
								list_optionses.add(option_equipment);
							}
						}

						// Extra points only widen the box and get no markers. The bounds are not
						// reseeded here, so when no item was located the 0 start values stay in
						// the box.
						for (int i=0;i<latLngs.size();i++){
							LatLng latLng = latLngs.get(i);
							double now_lat =latLng.latitude;
							double now_lng = latLng.longitude;
							if (max_lat < now_lat)
							{
								max_lat = now_lat;
							}
							if (min_lat > now_lat)
							{
								min_lat = now_lat;
							}
							if (max_lng < now_lng)
							{
								max_lng = now_lng;
							}
							if (min_lng > now_lng)
							{
								min_lng = now_lng;
							}
						}
						double avg_lat = 0;
						double avg_lng = 0;
						LatLng cenPt = new LatLng(0, 0);
						// Any located item uses the box midpoint and a distance-based level, even
						// a lone item, whose distance is 0 unless extra points widen the box.
						// Example: one item at (30, 118) plus an extra point (32, 120) gives
						// center (31, 119).
						if (equ_num >= 1)
						{
							avg_lat = (max_lat + min_lat) / 2;
							avg_lng = (max_lng + min_lng) / 2;
							cenPt = new LatLng(avg_lat, avg_lng);
							res_map.put("cenpt", cenPt);
							LatLng start = new LatLng(max_lat, max_lng);
							LatLng end = new LatLng(min_lat, min_lng);
							int dis = (int) DistanceUtil.getDistance(start, end);
							MapUtil mapUtil = new MapUtil();
							res_map.put("level", mapUtil.getLevel(dis));
						}
						else if(equ_num+latLngs.size()==1)
						{
							// This branch is reached with no located item, and exactly one extra
							// point becomes the center at level 8. With no located item and two or
							// more extra points, neither "cenpt" nor "level" is set.
							if (latLngs.size()==0){
								cenPt = new LatLng(max_lat, max_lng);
								res_map.put("cenpt", cenPt);
								res_map.put("level", 8);
							}else {
								cenPt = latLngs.get(0);
								res_map.put("cenpt", cenPt);
								res_map.put("level", 8);
							}

						}
						if (curEquipment != null)
						{
							res_map.put("curEquipment", curEquipment);
						}
						res_map.put("optionses", list_optionses);
					}
				}
			}
			else
			{
				Tools.jumpLogin(code);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return res_map;
	}


	/**
	 * The parameter shadows the static field, so an AuthsTools built here when null stays local
	 * and is not kept for later calls. The result depends only on monitor_multi_designer_alarm.
	 */
	public static boolean hasAlarmPermissions(Context context, EquipmentNew.DataBean.ListBean equ,AuthsTools authsTools){

		if (authsTools==null){
			authsTools=new AuthsTools(EmcpApplication.context);
		}
			return authsTools.hasAuth("monitor_multi_designer_alarm");
	}

	/**
	 * Turns {"code":"200", list_str:[{"value":..,"time":..}, ...]} into chart entries, with
	 * list_str defaulting to "list". x is milliseconds since the first item's time, y is the
	 * value, and the converted time string is the entry's data. The map gets "list", "firstTime",
	 * "min" and "max".
	 */
	public static Map parseChartFromJSON(String resposeResult, String list_str)
	{
		Map res_map = new HashMap();
		if (list_str == null)
			list_str = "list";
		List<Entry> obj = new ArrayList<Entry>();// 横纵坐标
		try
		{
			JSONObject jsonObject = new JSONObject(resposeResult);
			String code = jsonObject.getString("code");
			if (code.equals("200"))
			{
				Object object_json = jsonObject.get(list_str);
				if (!(object_json instanceof JsonNull) && !"null".equals(object_json.toString()))
				{
					JSONArray jsonArray = jsonObject.getJSONArray(list_str);
					if (jsonArray.length() > 0)
					{
						Float fmax = 0f;
						Float fmin = 0f;
						// 用第一个可解析的值初始化最大值和最小值
						for (int i = 0; i < jsonArray.length(); i++)
						{

							JSONObject item = jsonArray.getJSONObject(i);
							try
							{
								fmax = Float.parseFloat(item.getString("value"));
								fmin = Float.parseFloat(item.getString("value"));
								break;
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

						}
						long firstTime = 0;
						// A non-numeric value skips only that item. A missing "value" or "time"
						// key throws JSONException, which escapes to the outer catch and leaves
						// out "list", "min" and "max".
						for (int i = 0; i < jsonArray.length(); i++)
						{
							JSONObject item = jsonArray.getJSONObject(i);
							Float fval = 0.0f;
							try
							{
								fval = Float.parseFloat(item.getString("value"));
								fmax = fmax < fval ? fval : fmax;
								fmin = fmin > fval ? fval : fmin;
								// TimeZoneUtils.getOtherTime converts the time string before it is
								// parsed. An unparseable result gives a null Date, so now stays 0
								// and x becomes -firstTime.
								String nowTime = TimeZoneUtils.getOtherTime(item.getString("time"), "yyyy-MM-dd HH:mm:ss");
								Date nowDate = strToDateLong(nowTime);
								long now = 0;
								if (nowDate != null)
									now = nowDate.getTime();
								// firstTime is taken only from index 0. If that item's value fails
								// to parse, firstTime stays 0 and later x values are absolute
								// epoch milliseconds.
								if (i == 0)
								{
									firstTime = now;
									res_map.put("firstTime", firstTime);
								}
								// A float keeps about seven significant digits, so for offsets
								// near one day (86,400,000 ms) neighbouring representable x values
								// are 8 ms apart.
								float dValue = (float) (now - firstTime);
								obj.add(new Entry(dValue, fval, nowTime));
							}
							catch (NumberFormatException e)
							{
								e.printStackTrace();
							}
						}
						res_map.put("list", obj);
						// Axis padding first splits equal bounds by 1, then stretches the range to
						// include 0. Values 5 and 10 give 0..10, values -4 and -2 give -4..0, and
						// a flat 3 gives 3..4 and then 0..4.
						if (fmin.floatValue() == fmax.floatValue())
							fmax = fmin + 1;
						if (fmin < 0 && fmax < 0)
						{
							fmax = 0f;
						}
						if (fmin > 0 && fmax > 0)
						{
							fmin = 0f;
						}
						// Both bounds are scaled by 1.8, so 0..10 is stored as 0..18 and -4..0 as
						// -7.2..0.
						res_map.put("min", fmin * 1.8f);
						res_map.put("max", fmax * 1.8f);
					}
				}
			}
			else
			{
				Tools.jumpLogin(code);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return res_map;
	}

	/**
	 * Chart parser for {"code":"200", list_str:[{"time":..,"cols":{...}}, ...]}, where col names
	 * the plotted column and list_str defaults to "data". The axis range covers the plotted column
	 * and every checked signal's column, but entries are made only for col.
	 */
	public static Map parseChartFromJSON(String resposeResult, String list_str, String col,
										 ReportSignals signals, int fpoint)
	{
		List<ReportSignals.DataBean>dataBeans=new ArrayList<>();
		// Only checked signals count, and each is looked up in cols as "col" plus its id, so id 12
		// reads "col12".
		for (int i=0;i<signals.getData().size();i++){
			if (signals.getData().get(i).isChecked()){
				dataBeans.add(signals.getData().get(i));
			}
		}
		Map res_map = new HashMap();
		if (list_str == null)
			list_str = "data";
		List<Entry> obj = new ArrayList<Entry>();// 横纵坐标
		try
		{
			JSONObject jsonObject = new JSONObject(resposeResult);
			String code = jsonObject.getString("code");
			if (code.equals("200"))
			{
				Object object_json = jsonObject.get(list_str);
				if (!(object_json instanceof JsonNull) && !"null".equals(object_json.toString()))
				{
					JSONArray jsonArray = jsonObject.getJSONArray(list_str);
					if (jsonArray.length() > 0)
					{
						Float fmax = 0f;
						Float fmin = 0f;
						// 先拿到当前数据类别
						for (int i = 0; i < jsonArray.length(); i++)
						{
							JSONObject dataItem = jsonArray.getJSONObject(i);
							JSONObject cols = dataItem.getJSONObject("cols");
							try
							{
								// This pass has no break, so the seed is the last item whose col
								// value parses. A missing "cols" object throws outside the try and
								// ends the parse in the outer catch.
								if (cols.has(col))
								{
									Log.e("TAG",  "变量id: " + col);
									fmax = Float.parseFloat(cols.getString(col));
									fmin = Float.parseFloat(cols.getString(col));
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
						long firstTime = 0;
						for (int i = 0; i < jsonArray.length(); i++)
						{
							JSONObject dataItem = jsonArray.getJSONObject(i);
							JSONObject cols = dataItem.getJSONObject("cols");
							Float value = 0.0f;
							// The raw time string is parsed without the time-zone conversion used
							// by the single-series parser. An unparseable time leaves time at 0,
							// so x becomes -firstTime.
							String timeStr = dataItem.getString("time");
							Date nowDate = strToDateLong(timeStr);
							long time = 0;
							if (nowDate != null)
								time = nowDate.getTime();

								// firstTime comes from index 0 whether or not that row has col, so
								// x is measured from the first row's time.
								if (i == 0)
								{
									firstTime = time;
									res_map.put("firstTime", firstTime);
								}
								// A non-numeric checked-signal value is skipped and does not
								// widen the range.
								for (int l=0;l<dataBeans.size();l++){
									try
									{
									if (cols.has("col"+dataBeans.get(l).getId()))
									{
										value = Float.parseFloat(cols.getString("col"+dataBeans.get(l).getId()));
										fmax = fmax < value ? value : fmax;
										fmin = fmin > value ? value : fmin;
									}
									}
									catch (NumberFormatException e)
									{
										e.printStackTrace();
									}
								}
								try
								{
									if (cols.has(col))
									{
										value = Float.parseFloat(cols.getString(col));
										fmax = fmax < value ? value : fmax;
										fmin = fmin > value ? value : fmin;
									float dValue = (float) (time - firstTime);
									// The entry's data is the time string plus "!" and fpoint, so
									// fpoint 2 yields a label ending in "!2".
									timeStr = timeStr + "!" + fpoint;
									Entry entry=new Entry(dValue, value, timeStr);
									Log.e("666","parseChartFromJSON: "+entry.toString());
									obj.add(entry);
									}
								}
								catch (NumberFormatException e)
								{
									e.printStackTrace();
								}
						}

						Log.e("666","obj.size(): "+obj.size());
						res_map.put("list", obj);
						if (fmin.floatValue() == fmax.floatValue())
							fmax = fmin + 1;
						if (fmin < 0 && fmax < 0)
						{
							fmax = 0f;
						}
						if (fmin > 0 && fmax > 0)
						{
							fmin = 0f;
						}
						Log.e("TAG", "fmax: "+fmax);
						Log.e("TAG", "fmin: "+fmin);
						// This variant scales by 1.2, so a range of -4..10 becomes -4.8..12.
						res_map.put("min", fmin * 1.2f);
						res_map.put("max", fmax * 1.2f);
					}
				}
			}
			else
			{
				Tools.jumpLogin(code);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return res_map;
	}

	/**
	 * Same as the ReportSignals chart parser, but takes the signal beans as a plain list; only
	 * checked beans widen the range.
	 */
	public static Map parseChartFromJSONs(String resposeResult, String list_str, String col,
											 List<ReportSignalsNew.DataBean> dataBeans, int fpoint)
	{
		List<ReportSignalsNew.DataBean> dataBeanList=new ArrayList<>();
		for (int i=0;i<dataBeans.size();i++){
			if (dataBeans.get(i).isChecked()){
				dataBeanList.add(dataBeans.get(i));
			}
		}
		Map res_map = new HashMap();
		if (list_str == null)
			list_str = "data";
		List<Entry> obj = new ArrayList<Entry>();// 横纵坐标
		try
		{
			JSONObject jsonObject = new JSONObject(resposeResult);
			String code = jsonObject.getString("code");
			if (code.equals("200"))
			{
				Object object_json = jsonObject.get(list_str);
				if (!(object_json instanceof JsonNull) && !"null".equals(object_json.toString()))
				{
					JSONArray jsonArray = jsonObject.getJSONArray(list_str);
					if (jsonArray.length() > 0)
					{
						Float fmax = 0f;
						Float fmin = 0f;
						// 先拿到当前数据类别
						for (int i = 0; i < jsonArray.length(); i++)
						{
							JSONObject dataItem = jsonArray.getJSONObject(i);
							JSONObject cols = dataItem.getJSONObject("cols");
							try
							{
								if (cols.has(col))
								{
									Log.e("TAG",  "变量id: " + col);
									fmax = Float.parseFloat(cols.getString(col));
									fmin = Float.parseFloat(cols.getString(col));
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
						long firstTime = 0;
						for (int i = 0; i < jsonArray.length(); i++)
						{
							JSONObject dataItem = jsonArray.getJSONObject(i);
							JSONObject cols = dataItem.getJSONObject("cols");
							Float value = 0.0f;
							String timeStr = dataItem.getString("time");
							Date nowDate = strToDateLong(timeStr);
							long time = 0;
							if (nowDate != null)
								time = nowDate.getTime();

							if (i == 0)
							{
								firstTime = time;
								res_map.put("firstTime", firstTime);
							}
							for (int l=0;l<dataBeanList.size();l++){
								try
								{
								if (cols.has("col"+dataBeanList.get(l).getId()))
								{
									value = Float.parseFloat(cols.getString("col"+dataBeanList.get(l).getId()));
									fmax = fmax < value ? value : fmax;
									fmin = fmin > value ? value : fmin;
								}
								}
								catch (NumberFormatException e)
								{
									e.printStackTrace();
								}
							}
							try
							{
								if (cols.has(col))
								{
									value = Float.parseFloat(cols.getString(col));
									fmax = fmax < value ? value : fmax;
									fmin = fmin > value ? value : fmin;
									float dValue = (float) (time - firstTime);
									timeStr = timeStr + "!" + fpoint;
									Entry entry=new Entry(dValue, value, timeStr);
									Log.e("666","parseChartFromJSON: "+entry.toString());
									obj.add(entry);
								}
							}
							catch (NumberFormatException e)
							{
								e.printStackTrace();
							}
						}

						Log.e("666","obj.size(): "+obj.size());
						res_map.put("list", obj);
						if (fmin.floatValue() == fmax.floatValue())
							fmax = fmin + 1;
						if (fmin < 0 && fmax < 0)
						{
							fmax = 0f;
						}
						if (fmin > 0 && fmax > 0)
						{
							fmin = 0f;
						}
						Log.e("TAG", "fmax: "+fmax);
						Log.e("TAG", "fmin: "+fmin);
						res_map.put("min", fmin * 1.2f);
						res_map.put("max", fmax * 1.2f);
					}
				}
			}
			else
			{
				Tools.jumpLogin(code);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return res_map;
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" with a ParsePosition, so a mismatch returns null instead of
	 * throwing, and text after the seconds, such as a trailing ".5", is ignored. A null argument
	 * throws inside the try and also returns null.
	 */
	public static Date strToDateLong(String strDate)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ParsePosition pos = new ParsePosition(0);
		Date strtodate = null;
		try
		{
			strtodate = formatter.parse(strDate, pos);
		}
		catch (Exception e)
		{
		}
		return strtodate;
	}

	/**
	 * Reads {"result":true, total_str:n, list_str:[...]} into a List of cls via Gson, with
	 * list_str defaulting to "list" and total_str to "total". The map gets "total" (0 when
	 * absent), and gets "list" only when every element converts.
	 */
	public static <T> Map parseListFromJSON(String resposeResult, Class<T> cls, String list_str, String total_str,
											ParseDataCallBack callBack)
	{
		Map res_map = new HashMap();
		if (list_str == null)
			list_str = "list";
		if (total_str == null)
			total_str = "total";
		List<T> obj = new ArrayList<T>();
		try
		{
			JSONObject jsonObject = new JSONObject(resposeResult);
			boolean result = jsonObject.getBoolean("result");
			if (result)
			{
				int totalCount = 0;
				try
				{
					totalCount = jsonObject.getInt(total_str);
				}
				catch (Exception vException)
				{
				}
				res_map.put("total", totalCount);
				Object object_json = jsonObject.get(list_str);
				// A null, "null" or empty-string list leaves only "total" in the map and fires no
				// callback. A missing list key throws into the outer catch and fires onParseError.
				if (!(object_json instanceof JsonNull) && !"null".equals(object_json.toString()) && !"".equals
						(object_json.toString()))
				{
					JSONArray jsonArray = jsonObject.getJSONArray(list_str);
					JsonParser jsonParser = new JsonParser();
					JsonArray jsonArray1 = jsonParser.parse(jsonArray.toString()).getAsJsonArray();
					Gson gson = new Gson();
					try
					{
						// If one element fails to convert, onDataError fires and "list" is not
						// put, so elements converted before it are dropped.
						for (JsonElement jsonElement : jsonArray1)
						{
							obj.add(gson.fromJson(jsonElement, cls));
						}
						res_map.put("list", obj);
					}
					catch (Exception vException)
					{
						if (callBack != null)
							callBack.onDataError();
						vException.printStackTrace();
					}
				}
			}
			else
			{
				// A false result fires onNoData and leaves the map empty.
				if (callBack != null)
					callBack.onNoData();
			}
		}
		catch (Exception vException)
		{
			// Malformed JSON, a missing "result" key or a non-array list value ends up here and
			// fires onParseError.
			vException.printStackTrace();
			if (callBack != null)
				callBack.onParseError();
		}
		return res_map;
	}

	/**
	 * Reads one object under list_str (default "entity") into cls, but always stores it under the
	 * key "entity". A false result fires onNoData, a Gson failure fires onDataError, and any other
	 * failure fires onParseError.
	 */
	public static <T> Map parseEntityFromJSON(String resposeResult, Class<T> cls, String list_str,
											  ParseDataCallBack callBack)
	{
		Map res_map = new HashMap();
		if (list_str == null)
			list_str = "entity";
		T obj = null;
		try
		{
			JSONObject jsonObject = new JSONObject(resposeResult);
			boolean result = jsonObject.getBoolean("result");
			if (result)
			{
				Object object_json = jsonObject.get(list_str);
				if (!(object_json instanceof JsonNull) && !"null".equals(object_json.toString()))
				{
					JSONObject item = jsonObject.getJSONObject(list_str);
					JsonParser jsonParser = new JsonParser();
					JsonElement jsonElement = jsonParser.parse(item.toString());
					Gson gson = new Gson();
					try
					{
						obj = gson.fromJson(jsonElement, cls);
						res_map.put("entity", obj);
					}
					catch (Exception vException)
					{
						if (callBack != null)
							callBack.onDataError();
					}
				}
			}
			else
			{
				if (callBack != null)
					callBack.onNoData();
			}
		}
		catch (Exception vException)
		{
			vException.printStackTrace();
			if (callBack != null)
				callBack.onParseError();
		}
		return res_map;
	}

	/**
	 * 字符串转整型
	 */
	public static int parseIntFromJSON(String resposeResult, String str, ParseDataCallBack callBack)
	{
		// Returns 0 on every failure path, and the key defaults to "int". A false result fires
		// onNoData, an unreadable value fires onDataError, and malformed JSON or a missing key
		// fires onParseError.
		int val = 0;
		if (str == null)
			str = "int";
		try
		{
			JSONObject jsonObject = new JSONObject(resposeResult);
			boolean result = jsonObject.getBoolean("result");
			if (result)
			{
				Object object_json = jsonObject.get(str);
				if (!(object_json instanceof JsonNull) && !"null".equals(object_json.toString()))
				{
					try
					{
						// org.json's getInt also accepts numeric strings and truncates doubles, so
						// "12" and 12.9 both give 12.
						val = jsonObject.getInt(str);
					}
					catch (Exception vException)
					{
						if (callBack != null)
							callBack.onDataError();
					}
				}
			}
			else
			{
				if (callBack != null)
					callBack.onNoData();
			}
		}
		catch (Exception vException)
		{
			vException.printStackTrace();
			if (callBack != null)
				callBack.onParseError();
		}
		return val;
	}

	/**
	 * 获取json用户是否请求成功
	 */
	public static boolean parseResultFromJSON(String resposeResult)
	{
		// Any parse failure or missing "result" reads as false, the same as an explicit false.
		boolean obj = false;
		try
		{
			JSONObject jsonObject = new JSONObject(resposeResult);
			obj = jsonObject.getBoolean("result");
		}
		catch (Exception vException)
		{
			vException.printStackTrace();
		}
		return obj;
	}

	public static String parseStringFromJSON(String resposeResult, String name)
	{
		// Returns "" when the JSON is malformed or the key is missing, so an empty value and a
		// failure look alike.
		String str = "";
		try
		{
			JSONObject jsonObject = new JSONObject(resposeResult);
			str = jsonObject.getString(name);
		}
		catch (Exception vException)
		{
			vException.printStackTrace();
		}
		return str;
	}

	public static boolean parseBooleanFromJSON(String resposeResult, String name)
	{
		// Returns false on malformed JSON or a missing key.
		boolean b = false;
		try
		{
			JSONObject jsonObject = new JSONObject(resposeResult);
			b = jsonObject.getBoolean(name);
		}
		catch (Exception vException)
		{
			vException.printStackTrace();
		}
		return b;
	}

	/**
	 * Sets only the top padding, from the cached "actionbarheight" string; a non-numeric cached
	 * value throws NumberFormatException. Below API 19 the view is left unchanged.
	 */
	public static void paddingTopRootView(Context context, View view)
	{
		if (Build.VERSION.SDK_INT >= 19)
		{
			view.setPadding(0, Integer.parseInt(CacheTool.getString(context, "actionbarheight")), 0, 0);
		}
	}

	/**
	 * Clears all four paddings to 0, not only the top one, on API 19 and above.
	 */
	public static void canclePaddingTopRootView(Context context, View view)
	{
		if (Build.VERSION.SDK_INT >= 19)
		{
			view.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * Chooses a Glide pipeline from the URL's extension: ".gif" loads as an animated GIF, ".svg"
	 * as a PictureDrawable, and anything else as a bitmap with a thumbnail first. errorimgId
	 * serves as placeholder, fallback and error image. A null context returns without loading.
	 */
	public static void loadImageByGlide(Context context, final String imgurl, ImageView iv,int errorimgId)
	{
		if (context==null){
			return;
		}
		String fileExt="";
		if (imgurl.lastIndexOf(".")>0){
			fileExt=imgurl.substring(imgurl.lastIndexOf("."),imgurl.length());
		}
		if (fileExt.equalsIgnoreCase(".gif")){
			RequestOptions options = new RequestOptions()
					//图片加载出来前，显示的图片
					.placeholder(errorimgId)
					.fitCenter()
					//url为空的时候,显示的图片
					.fallback(errorimgId)
					//缓存
					.skipMemoryCache(false)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					//图片加载失败后，显示的图片
					.error(errorimgId);
			Glide.with(context).asGif().apply(options)
					.load(imgurl)
					.into(iv);
			return;
		}

		// The SVG request sets no disk cache strategy, so Glide's default applies, and it attaches
		// SvgSoftwareLayerSetter as the request listener.
		if (fileExt.equalsIgnoreCase(".svg"))
		{
			RequestOptions options = new RequestOptions()
					//图片加载出来前，显示的图片
					.placeholder(errorimgId)
					.fitCenter()
					//url为空的时候,显示的图片
					.fallback(errorimgId)
					//缓存
					.skipMemoryCache(false)
					.dontAnimate()
					//图片加载失败后，显示的图片
					.error(errorimgId);

			Glide.with(context).as(PictureDrawable.class)
					.listener(new SvgSoftwareLayerSetter())
					.error(errorimgId)
					.fallback(errorimgId)
					.apply(options)
					.load(imgurl)
					.into(iv);
			return;
		}
		RequestOptions options = new RequestOptions()
				//图片加载出来前，显示的图片
				.placeholder(errorimgId)
				.fitCenter()
				//url为空的时候,显示的图片
				.fallback(errorimgId)
				//缓存
				.skipMemoryCache(false)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.dontAnimate()
				//图片加载失败后，显示的图片
				.error(errorimgId);

		// thumbnail(0.1f) first shows a copy at a tenth of the target size while the full image
		// loads.
		Glide.with(context).load(imgurl)
				.apply(options)
				.thumbnail(0.1f)
				.into(iv);
	}

	/**
	 * Only null and "" count as blank, so "  " is treated as not blank.
	 */
	public static boolean isNotBlank(String x)
	{
		boolean b = true;
		if (x == null || x.equals(""))
		{
			b = false;
		}
		return b;

	}

	/**
	 * The context must be an Activity. The keyboard is hidden only when a focused view with a
	 * window token exists, so with nothing focused this does nothing.
	 */
	public static void hintKbTwo(Context context)
	{
		Activity activity = (Activity)context;
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm.isActive()&&activity.getCurrentFocus()!=null){
			if (activity.getCurrentFocus().getWindowToken()!=null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	public static void showKbTwo(Context context)
	{
		Activity activity = (Activity)context;
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm.isActive()&&activity.getCurrentFocus()!=null){
			if (activity.getCurrentFocus().getWindowToken()!=null) {
				// toggleSoftInput flips the keyboard state, so if the keyboard is already showing
				// this call can hide it.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			}
		}
	}
	/*
	 * 切换app语言
	 */
	public static void changeAppLanguage(Context context)
	{
		// 本地语言设置
		Configuration config = context.getResources().getConfiguration();
		// A stored flag of "zh" or "en" forces that language. "follow" and "" both fall back to
		// isZh on the system locale, choosing Chinese or English. The change is applied through
		// updateConfiguration on this context's Resources.
		String flag=getLanFlag(context);
		if(flag.equals("zh")){
			config.locale = Locale.CHINESE;
		}else if (flag.equals("en")){
			config.locale = Locale.ENGLISH;
		}else {
			if(isZh(context)){
				config.locale = Locale.CHINESE;
			}else {
				config.locale = Locale.ENGLISH;
			}
		}
		Resources resources = context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		resources.updateConfiguration(config, dm);
	}
	public static String getLanFlag(Context context){
		String language = CacheTool.getString(context, "sys_language");
		// The stored value "undefindkey" is treated the same as "follow", and any other unknown
		// value returns "".
		if (language.equals("undefindkey") || language.equals("follow")){
			return "follow";
		}else if (language.equals("zh")){
			return "zh";
		}else if (language.equals("en")){
			return "en";
		}else {
			return "";
		}
	}
	/**
	 * Reads Locale.getDefault(). Any locale whose text contains "zh_", such as zh_CN or zh_TW,
	 * counts, and plain "zh" matches through Locale.CHINESE.
	 */
	public static boolean isZh(Context context) {
		Locale locale = Locale.getDefault();
		if (locale.toString().contains("zh_")||locale.equals(Locale.SIMPLIFIED_CHINESE)||locale.equals(Locale
				.TRADITIONAL_CHINESE)||locale.equals(Locale.CHINESE)||
				locale.toString().equals("zh_HK"))
			return true;
		else
			return false;
	}

	/**
	 * Runtime permissions start at API 23; below that these checks return true because permissions
	 * are granted at install time.
	 */
	public static boolean hasSDPermission(Context context){
		if (Build.VERSION.SDK_INT >= 23){
			if ( ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
					.PERMISSION_GRANTED ) {
				return true;
			}
			return false;
		}else {
			return true;
		}
	}
	public static boolean hasPhoneStatePermission(Context context){
		if (Build.VERSION.SDK_INT >= 23){
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager
					.PERMISSION_GRANTED ) {
				return true;
			}
			return false;
		}else {
			return true;
		}
	}

	public static boolean hasPhoneLocationPermission(Context context){
		if (Build.VERSION.SDK_INT >= 23){
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager
					.PERMISSION_GRANTED ) {
				return true;
			}
			return false;
		}else {
			return true;
		}
	}
	public static boolean hasLocationPermission(Context context){
		if (Build.VERSION.SDK_INT >= 23){
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager
					.PERMISSION_GRANTED ) {
				return true;
			}
			return false;
		}else {
			return true;
		}
	}



	/**
	 * Returns "1" when alarms are allowed and the user created the equipment, "2" when alarms are
	 * allowed through showAlarm, and "3" otherwise. Rule type "01" needs
	 * monitor_designer_menu_alarm, any other rule type needs monitor_equipinfo_menu_alarm, and
	 * openFunc must contain "alarm". Example: rule type "00", the equipinfo auth, openFunc
	 * containing "alarm", not the creator and showAlarm true gives "2".
	 */
	public static String hasAlarmPermissions(Context context, Equipment equ)
	{
		String value = "3";
		CacheTool.getString(context, "role_type");
		if (authsTools == null)
			authsTools = new AuthsTools(context);
		// A null rule type throws here.
		boolean equipinfo_menu_alarm = (!equ.getRuleType().equals("01") && authsTools
				.hasAuth("monitor_equipinfo_menu_alarm"));

		boolean designer_menu_alarm = (equ.getRuleType().equals("01") && authsTools
				.hasAuth("monitor_designer_menu_alarm"));
		if ((equipinfo_menu_alarm || designer_menu_alarm)
				&& equ.getOpenFunc().contains("alarm"))
		{
			if (equ.getCreateByMe())
				value = "1";
			else if (equ.isShowAlarm())
				value = "2";
			else
				value = "3";
		}
		else
		{
			value = "3";
		}
		return value;
	}

	/**
	 * Here openFunc and the creator or show flags only separate "1" from "2". "1" needs "alarm" in
	 * openFunc plus creator or showAlarm, "2" means the rule-type auth is held without that, and
	 * "3" means the auth is missing.
	 */
	public static String GMHasAlarmPermissions(Context context, GMEquipmentBean.DataBean.ListBean equ)
	{
		String value = "3";
		CacheTool.getString(context, "role_type");
		if (authsTools == null)
			authsTools = new AuthsTools(context);
		boolean equipinfo_menu_alarm = (!equ.getRuleType().equals("01") && authsTools
				.hasAuth("monitor_equipinfo_menu_alarm"));

		boolean designer_menu_alarm = (equ.getRuleType().equals("01") && authsTools
				.hasAuth("monitor_designer_menu_alarm"));
		if ((equipinfo_menu_alarm || designer_menu_alarm))
		{
			if (equ.getOpenFunc().contains("alarm") && (equ.isCreateByMe() || equ.isShowAlarm()))
				value = "1";
			else
				value = "2";
		}
		else
		{
			value = "3";
		}
		return value;
	}
	/**
	 * The result depends only on monitor_multi_designer_alarm.
	 */
	public static boolean hasAlarmPermissions(Context context, EquipmentNew.DataBean.ListBean equ)
	{
		CacheTool.getString(context, "role_type");
		if (authsTools == null)
			authsTools = new AuthsTools(context);
		boolean designer_menu_alarm = (authsTools
				.hasAuth("monitor_multi_designer_alarm"));
		return designer_menu_alarm;
	}
	/**
	 * True only for rule type "01" with the equipinfo signal auth, "signal" in openFunc, and
	 * creator or showSignal.
	 */
	public static boolean hasSignalPermissions(Context context, Equipment equ)
	{
		boolean value = false;
		CacheTool.getString(context, "role_type");
		if (authsTools == null)
			authsTools = new AuthsTools(context);
		value = equ.getOpenFunc().contains("signal") && (equ.getCreateByMe() || equ.isShowSignal())
				&& equ.getRuleType().equals("01")
				&& authsTools.hasAuth("monitor_equipinfo_menu_signal");
		return value;
	}
	public static boolean hasSignalPermissions2(Context context, Equipment equ)
	{
		boolean value = false;
		CacheTool.getString(context, "role_type");
		if (authsTools == null)
			authsTools = new AuthsTools(context);
		// Because && binds tighter than ||, the last clause reads as (rule type "00" and the
		// equipinfo signal auth) or (rule type "01" and the designer signal auth). Any other rule
		// type gives false.
		value = equ.getOpenFunc().contains("signal") && (equ.getCreateByMe() || equ.isShowSignal())
				&& (equ.getRuleType().equals("00")
				&& authsTools.hasAuth("monitor_equipinfo_menu_signal")
				|| equ.getRuleType().equals("01")
				&& authsTools.hasAuth("monitor_designer_menu_signal"));
		return value;
	}


	/**
	 * 计算设备是否能被写入
	 *
	 * @param context
	 * @param equ
	 * @return
	 */
	public static boolean hasWritePermission(Context context, EquipmentNew.DataBean.ListBean equ)
	{
		boolean hasPersisiion = false;
		if (authsTools==null){
			authsTools=new AuthsTools(context);
		}
		// Only the "list" display can be writable, and then only with
		// monitor_multi_designer_write; every other display returns false.
		if(equ.getDisplay().equals("list")){
			if(authsTools.hasAuth("monitor_multi_designer_write")){
				hasPersisiion=true;
			}
		}
		return hasPersisiion;
	}

	/**
	 * Returns true as soon as one feature is reachable, checking video, history, command, signal,
	 * alarm and then video again. The rule type picks the designer key for "01" and the equipinfo
	 * key otherwise.
	 */
	public static boolean hasOperation(Context context, Equipment equ)
	{

		CacheTool.getString(context, "role_type");
		boolean hasPersisiion = false;
		if (authsTools == null)
			authsTools = new AuthsTools(context);
		// This first video check covers only rule types other than "01"; rule type "01" reaches
		// video at the end with the designer key.
		if (isNotBlank(equ.getVideoSerial()))
		{
			if (!equ.getRuleType().equals("01") && authsTools.hasAuth("monitor_equipinfo_menu_video"))
			{
				return true;
			}
		}
		if (equ.getOpenFunc().contains("history")
				&& (equ.getCreateByMe() || equ.isShowHistory()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_history"))
				{
					return true;
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_history"))
			{
				return true;
			}
		}
		if (equ.getOpenFunc().contains("command")
				&& (equ.getCreateByMe() || equ.isShowCommand()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_command"))
				{
					return true;
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_command"))
			{
				return true;
			}
		}
		if (equ.getOpenFunc().contains("signal")
				&& (equ.getCreateByMe() || equ.isShowSignal()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_signal"))
				{
					return true;
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_signal"))
			{
				return true;
			}
		}
		// The alarm branch also requires monitor_equipinfo_menu_alarm up front, so a rule type
		// "01" device needs both the equipinfo and the designer alarm keys.
		if (equ.getOpenFunc().contains("alarm")
				&& (equ.getCreateByMe() || equ.isShowAlarm())
				&& authsTools.hasAuth("monitor_equipinfo_menu_alarm"))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_alarm"))
				{
					return true;
				}
			}
			else
			{
				if (authsTools.hasAuth("monitor_equipinfo_menu_alarm"))
				{
					return true;
				}
			}
		}
		if (isNotBlank(equ.getVideoSerial()))
		{
			if (!equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_equipinfo_menu_video"))
				{
					return true;
				}
			}
			else
			{
				if (authsTools.hasAuth("monitor_designer_menu_video"))
				{
					return true;
				}
			}
		}
		return hasPersisiion;
	}

	/**
	 * Uses the same ordered checks as hasOperation for Equipment, reading the bean's isCreateByMe.
	 * There is no trailing video check, so a rule type "01" device never counts video here.
	 */
	public static boolean gMHasOperation(Context context, GMEquipmentBean.DataBean.ListBean equ)
	{

		CacheTool.getString(context, "role_type");
		boolean hasPersisiion = false;
		if (authsTools == null)
			authsTools = new AuthsTools(context);
		if (isNotBlank(equ.getVideoSerial()))
		{
			if (!equ.getRuleType().equals("01") && authsTools.hasAuth("monitor_equipinfo_menu_video"))
			{
				return true;
			}
		}
		if (equ.getOpenFunc().contains("history")
				&& (equ.isCreateByMe() || equ.isShowHistory()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_history"))
				{
					return true;
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_history"))
			{
				return true;
			}
		}
		if (equ.getOpenFunc().contains("command")
				&& (equ.isCreateByMe() || equ.isShowCommand()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_command"))
				{
					return true;
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_command"))
			{
				return true;
			}
		}
		if (equ.getOpenFunc().contains("signal")
				&& (equ.isCreateByMe() || equ.isShowSignal()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_signal"))
				{
					return true;
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_signal"))
			{
				return true;
			}
		}
		if (equ.getOpenFunc().contains("alarm")
				&& (equ.isCreateByMe() || equ.isShowAlarm())
				&& authsTools.hasAuth("monitor_equipinfo_menu_alarm"))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_alarm"))
				{
					return true;
				}
			}
			else
			{
				if (authsTools.hasAuth("monitor_equipinfo_menu_alarm"))
				{
					return true;
				}
			}
		}
		return hasPersisiion;
	}

	/**
	 * Returns the allowed feature names in the order video, history, command, signal, alarm as
	 * ArrayList.toString text. For example the result can be "[video, signal]", or "[]" when
	 * nothing is allowed.
	 */
	public static String getBtnStatus(Context context, Equipment equ)
	{

		CacheTool.getString(context, "role_type");
		if (authsTools == null)
			authsTools = new AuthsTools(context);
		List list = new ArrayList();
		if (isNotBlank(equ.getVideoSerial()))
		{
			if (!equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_equipinfo_menu_video"))
				{
					list.add("video");
				}
			}
			else if (authsTools.hasAuth("monitor_designer_menu_video"))
			{
				list.add("video");
			}
		}
		if (equ.getOpenFunc().contains("history")
				&& (equ.getCreateByMe() || equ.isShowHistory()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_history"))
				{
					list.add("history");
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_history"))
			{
				list.add("history");
			}
		}
		if (equ.getOpenFunc().contains("command")
				&& (equ.getCreateByMe() || equ.isShowCommand()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_command"))
				{
					list.add("command");
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_command"))
			{
				list.add("command");
			}
		}
		if (equ.getOpenFunc().contains("signal")
				&& (equ.getCreateByMe() || equ.isShowSignal()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_signal"))
				{
					list.add("signal");
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_signal"))
			{
				list.add("signal");
			}
		}
		// The ternary already picks the rule type's alarm key, so the inner checks repeat it and
		// "alarm" is added whenever this condition holds.
		if (equ.getOpenFunc().contains("alarm")
				&& (equ.getCreateByMe() || equ.isShowAlarm())
				&& (equ.getRuleType().equals("01") ? authsTools
				.hasAuth("monitor_designer_menu_alarm") : authsTools
				.hasAuth("monitor_equipinfo_menu_alarm")))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_alarm"))
				{
					list.add("alarm");
				}
			}
			else
			{
				if (authsTools.hasAuth("monitor_equipinfo_menu_alarm"))
				{
					list.add("alarm");
				}
			}
		}
		return list.toString();
	}

	/**
	 * Counts the same features getBtnStatus lists, so for the same device and auths it equals the
	 * number of names in that string.
	 */
	public static int getBtnStatusCount(Context context, Equipment equ)
	{

		CacheTool.getString(context, "role_type");
		if (authsTools == null)
			authsTools = new AuthsTools(context);
		List list = new ArrayList();
		int btnCount = 0;
		if (isNotBlank(equ.getVideoSerial()))
		{
			if (!equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_equipinfo_menu_video"))
				{
					list.add("video");
					btnCount++;
				}
			}
			else if (authsTools.hasAuth("monitor_designer_menu_video"))
			{
				list.add("video");
				btnCount++;
			}
		}
		if (equ.getOpenFunc().contains("history")
				&& (equ.getCreateByMe() || equ.isShowHistory()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_history"))
				{
					list.add("history");
					btnCount++;
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_history"))
			{
				list.add("history");
				btnCount++;
			}
		}
		if (equ.getOpenFunc().contains("command")
				&& (equ.getCreateByMe() || equ.isShowCommand()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_command"))
				{
					list.add("command");
					btnCount++;
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_command"))
			{
				list.add("command");
				btnCount++;
			}
		}
		if (equ.getOpenFunc().contains("signal")
				&& (equ.getCreateByMe() || equ.isShowSignal()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_signal"))
				{
					list.add("signal");
					btnCount++;
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_signal"))
			{
				list.add("signal");
				btnCount++;
			}
		}
		if (equ.getOpenFunc().contains("alarm")
				&& (equ.getCreateByMe() || equ.isShowAlarm())
				&& (equ.getRuleType().equals("01") ? authsTools
				.hasAuth("monitor_designer_menu_alarm") : authsTools
				.hasAuth("monitor_equipinfo_menu_alarm")))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_alarm"))
				{
					list.add("alarm");
					btnCount++;
				}
				else
					return btnCount;
			}
			else
			{
				if (authsTools.hasAuth("monitor_equipinfo_menu_alarm"))
				{
					list.add("alarm");
					btnCount++;
				}
				else
					return btnCount;
			}
		}
		return btnCount;
	}

	/**
	 * Builds the same feature list as getBtnStatus for the GM bean type, using isCreateByMe.
	 */
	public static String getGMBtnStatus(Context context, GMEquipmentBean.DataBean.ListBean equ)
	{
		// If the shared AuthsTools is still null it is built from EmcpApplication.context here, so
		// the context-based creation below does not run.
		if (authsTools==null){
			authsTools=new AuthsTools(EmcpApplication.context);
		}
		CacheTool.getString(context, "role_type");
		if (authsTools == null)
			authsTools = new AuthsTools(context);
		List list = new ArrayList();
		if (isNotBlank(equ.getVideoSerial()))
		{
			if (!equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_equipinfo_menu_video"))
				{
					list.add("video");
				}
			}
			else if (authsTools.hasAuth("monitor_designer_menu_video"))
			{
				list.add("video");
			}
		}
		if (equ.getOpenFunc().contains("history")
				&& (equ.isCreateByMe() || equ.isShowHistory()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_history"))
				{
					list.add("history");
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_history"))
			{
				list.add("history");
			}
		}
		if (equ.getOpenFunc().contains("command")
				&& (equ.isCreateByMe() || equ.isShowCommand()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_command"))
				{
					list.add("command");
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_command"))
			{
				list.add("command");
			}
		}
		if (equ.getOpenFunc().contains("signal")
				&& (equ.isCreateByMe() || equ.isShowSignal()))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_signal"))
				{
					list.add("signal");
				}
			}
			else if (authsTools.hasAuth("monitor_equipinfo_menu_signal"))
			{
				list.add("signal");
			}
		}
		if (equ.getOpenFunc().contains("alarm")
				&& (equ.isCreateByMe() || equ.isShowAlarm())
				&& (equ.getRuleType().equals("01") ? authsTools
				.hasAuth("monitor_designer_menu_alarm") : authsTools
				.hasAuth("monitor_equipinfo_menu_alarm")))
		{
			if (equ.getRuleType().equals("01"))
			{
				if (authsTools.hasAuth("monitor_designer_menu_alarm"))
				{
					list.add("alarm");
				}
			}
			else
			{
				if (authsTools.hasAuth("monitor_equipinfo_menu_alarm"))
				{
					list.add("alarm");
				}
			}
		}
		return list.toString();
	}

	/**
	 * True when the history, chart or alarm multi_designer auth is held. Unlike
	 * getBtnStatusAdapter, the display is not examined.
	 */
	public static boolean hasOperation(Context context, EquipmentNew.DataBean.ListBean equ)
	{
		CacheTool.getString(context, "role_type");
		if (authsTools == null)
			authsTools = new AuthsTools(context);
		if(authsTools.hasAuth("monitor_multi_designer_history")){
			return true;
		}
		if(authsTools.hasAuth("monitor_multi_designer_chart")){
			return true;
		}
		if(authsTools.hasAuth("monitor_multi_designer_alarm")){
			return true;
		}
		return false;
	}

	/**
	 * Reads the cached auth_list string and tests each key as a whole key. An auth_list holding
	 * only monitor_multi_list_repair_add therefore does not add "repair". The list
	 * display adds "repair_add" while the other display adds "addRepair".
	 */
	public static String getBtnStatusAdapter(Context context, EquipmentNew.DataBean.ListBean equ)
	{
		CacheTool.getString(context, "role_type");
		if (authsTools == null)
			authsTools = new AuthsTools(context);
		List list = new ArrayList();
		// Each feature checks the list key for display "list" and the designer key for any other
		// display; the chart auth is reported as "signal".
		if (equ.getDisplay().equals("list")) {
			if (authsTools.hasAuth("monitor_multi_list_history")) {
				list.add("history");
			}
		} else {
			if (authsTools.hasAuth("monitor_multi_designer_history")) {
				list.add("history");
			}
		}
		if (equ.getDisplay().equals("list")) {
			if (authsTools.hasAuth("monitor_multi_list_chart")) {
				list.add("signal");
			}
		} else {
			if (authsTools.hasAuth("monitor_multi_designer_chart")) {
				list.add("signal");
			}
		}
		// Alarm checks the designer key whatever the display.
		if (authsTools.hasAuth("monitor_multi_designer_alarm")) {
			list.add("alarm");
		}

		if (equ.getDisplay().equals("list")) {
			if (authsTools.hasAuth("monitor_multi_list_repair")) {
				list.add("repair");
			}
		} else {
			if (authsTools.hasAuth("monitor_multi_designer_repair")) {
				list.add("repair");
			}
		}
		if (equ.getDisplay().equals("list")) {
			if (authsTools.hasAuth("monitor_multi_list_inspect")) {
				list.add("inspect");
			}
		} else {
			if (authsTools.hasAuth("monitor_multi_designer_inspect")) {
				list.add("inspect");
			}
		}

		if (equ.getDisplay().equals("list")) {
			if (authsTools.hasAuth("monitor_multi_list_repair_add")) {
				list.add("repair_add");
			}
		} else {
			if (authsTools.hasAuth("monitor_multi_designer_repair_add")) {
				list.add("addRepair");
			}
		}
		return list.toString();
	}

	/**
	 * Lists features from the multi_designer keys only, in the order history, signal, alarm,
	 * repair, inspect, addRepair, operate. Holding the chart and operation keys gives "[signal,
	 * operate]".
	 */
	public static String getBtnStatus(Context context)
	{

		CacheTool.getString(context, "role_type");
		if (authsTools == null)
			authsTools = new AuthsTools(context);
		List list = new ArrayList();
		if (authsTools.hasAuth("monitor_multi_designer_history")) {
			list.add("history");

		}
		if (authsTools.hasAuth("monitor_multi_designer_chart")) {
			list.add("signal");

		}
		if (authsTools.hasAuth("monitor_multi_designer_alarm")) {
			list.add("alarm");

		}
		if (authsTools.hasAuth("monitor_multi_designer_repair")) {
			list.add("repair");
		}
		if (authsTools.hasAuth("monitor_multi_designer_inspect")) {
			list.add("inspect");
		}
		if (authsTools.hasAuth("monitor_multi_designer_repair_add")) {
			list.add("addRepair");
		}
		if (authsTools.hasAuth("monitor_multi_designer_operation")) {
			list.add("operate");
		}
		return list.toString();
	}

	/**
	 * One Toast is shared by ShowToast and ShowToastEvery. It is made with the first caller's
	 * context and then reused, so a new message replaces the one showing instead of queuing behind
	 * it.
	 */
	private static Toast toast;

	/**
	 * The context must be an Activity, because the update is posted with runOnUiThread; the cast
	 * fails for any other Context.
	 */
	public static void ShowToast(final Context context, final String info)
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// On later calls setText and setDuration reset the existing toast before it is
				// shown again.
				if (toast == null)
				{
					toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
				}
				else
				{
					toast.setText(info);
					toast.setDuration(Toast.LENGTH_SHORT);
				}
				toast.show();
			}
		});
	}

	/**
	 * Behaves exactly like ShowToast(Context, String) and shares the same Toast.
	 */
	public static void ShowToastEvery(final Context context, final String info)
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (toast == null)
				{
					toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
				}
				else
				{
					toast.setText(info);
					toast.setDuration(Toast.LENGTH_SHORT);
				}
				toast.show();
			}
		});
	}

	/**
	 * The resource-id overload; setText(int) resolves the string through the toast's own context.
	 */
	public static void ShowToast(final Context context, final int infoId)
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (toast == null)
				{
					toast = Toast.makeText(context, infoId, Toast.LENGTH_SHORT);
				}
				else
				{
					toast.setText(infoId);
					toast.setDuration(Toast.LENGTH_SHORT);
				}
				toast.show();
			}
		});
	}
	
	/**
	 * Hands the id to MyToast.show2 on the Activity's UI thread instead of using the shared toast.
	 */
	public static void ShowToastEveryTime(final Context context, final int infoId)
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				MyToast.show2(infoId);
			}
		});
	}

	public static void ShowToastEveryTime(final Context context, final String infoId)
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				MyToast.show2(infoId);
			}
		});
	}

	/**
	 * Looks for fileName in the app-specific external Downloads directory. Only existence is
	 * checked, so a directory with that name also returns true.
	 */
	public static boolean isFileExist(Context context,String fileName){
		File file=new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+File.separator+fileName);
		if (file.exists()){
			return true;
		}else {
			return false;
		}
	}
	/**
	 * Below API 19 the check is skipped and true is returned.
	 */
	public static boolean isNotificationEnabled(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			NotificationManagerCompat notification = NotificationManagerCompat.from(context);
			boolean isOpened = notification.areNotificationsEnabled();
			return isOpened;
		}else {
			return true;
		}
	}

	public static void startNotificationClick(Context context) {
		Intent intent = new Intent();

		// API 26 and above open the app's notification settings through EXTRA_APP_PACKAGE. API 21
		// to 25 use the same action with "app_package" and "app_uid" extras, and older versions
		// open the app details screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra("app_package", context.getPackageName());
			intent.putExtra("app_uid", context.getApplicationInfo().uid);
		} else {
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		}
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start the
		// settings screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}
	/**
	 * Only inspects the current state and calls back; it never requests the permission.
	 */
	public static void getPermissionWithCallBack(String permission,permissionCallBack callBack,Activity activity){
		if (ContextCompat.checkSelfPermission(activity,permission)==PackageManager.PERMISSION_DENIED){
			// shouldShowRequestPermissionRationale is false both before the first request and
			// after "don't ask again", so notAskingPermission fires in either case. denyPermission
			// means an earlier plain denial.
			if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)){
				callBack.notAskingPermission();
			}else {
				callBack.denyPermission();
			}
		}else {
			callBack.getPermission();
		}
	}

	/**
	 * Outcomes of getPermissionWithCallBack; exactly one method is called per check.
	 */
	public interface permissionCallBack
	{
		void denyPermission();

		void notAskingPermission();

		void getPermission();
	}
	/**
	 * Receives getMapData's filled marker and position lists once all rows have been walked.
	 */
	public interface getDataCompletResult{
		void getResult(List<OverlayOptions> optionses,List<LatLng> latLngs);
	}

	/**
	 * Receives the raw string from the WebView's script result in getBaiduLatLng.
	 */
	public interface onGetBaiduPostionListener {
		void getBaiduPostion(String value);
	}
}
