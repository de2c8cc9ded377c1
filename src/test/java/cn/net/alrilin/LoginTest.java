package cn.net.alrilin;

import android.app.Activity;

import org.junit.Test;

import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.utils.CacheTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class LoginTest extends AppTest {

    @Test
    public void loginLandsOnMain() {
        Activity landing = loginAs("admin", "admin123");
        assertEquals(MainActivity.class, landing.getClass());
        assertNotEquals("undefindkey", CacheTool.getString(landing, "emcp_sessionid"));
    }
}
