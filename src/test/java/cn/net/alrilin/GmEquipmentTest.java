package cn.net.alrilin;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.time.Duration;

import cn.net.alrilin.activity.CurrentDateActivity;
import cn.net.alrilin.activity.EquipSearchActivityNew;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.fragment.GMFramgment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 46–52: the GM (legacy) equipment screens. */
public class GmEquipmentTest extends AppTest {

    /** Job 46: admin opens the GM tab of the equipment list, then searches it. */
    @Test
    public void gmListAndSearch() {
        MainActivity main = (MainActivity) loginAs("admin", "admin123");
        GMFramgment gm = gmTab(main);
        RecyclerView list = gm.getView().findViewById(R.id.recycler_equipment);
        waitFor("the GM list", () -> row(list, "老厂区配电房") != null && row(list, "东区加压站") != null);

        main.findViewById(R.id.equ_search_btn).performClick();
        EquipSearchActivityNew search = follow(main, EquipSearchActivityNew.class);
        EditText query = search.findViewById(R.id.equ_name_search);
        query.setText("加压");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recycler_equipment_search);
        waitFor("the search result", () -> row(found, "东区加压站") != null);
        assertNull(row(found, "老厂区配电房"));

        row(found, "东区加压站").performClick();
        Equipment equ = (Equipment) shadowOf(search).getNextStartedActivity().getSerializableExtra("equ");
        assertEquals(502, (int) equ.getId());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the "GM equipment" tab of the main screen's equipment list and returns its fragment. */
    private GMFramgment gmTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_equip);
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GMFramgment) {
                return (GMFramgment) f;
            }
        }
        throw new AssertionError("no GM list");
    }

    /** The shown row of a list that holds the given text, or null. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean holds(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
