package cn.net.alrilin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the equipment-screen tests (jobs 32–36, 40, 44, 45): the phone has a working network,
 * and the screens are reached from the landing screen's EG equipment list.
 */
public abstract class EgScreenTest extends AppTest {

    /** The phone's network is up and validated (the screens check it before asking the server). */
    @Before
    public void networkUp() {
        onWorkingNetwork();
    }

    /**
     * ButterKnife's click debounce is static and re-enabled by a main-looper post; a post left
     * from the previous test's last click is dropped with that test's looper queue.
     */
    @Before
    public void clicksEnabled() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The row of the equipment tab's EG list (landing screen) showing the given equipment title. */
    static View egRow(Activity main, String title) {
        View[] row = new View[1];
        waitFor("the EG row " + title, () -> {
            for (View v : all(main.getWindow().getDecorView())) {
                if (v.getId() == R.id.recycler_equipment && v instanceof RecyclerView) {
                    RecyclerView rv = (RecyclerView) v;
                    layout(rv);
                    for (int i = 0; i < rv.getChildCount(); i++) {
                        TextView t = rv.getChildAt(i).findViewById(R.id.equ_item_title);
                        if (t != null && title.equals(t.getText().toString())) {
                            row[0] = rv.getChildAt(i);
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        return row[0];
    }

    /** Lays out a list that is not laid out by its window (e.g. in a menu just shown). */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** Taps a row's "more" and then one of its option buttons. */
    static void rowOption(Activity main, String title, int option) {
        View row = egRow(main, title);
        row.findViewById(R.id.equipment_item_more_layout).performClick();
        egRow(main, title).findViewById(option).performClick();
    }

    static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of the activity's shown TextViews (for failure messages). */
    static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (View v : all(a.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown()) {
                sb.append('|').append(((TextView) v).getText());
            }
        }
        return sb.toString();
    }

    /** Whether some shown TextView of the activity reads the given text. */
    static boolean shows(Activity a, String text) {
        for (View v : all(a.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

}
