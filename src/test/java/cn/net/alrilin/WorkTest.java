/*
 * Abstract Robolectric test base that drives the work-order, inspection and equipment screens
 * through taps and checks the results against the test server's data. Before each test it empties
 * the shared gallery map and puts the phone on a working network. Location comes in two parts:
 * phoneAt sets a last-known GPS fix and the address that the PhoneGeocoder shadow (registered
 * through @Config) returns for any query. Photo helpers write a JPEG file and map a content Uri to
 * it in the static Gallery provider, which addPhoto then feeds through the pop-up and the system
 * picker's result. List helpers force a RecyclerView layout before reading rows, because unbound
 * rows have no views.
 */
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
import android.net.Uri;
import android.nfc.NfcAdapter;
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

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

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
 * Helpers of the work-order and repair tests: the phone's network, position, geocoder and gallery;
 * taps, lists, fragments and photo uploads as a user does them.
 */
@Config(shadows = WorkTest.PhoneGeocoder.class)
public abstract class WorkTest extends AppTest {

    @org.junit.Before
    public void phoneSetUp() {
        // Gallery.pictures is static and lives across tests, so it is emptied here; galleryPicture
        // then registers the provider again on the test's first picture.
        Gallery.pictures.clear();
        onWorkingNetwork();
    }

    /** Logs in as admin and waits for the main screen's entries. */
    Activity main() {
        // The helper takes the activity returned by loginAs as the main screen.
        Activity main = loginAs("admin", "admin123");
        waitFor("the main screen's entries", () -> main.findViewById(R.id.tv_entry_my_order) != null);
        // The entry's text gains a "(" once the unreceived count is shown, so this waits until the
        // count has been loaded into the text.
        waitFor("the unreceived-order count", () -> text(main.getWindow().getDecorView(), R.id.tv_entry_my_order).contains("("));
        return main;
    }

    /** Clicks the view a user taps and starts the screen it asks for. */
    <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        // peekNextStartedActivity does not consume the intent, so follow can still read it.
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /** A user's tap: ButterKnife's listeners take one tap per main-loop turn. */
    static void click(View v) {
        // Idling first runs posted work that is still pending. This includes ButterKnife's
        // re-enable of its click listeners, without which this tap would be dropped as a second
        // tap in the same turn.
        shadowOf(Looper.getMainLooper()).idle();
        // A view counts as tappable if it is shown or simply attached to a parent, so rows that
        // are laid out but off-screen still pass.
        assertTrue("tapped view is shown", v.isShown() || v.getParent() != null);
        v.performClick();
        // Idling again runs what the click posted, so the caller sees its effects at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (MyToast draws its own view). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown. A toast with its own view is read through
        // tvToast; a plain toast falls back to the shadow's recorded text.
        return t == null ? null : t.getView() != null ? text(t.getView(), R.id.tvToast) : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is absent under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The laid-out row at a list position. */
    static View row(RecyclerView list, int position) {
        // The measure and layout run inside the wait condition, so each retry lays the list out
        // again after the adapter's data has changed.
        waitFor("row " + position, () -> {
            // A 1080 by 20000 pixel box is tall enough to bind many rows at once, since
            // RecyclerView creates view holders only for rows inside its laid-out area.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Past the wait, the holder for this position is known to be bound.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Gives 0 while no adapter is set, so waits that count rows can start before the list is
     * filled.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Position of the row showing an order number. */
    static int rowOf(RecyclerView list, String orderNo) {
        return rowOf(list, R.id.tv_work_order_id, orderNo);
    }

    /** Position of the row whose text view shows a text. */
    static int rowOf(RecyclerView list, int viewId, String orderNo) {
        // Each row is laid out through row(), and the scan returns the lowest matching position
        // when two rows show the same text.
        for (int i = 0; i < rows(list); i++) {
            View r = row(list, i);
            TextView no = r.findViewById(viewId);
            // Rows without the view, such as headers, are skipped instead of failing.
            if (no != null && orderNo.equals(no.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + orderNo);
    }

    /**
     * Looks the order up by its id, which is compared as a string, so 12 matches "12".
     */
    JsonObject order(int id) {
        return server.data().find("workOrders", "id", String.valueOf(id));
    }

    static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /** My orders, then a tap on the row of an order number; returns the detail screen. */
    OrderDetailActivity detailFromMyOrders(Activity main, String orderNo) {
        MyOrderActivity orders = open(main, R.id.tv_entry_my_order, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_repair);
        // Waits for at least seven rows so that rowOf searches a filled list, not a partly loaded
        // one.
        waitFor("my orders", () -> rows(list) >= 7);
        // This uses performClick directly, without click()'s looper idling; follow then picks up
        // the started detail screen.
        row(list, rowOf(list, orderNo)).performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        return detail;
    }

    /** The view of the detail screen's fragment of a class, once it is created. */
    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> cls) {
        // This first pass only waits until a fragment of the class (or a subclass) has a view. The
        // second pass returns the first such view.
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

    /** The phone knows where it is (GPS) and what address is there (its geocoder). */
    static void phoneAt(double lat, double lon, String address) {
        Application app = RuntimeEnvironment.getApplication();
        // Without this permission, getLastKnownLocation throws SecurityException;
        // LocationClient.start catches it and reports no fix.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // LocationClient passes this accuracy on as the fix's radius, so listeners see a radius of
        // 5.
        fix.setAccuracy(5);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // LocationClient.start tries GPS before network, so this fix reaches its listeners with
        // TypeGpsLocation.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address a = new Address(java.util.Locale.CHINA);
        a.setAddressLine(0, address);
        a.setLatitude(lat);
        a.setLongitude(lon);
        // Every PhoneGeocoder query, by position or by name, now returns this single address,
        // whatever coordinates it asks about.
        PhoneGeocoder.answer = java.util.Collections.singletonList(a);
    }

    /** The phone's geocoder, answering every position and place name with the address the test gave. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        /**
         * Starts as an empty list, so geocoding before any phoneAt call finds no address.
         */
        static List<Address> answer = java.util.Collections.emptyList();

        /**
         * Reports a geocoder as present, so app code that checks isPresent goes on to query it.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * maxResults is ignored, and the same list is returned for every position.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return answer;
        }

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            return answer;
        }
    }

    /** A picture in the phone's gallery: the file and the content Uri the system picker returns. */
    static Uri galleryPicture(String name) throws Exception {
        File file = galleryFile(name);
        Uri uri = Uri.parse("content://media/external/images/media/" + Math.abs(name.hashCode()));
        // The provider is set up under the authority "media" only for the first picture after the
        // map was cleared, matching the Uri's authority.
        if (Gallery.pictures.isEmpty()) {
            Robolectric.setupContentProvider(Gallery.class, "media");
        }
        Gallery.pictures.put(uri, file);
        return uri;
    }

    /** A picture file in the phone's storage. */
    static File galleryFile(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the external cache directory when there is one, and the internal cache otherwise.
        // An existing file with the same name is overwritten.
        File file = new File(app.getExternalCacheDir() == null ? app.getCacheDir() : app.getExternalCacheDir(), name);
        // A 40 by 30 solid blue bitmap is compressed as JPEG at quality 90, giving a small but
        // decodable picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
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
            // An unknown Uri yields a cursor that has the "_data" column but no rows.
            if (pictures.containsKey(uri)) {
                c.addRow(new Object[]{pictures.get(uri).getAbsolutePath()});
            }
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the mapped file read-only, whatever mode the caller asks for.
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

    /** Uploaded photos on a photo grid (the add tile not counted). */
    static int photos(RecyclerView grid) {
        int n = 0;
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            // The add tile is the item whose file path is the placeholder "tempPicture". The casts
            // assume a BaseQuickAdapter holding UploadImageBean items.
            if (!"tempPicture".equals(((cn.net.alrilin.bean.UploadImageBean) o).getFilePath())) {
                n++;
            }
        }
        return n;
    }

    /**
     * On a photo grid: tap the add tile, choose "album" in the pop-up, and answer the system
     * picker with a gallery picture; waits until the upload shows as a tile.
     */
    static void addPhoto(Activity screen, RecyclerView grid, String name) throws Exception {
        int before = rows(grid);
        int photosBefore = photos(grid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        // The add tile is taken to be the grid's last row, at position before - 1.
        click(row(grid, before - 1).findViewById(R.id.iv_img));
        // Reads the pop-up that the tap on the add tile opened, as recorded by the application
        // shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.tv_pop_picture));
        // The pick request is taken from the for-result queue.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The same pick intent is also queued as a plain started activity. Draining it here keeps
        // a later peekNextStartedActivity from seeing it.
        shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result's data Uri resolves through the Gallery provider to the file written by
        // galleryFile.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPicture(name)));
        // Counts photos, not rows, because the add tile stays in the grid alongside the new photo.
        waitFor("the uploaded photo", () -> photos(grid) == photosBefore + 1);
    }

    JsonObject lastImage() {
        com.google.gson.JsonArray images = server.data().list("orderImages");
        // Returns the last entry in orderImages; an empty array makes get throw.
        return images.get(images.size() - 1).getAsJsonObject();
    }

    /** The detail of an inspection order: taps "inspect" on an equipment row of its equipment tab. */
    WritInspectEqipActivity inspectEquipment(OrderDetailActivity detail, int row) {
        // The equipment rows are found in the view of the detail screen's
        // OrderInspectEquipFragment.
        View equips = fragmentView(detail, OrderInspectEquipFragment.class);
        RecyclerView list = equips.findViewById(R.id.recycler_inspect_equip);
        click(row(list, row).findViewById(R.id.bt_go_inspect));
        WritInspectEqipActivity form = follow(detail, WritInspectEqipActivity.class);
        RecyclerView items = form.findViewById(R.id.recycle_writ_inspect);
        // The form counts as ready once its item list has exactly three rows.
        waitFor("the inspection items", () -> rows(items) == 3);
        return form;
    }

    /** Fills every item the order asks for: state normal, a value, a note. */
    static void fillItems(WritInspectEqipActivity form, String value, String note) {
        RecyclerView items = form.findViewById(R.id.recycle_writ_inspect);
        for (int i = 0; i < rows(items); i++) {
            View r = row(items, i);
            // Each control is set only when its row shows it, so items that do not ask for a
            // state, value or note are left as they are.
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
        // The reopened detail is ready once its tab bar holds two tabs.
        waitFor("the order's tabs", () -> ((TabLayout) detail.findViewById(R.id.tab_test)).getTabCount() == 2);
        return detail;
    }

    /**
     * Finds the inspection record by its id, compared as a string.
     */
    JsonObject record(int id) {
        return server.data().find("inspections", "id", String.valueOf(id));
    }

    /** All views of a class under a root. */
    static <V extends View> List<V> views(View root, Class<V> cls) {
        // Depth-first, with the root before its children, so the order follows the view tree.
        List<V> found = new java.util.ArrayList<>();
        if (cls.isInstance(root)) {
            found.add(cls.cast(root));
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                found.addAll(views(g.getChildAt(i), cls));
            }
        }
        return found;
    }

    /** Main screen: the EG tab, then a tap on the equipment's row; returns its page. */
    Activity equipmentPage(Activity main, String title) {
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_main_eg);
        // Waits until some RecyclerView in the window has a MultiEquipPagerQuickAdapter with at
        // least one row.
        waitFor("the EG equipment list", () -> {
            for (RecyclerView list : views(main.getWindow().getDecorView(), RecyclerView.class)) {
                if (list.getAdapter() instanceof cn.net.alrilin.adapter.MultiEquipPagerQuickAdapter && rows(list) > 0) {
                    return true;
                }
            }
            return false;
        });
        // Searches every list with that adapter row by row, and opens the first row whose title
        // matches.
        for (RecyclerView list : views(main.getWindow().getDecorView(), RecyclerView.class)) {
            if (list.getAdapter() instanceof cn.net.alrilin.adapter.MultiEquipPagerQuickAdapter) {
                for (int i = 0; i < rows(list); i++) {
                    View r = row(list, i);
                    TextView t = r.findViewById(R.id.equ_item_title);
                    if (t != null && title.equals(t.getText().toString())) {
                        r.performClick();
                        // Hands the started screen to followAny, which, unlike follow, takes no
                        // expected activity class.
                        return followAny(main);
                    }
                }
            }
        }
        // Reached when no row in any matching list shows the title.
        throw new AssertionError("no equipment " + title);
    }
}
