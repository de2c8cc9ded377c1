package cn.net.alrilin;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import cn.net.alrilin.activity.EndEquipInspectActivity;
import cn.net.alrilin.activity.EndEquipRepairActivity;
import cn.net.alrilin.activity.EquipPostionActivity;
import cn.net.alrilin.activity.MyOrderActivity;
import cn.net.alrilin.activity.OrderDetailActivity;
import cn.net.alrilin.activity.OrderFinishActivity;
import cn.net.alrilin.activity.SearchMyOrderActivity;
import cn.net.alrilin.activity.WritInspectEqipActivity;
import cn.net.alrilin.fragment.OrderInspectEquipFragment;
import cn.net.alrilin.fragment.OrderProgressFragment;
import cn.net.alrilin.fragment.OrderRepariFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 62–66: my work orders, order detail, finishing repairs and inspections.
 */
@Config(shadows = WorkOrderTest.PhoneGeocoder.class)
public class WorkOrderTest extends AppTest {

    @org.junit.Before
    public void showLog() {
        Gallery.pictures.clear();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        onlineNetwork();
    }

    /** The phone's active network reaches the internet (validated), as Tools.isNetworkAvailable asks. */
    static void onlineNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Logs in as admin and waits for the main screen's entries. */
    Activity main() {
        Activity main = loginAs("admin", "admin123");
        waitFor("the main screen's entries", () -> main.findViewById(R.id.tv_entry_my_order) != null);
        waitFor("the unreceived-order count", () -> text(main.getWindow().getDecorView(), R.id.tv_entry_my_order).contains("("));
        return main;
    }

    /** Clicks the view a user taps and starts the screen it asks for. */
    <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /** A user's tap: ButterKnife's listeners take one tap per main-loop turn. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("tapped view is shown", v.isShown() || v.getParent() != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (MyToast draws its own view). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() != null ? text(t.getView(), R.id.tvToast) : ShadowToast.getTextOfLatestToast();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The laid-out row at a list position. */
    static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Position of the row showing an order number. */
    static int rowOf(RecyclerView list, String orderNo) {
        for (int i = 0; i < rows(list); i++) {
            View r = row(list, i);
            TextView no = r.findViewById(R.id.tv_work_order_id);
            if (no != null && orderNo.equals(no.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + orderNo);
    }

    JsonObject order(int id) {
        return server.data().find("workOrders", "id", String.valueOf(id));
    }

    // Job 62: my work orders — list, type filter, search, receive an order.
    @Test
    public void myWorkOrders() {
        Activity main = main();
        // badge: orders 1 and 4 are sent to admin and not yet received
        assertEquals(getString(R.string.my_order) + "(2)", text(main.getWindow().getDecorView(), R.id.tv_entry_my_order));
        MyOrderActivity orders = open(main, R.id.tv_entry_my_order, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_repair);
        // admin receives orders 1, 2, 3, 4, 5, 7 and 8
        waitFor("my orders", () -> rows(list) >= 7);
        assertEquals(7, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // filter drawer: type "repair", confirm
        RadioGroup type = orders.findViewById(R.id.equ_select_group_work_type);
        type.getChildAt(0).performClick();
        orders.findViewById(R.id.activity_equ_select_commit).performClick();
        waitFor("repair orders only", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 4);
        assertEquals(getString(R.string.repair_order), text(row(list, 0), R.id.tv_work_order_label));

        // receive the sent order WX0001
        View r = row(list, rowOf(list, "WX0001"));
        assertEquals(View.VISIBLE, r.findViewById(R.id.re_operate_view).getVisibility());
        r.findViewById(R.id.bt_add_repair_commit).performClick();
        waitFor("the order detail", () -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("orderId"));
        assertEquals("received", order(1).get("processStatus").getAsString());

        // search by order number
        shadowOf(orders).getNextStartedActivity();
        orders.findViewById(R.id.repaire_search_btn).performClick();
        SearchMyOrderActivity search = follow(orders, SearchMyOrderActivity.class);
        ((EditText) search.findViewById(R.id.et_search_my_repair)).setText("XJ0005");
        search.findViewById(R.id.equ_search).performClick();
        RecyclerView found = search.findViewById(R.id.recycler_repair);
        waitFor("the search result", () -> rows(found) > 0);
        assertEquals("XJ0005", text(row(found, 0), R.id.tv_work_order_id));
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size());
    }

    static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /** My orders, then a tap on the row of an order number; returns the detail screen. */
    OrderDetailActivity detailFromMyOrders(Activity main, String orderNo) {
        MyOrderActivity orders = open(main, R.id.tv_entry_my_order, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_repair);
        waitFor("my orders", () -> rows(list) >= 7);
        row(list, rowOf(list, orderNo)).performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        return detail;
    }

    /** The view of the detail screen's fragment of a class, once it is created. */
    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> cls) {
        waitFor(cls.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError();
    }

    // Job 63: order detail — progress and repair result of an ended repair, calls, position;
    // an inspection order's equipment list.
    @Test
    public void orderDetail() {
        Activity main = main();
        OrderDetailActivity detail = detailFromMyOrders(main, "WX0003");
        waitFor("the order's tabs", () -> ((TabLayout) detail.findViewById(R.id.tab_test)).getTabCount() == 2);
        View root = fragmentView(detail, OrderProgressFragment.class);
        assertEquals("WX0003", text(root, R.id.tv_repair_order_id));
        assertEquals("2号水厂出水监测", text(root, R.id.tv_repair_order_equip_name));
        assertEquals("摄像头画面模糊", text(root, R.id.tv_repair_requestion_des));
        assertEquals(1, rows(root.findViewById(R.id.recycler_images)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_state_four).getVisibility());
        assertEquals("已清洁镜头并重新对焦", text(root, R.id.tv_order_result));

        // call the reporter (permission given)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(root.findViewById(R.id.iv_create_phone));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getData().toString());

        // equipment position
        click(root.findViewById(R.id.iv_equip_position));
        Intent position = shadowOf(detail).getNextStartedActivity();
        assertEquals(EquipPostionActivity.class.getName(), position.getComponent().getClassName());
        assertEquals(31.2894, position.getDoubleExtra("lat", 0), 1e-6);

        // repair result tab
        ((TabLayout) detail.findViewById(R.id.tab_test)).getTabAt(1).select();
        View result = fragmentView(detail, OrderRepariFragment.class);
        assertEquals("已清洁镜头并重新对焦", text(result, R.id.tv_repair_content));
        assertEquals("示例省示例市高新区创新路 8 号", text(result, R.id.tv_postion_address));
        assertEquals(1, rows(result.findViewById(R.id.recycler_images)));

        // an inspection order: its equipment, 1 of 3 inspected
        OrderDetailActivity inspection = detailFromMyOrders(main, "XJ0005");
        View equips = fragmentView(inspection, OrderInspectEquipFragment.class);
        assertEquals("1/3", text(equips, R.id.tv_finish_count));
        assertEquals(3, rows(equips.findViewById(R.id.recycler_inspect_equip)));
    }

    /** The phone knows where it is (GPS) and what address is there (its geocoder). */
    static void phoneAt(double lat, double lon, String address) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address a = new Address(java.util.Locale.CHINA);
        a.setAddressLine(0, address);
        a.setLatitude(lat);
        a.setLongitude(lon);
        PhoneGeocoder.answer = java.util.Collections.singletonList(a);
    }

    /** The phone's geocoder, answering every position with the address the test gave. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        static List<Address> answer = java.util.Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return answer;
        }
    }

    /** A picture in the phone's gallery: the file and the content Uri the system picker returns. */
    static Uri galleryPicture(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getExternalCacheDir() == null ? app.getCacheDir() : app.getExternalCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = Uri.parse("content://media/external/images/media/" + Math.abs(name.hashCode()));
        if (Gallery.pictures.isEmpty()) {
            Robolectric.setupContentProvider(Gallery.class, "media");
        }
        Gallery.pictures.put(uri, file);
        return uri;
    }

    /** The phone's media store: the row of a picture holds its file path in "_data". */
    public static class Gallery extends ContentProvider {
        static final java.util.Map<Uri, File> pictures = new java.util.HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            if (pictures.containsKey(uri)) {
                c.addRow(new Object[]{pictures.get(uri).getAbsolutePath()});
            }
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(pictures.get(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * On a photo grid: tap the add tile, choose "album" in the pop-up, and answer the system
     * picker with a gallery picture; waits until the upload shows as a tile.
     */
    static void addPhoto(Activity screen, RecyclerView grid, String name) throws Exception {
        int before = rows(grid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        click(row(grid, before - 1).findViewById(R.id.iv_img));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.tv_pop_picture));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPicture(name)));
        waitFor("the uploaded photo", () -> rows(grid) == before + 1 || (before == 5 && rows(grid) == 5));
    }

    // Job 64: finish a repair order — note, photo, location and address, success page.
    @Test
    public void finishRepair() throws Exception {
        phoneAt(31.2304, 121.4737, "上海市黄浦区人民大道 200 号");
        OrderDetailActivity detail = detailFromMyOrders(main(), "WX0002");
        View progress = fragmentView(detail, OrderProgressFragment.class);
        assertEquals(View.VISIBLE, progress.findViewById(R.id.ll_writ_repair_content).getVisibility());
        click(progress.findViewById(R.id.ll_writ_repair_content));
        EndEquipRepairActivity end = follow(detail, EndEquipRepairActivity.class);
        assertEquals("城南加压泵站", text(end.getWindow().getDecorView(), R.id.et_equip_name));

        RecyclerView grid = end.findViewById(R.id.recycler_upload);
        addPhoto(end, grid, "repair.jpg");
        JsonObject image = lastImage();
        ((EditText) end.findViewById(R.id.et_question_des)).setText("更换通讯模块，设备恢复在线");
        click(end.findViewById(R.id.bt_add_repair_commit));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_exit_app));
        waitFor("the success page", () -> shadowOf(end).peekNextStartedActivity() != null);
        OrderFinishActivity finish = follow(end, OrderFinishActivity.class);
        assertEquals("WX0002", text(finish.getWindow().getDecorView(), R.id.tv_order_id));
        assertEquals(getString(R.string.repair_order), text(finish.getWindow().getDecorView(), R.id.tv_order_type));

        JsonObject o = order(2);
        assertEquals("ended", o.get("processStatus").getAsString());
        assertEquals("更换通讯模块，设备恢复在线", o.get("endNote").getAsString());
        assertEquals(image.get("id").getAsInt(), o.getAsJsonArray("repairImgs").get(0).getAsInt());
        assertEquals("上海市黄浦区人民大道 200 号", o.get("repairAddress").getAsString());
        assertEquals(31.2304, o.get("repairlatitude").getAsDouble(), 1e-6);
        assertEquals(121.4737, o.get("repairLongitude").getAsDouble(), 1e-6);
    }

    JsonObject lastImage() {
        com.google.gson.JsonArray images = server.data().list("orderImages");
        return images.get(images.size() - 1).getAsJsonObject();
    }

    /** The detail of an inspection order: taps "inspect" on an equipment row of its equipment tab. */
    WritInspectEqipActivity inspectEquipment(OrderDetailActivity detail, int row) {
        View equips = fragmentView(detail, OrderInspectEquipFragment.class);
        RecyclerView list = equips.findViewById(R.id.recycler_inspect_equip);
        click(row(list, row).findViewById(R.id.bt_go_inspect));
        WritInspectEqipActivity form = follow(detail, WritInspectEqipActivity.class);
        RecyclerView items = form.findViewById(R.id.recycle_writ_inspect);
        waitFor("the inspection items", () -> rows(items) == 3);
        return form;
    }

    /** Fills every item the order asks for: state normal, a value, a note. */
    static void fillItems(WritInspectEqipActivity form, String value, String note) {
        RecyclerView items = form.findViewById(R.id.recycle_writ_inspect);
        for (int i = 0; i < rows(items); i++) {
            View r = row(items, i);
            if (r.findViewById(R.id.rg_state).getVisibility() == View.VISIBLE) {
                ((RadioGroup) r.findViewById(R.id.rg_state)).check(R.id.rb_normal);
            }
            if (r.findViewById(R.id.rl_wirte_value).getVisibility() == View.VISIBLE) {
                ((EditText) r.findViewById(R.id.et_value)).setText(value);
            }
            if (r.findViewById(R.id.rl_sate_des).getVisibility() == View.VISIBLE) {
                ((EditText) r.findViewById(R.id.et_state_des)).setText(note);
            }
        }
    }

    /** Submits the form; the app opens the order's detail again. */
    OrderDetailActivity submitInspection(WritInspectEqipActivity form) {
        click(form.findViewById(R.id.bt_writ_inspect_submit));
        waitFor("the order detail", () -> shadowOf(form).peekNextStartedActivity() != null);
        OrderDetailActivity detail = follow(form, OrderDetailActivity.class);
        waitFor("the order's tabs", () -> ((TabLayout) detail.findViewById(R.id.tab_test)).getTabCount() == 2);
        return detail;
    }

    JsonObject record(int id) {
        return server.data().find("inspections", "id", String.valueOf(id));
    }

    // Job 65: inspect one equipment of an order — receive the order, items, values, photo,
    // overall result, location; a tag held to the phone is only read.
    @Test
    public void inspectEquipment() throws Exception {
        phoneAt(31.1943, 121.6935, "上海市浦东新区川沙路 1288 号");
        OrderDetailActivity detail = detailFromMyOrders(main(), "XJ0004");
        waitFor("the order's tabs", () -> ((TabLayout) detail.findViewById(R.id.tab_test)).getTabCount() == 2);
        // receive the order from its progress page
        click(fragmentView(detail, OrderProgressFragment.class).findViewById(R.id.tv_get_order_now));
        waitFor("the received order", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("received", order(4).get("processStatus").getAsString());
        assertTrue(detail.isFinishing());
        OrderDetailActivity received = follow(detail, OrderDetailActivity.class);
        waitFor("the order's tabs", () -> ((TabLayout) received.findViewById(R.id.tab_test)).getTabCount() == 2);

        WritInspectEqipActivity form = inspectEquipment(received, 0);
        assertEquals("城北1号泵站", text(form.getWindow().getDecorView(), R.id.tv_inspect_equip_title));
        fillItems(form, "0.58", "泵体有轻微渗水");
        ((RadioGroup) form.findViewById(R.id.rg_result_state)).check(R.id.rb_error);
        ((EditText) form.findViewById(R.id.et_inspect_content)).setText("出水压力略低，已记录");
        // the order asks for photos
        assertEquals(View.VISIBLE, form.findViewById(R.id.recycler_inspect_upload_imgs).getVisibility());
        click(form.findViewById(R.id.bt_writ_inspect_submit));
        assertEquals("请上传巡检的照片", toast());
        assertEquals("nostart", record(1).get("status").getAsString());
        addPhoto(form, form.findViewById(R.id.recycler_inspect_upload_imgs), "inspect.jpg");
        JsonObject image = lastImage();
        // an NFC tag read by the screen is only logged
        Intent tag = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag());
        java.lang.reflect.Method onNewIntent = WritInspectEqipActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(form, tag);

        OrderDetailActivity after = submitInspection(form);
        JsonObject rec = record(1);
        assertEquals("finished", rec.get("status").getAsString());
        assertEquals(false, rec.get("normal").getAsBoolean());
        assertEquals("出水压力略低，已记录", rec.get("recordNote").getAsString());
        assertEquals(image.get("id").getAsInt(), rec.getAsJsonArray("recordImgs").get(0).getAsInt());
        assertEquals("上海市浦东新区川沙路 1288 号", rec.get("address").getAsString());
        assertEquals(31.1943, rec.get("latitude").getAsDouble(), 1e-6);
        assertEquals("0.58", rec.getAsJsonArray("items").get(1).getAsJsonObject().get("itemValue").getAsString());
        assertEquals("true", rec.getAsJsonArray("items").get(0).getAsJsonObject().get("itemNormal").getAsString());
        assertEquals("泵体有轻微渗水", rec.getAsJsonArray("items").get(2).getAsJsonObject().get("itemNote").getAsString());
        assertEquals("1/3", text(fragmentView(after, OrderInspectEquipFragment.class), R.id.tv_finish_count));
    }

    // Job 66: finish an inspection order — inspect the rest of its equipment, then description
    // and location, success page.
    @Test
    public void finishInspection() {
        phoneAt(31.2894, 121.5602, "上海市杨浦区军工路 1000 号");
        OrderDetailActivity first = detailFromMyOrders(main(), "XJ0005");
        waitFor("the order's tabs", () -> ((TabLayout) first.findViewById(R.id.tab_test)).getTabCount() == 2);
        OrderDetailActivity detail = first;
        for (int row : new int[]{1, 2}) {
            WritInspectEqipActivity form = inspectEquipment(detail, row);
            fillItems(form, "0.6", "正常");
            ((RadioGroup) form.findViewById(R.id.rg_result_state)).check(R.id.rb_normal);
            ((EditText) form.findViewById(R.id.et_inspect_content)).setText("运行正常");
            detail = submitInspection(form);
        }
        OrderDetailActivity all = detail;
        assertEquals("3/3", text(fragmentView(all, OrderInspectEquipFragment.class), R.id.tv_finish_count));

        View progress = fragmentView(all, OrderProgressFragment.class);
        click(progress.findViewById(R.id.ll_complite_order));
        EndEquipInspectActivity end = follow(all, EndEquipInspectActivity.class);
        ((EditText) end.findViewById(R.id.et_question_des)).setText("季度巡检完成");
        click(end.findViewById(R.id.bt_add_repair_commit));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_exit_app));
        waitFor("the success page", () -> shadowOf(end).peekNextStartedActivity() != null);
        OrderFinishActivity finish = follow(end, OrderFinishActivity.class);
        assertEquals("XJ0005", text(finish.getWindow().getDecorView(), R.id.tv_order_id));
        assertEquals(getString(R.string.inspect_order), text(finish.getWindow().getDecorView(), R.id.tv_order_type));

        JsonObject o = order(5);
        assertEquals("ended", o.get("processStatus").getAsString());
        assertEquals("季度巡检完成", o.get("endNote").getAsString());
        assertEquals("上海市杨浦区军工路 1000 号", o.get("repairAddress").getAsString());

        // the success page leads back to my orders
        click(finish.findViewById(R.id.ll_go_work_order));
        follow(finish, MyOrderActivity.class);
    }
}
