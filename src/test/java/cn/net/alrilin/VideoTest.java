package cn.net.alrilin;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.net.alrilin.realplay.EZRealPlayActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 44: equipment video. */
public class VideoTest extends EgScreenTest {

    @Test
    public void videoButtonOpensThePlayerOnTheEquipmentsCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity main = loginAs("admin", "admin123");
        TabLayout tabs = main.findViewById(R.id.tab_equip);
        tabs.getTabAt(1).select();
        View[] row = new View[1];
        waitFor("the GM row with a camera", () -> {
            for (View v : all(main.getWindow().getDecorView())) {
                if (v.getId() == R.id.recycler_equipment && v instanceof RecyclerView) {
                    RecyclerView rv = (RecyclerView) v;
                    layout(rv);
                    for (int i = 0; i < rv.getChildCount(); i++) {
                        if (all(rv.getChildAt(i)).stream().anyMatch(t -> t instanceof TextView
                                && ((TextView) t).getText().toString().equals("东区加压站"))) {
                            row[0] = rv.getChildAt(i);
                        }
                    }
                }
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.rl_more_image).performClick();
        row[0].findViewById(R.id.rad_replay).performClick();
        waitFor("the player", () -> shadowOf(main).peekNextStartedActivity() != null);
        EZRealPlayActivity player = follow(main, EZRealPlayActivity.class);
        assertEquals("E87654321", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
    }
}
