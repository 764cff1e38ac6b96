/*
 * Serves as the base for the app's Robolectric tests. Before each test it starts a StubServer from
 * a JSON file, points ParamConstant.serverAddress at it, stores a login and starts MainActivity so
 * ParamConstant.userBean gets loaded. After each test it stops the server. Its helpers lay out
 * RecyclerView rows, read texts and the bar title, and pump the main looper until a condition
 * holds.
 */
package com.example.dxmarketaide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.example.dxmarketaide.custom.ParamConstant;
import com.example.dxmarketaide.custom.SPUtil;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/**
 * Starts the stand-in server from stubs/server/data.json, points the app at it and stores a login
 * as the home screen reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Tests read and change the server's data through this field, such as its customers and tasks.
     */
    protected StubServer server;

    /**
     * The stored login, with its user info and dial configuration.
     */
    protected String login(int isCustomer, String type) {
        // isCustomer and type are the parts tests vary; login(0, "企业") makes the home task menu
        // lead to the terms screen.
        return "{\"token\":\"token-zhang\",\"userInfo\":{\"isCustomer\":" + isCustomer
                + ",\"customerTime\":\"2027-03-31 23:59:59\",\"type\":\"" + type + "\"},"
                + "\"userConfig\":{\"cardSelect\":\"卡1\",\"seriesCall\":\"开\",\"autoCollectSwitch\":\"关\","
                + "\"dayRemindSwitch\":\"关\",\"monthRemindSwitch\":\"开\",\"hourRemindSwitch\":\"关\"},"
                + "\"ipCallConfig\":{\"fixed\":\"0\",\"looped\":\"1\"}}";
    }

    protected void store(String key, String value) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is stored before the next activity reads it.
        context.getSharedPreferences(SPUtil.FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, "stubs/server/data.json");
        // The address is read back from the server rather than fixed. It is set before any
        // activity starts, so requests and uploads go to this server.
        ParamConstant.serverAddress = server.url();
        store("loginBean", login(1, "企业"));
        // The start loads the stored login into ParamConstant.userBean.
        Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Lays out list and gives the view of its row at position.
     */
    protected View row(RecyclerView list, int position) {
        // Forcing a layout into an 800 by 2000 box makes the list create holders for the rows that
        // fit. A position outside them has no holder, and reading itemView then throws
        // NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 800, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String text(View view, int id) {
        return view.<TextView>findViewById(id).getText().toString();
    }

    protected String barTitle(Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.tv_app_bar_title);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper, where the answers arrive, until condition holds.
     */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 1000 rounds of 10 ms, about ten seconds. The sleep lets worker
        // threads progress, and idle() runs what they posted to the main looper.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more, so one that never held fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
