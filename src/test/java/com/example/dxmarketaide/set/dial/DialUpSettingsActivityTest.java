/*
 * Robolectric tests that drive DialUpSettingsActivity through its menu rows. hint reads the value
 * a row shows, and tap clicks a row and pops the next intent it started, so null means the click
 * opened nothing. The tests check four things: row hints follow ParamConstant.userBean, a stored
 * record value and the default-dialer state, and are read again after pause and resume; each row
 * opens its own screen or a system action; the dual-SIM row needs two active subscriptions; and
 * the repair dialog's confirm depends on the all-files-access app op.
 */
package com.example.dxmarketaide.set.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.TextView;

import com.example.dxmarketaide.AppTestCase;
import com.example.dxmarketaide.R;
import com.example.dxmarketaide.bean.LoginBean;
import com.example.dxmarketaide.custom.GsonUtils;
import com.example.dxmarketaide.custom.ParamConstant;
import com.example.dxmarketaide.custom.MenuStyleTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

public class DialUpSettingsActivityTest extends AppTestCase {

    private DialUpSettingsActivity activity;

    /**
     * The row's value is taken from its second child, so this relies on that layout; with fewer
     * than two children getChildAt gives null and getText throws a NullPointerException.
     */
    private String hint(int rowId) {
        return ((TextView) activity.<MenuStyleTextView>findViewById(rowId).getChildAt(1)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each tap sees only what its own
     * click started, as long as nothing earlier is left queued.
     */
    private Intent tap(int rowId) {
        activity.findViewById(rowId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsShowTheUsersConfigurationAndAreReadAgainOnReturn() {
        store("record", "自动录音");
        ActivityController<DialUpSettingsActivity> controller = Robolectric.buildActivity(DialUpSettingsActivity.class).setup();
        activity = controller.get();
        assertEquals("拨号设置", barTitle(activity));
        assertEquals("卡1", hint(R.id.tv_dual_sim_sett));
        assertEquals("开", hint(R.id.tv_continuous_dial));
        assertEquals("关", hint(R.id.tv_marker_assisted));
        assertEquals("开", hint(R.id.tv_dial_ip));
        assertEquals("开", hint(R.id.tv_quota_remind));
        assertEquals("关", hint(R.id.tv_speed_dial));
        assertEquals("自动录音", hint(R.id.tv_record));

        // Swaps in a user whose looped flag is 0 and monthRemindSwitch is 关 by editing the login
        // JSON text; if either exact substring is absent the replace does nothing and the asserts
        // below fail.
        ParamConstant.userBean = GsonUtils.gsonToBean(login(1, "个人").replace("\"looped\":\"1\"", "\"looped\":\"0\"")
                .replace("\"monthRemindSwitch\":\"开\"", "\"monthRemindSwitch\":\"关\""), LoginBean.DataBean.class);
        // With this app as default dialer the speed-dial hint is expected to read 开 and the record
        // row to be hidden.
        shadowOf(activity.getSystemService(TelecomManager.class)).setDefaultDialerPackage(activity.getPackageName());
        // The same activity instance is paused and resumed, so these asserts pass only if the
        // hints are recomputed on resume and not only at creation.
        controller.pause().resume();
        assertEquals("关", hint(R.id.tv_dial_ip));
        assertEquals("关", hint(R.id.tv_quota_remind));
        assertEquals("开", hint(R.id.tv_speed_dial));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_record).getVisibility());
    }

    @Test
    public void eachRowOpensItsScreen() {
        activity = Robolectric.setupActivity(DialUpSettingsActivity.class);
        // rows and screens are paired by index, so a new row needs its screen at the same
        // position.
        int[] rows = {R.id.tv_dial_ip, R.id.tv_continuous_dial, R.id.tv_marker_assisted, R.id.tv_quota_remind,
                R.id.tv_record, R.id.tv_compatibility};
        Class<?>[] screens = {DialSetIPActivity.class, DialSetContinuityActivity.class, DialSetCollectActivity.class,
                DialQuotaRemindActivity.class, DialSetRecordActivity.class, DialSetCompatibilityActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), tap(rows[i]).getComponent().getClassName());
        }
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, tap(R.id.tv_accessible).getAction());
        Intent speedDial = tap(R.id.tv_speed_dial);
        // Speed dial asks the system to make this package the default dialer, naming the package
        // in the extra.
        assertEquals(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER, speedDial.getAction());
        assertEquals(activity.getPackageName(), speedDial.getStringExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME));
    }

    @Test
    public void theDualSimRowOpensOnlyWithTwoActiveSims() {
        activity = Robolectric.setupActivity(DialUpSettingsActivity.class);
        // No subscriptions are active yet, so the click must start nothing and only show a toast.
        assertNull(tap(R.id.tv_dual_sim_sett));
        assertEquals("您的手机不支持双卡或还未开启双卡!", ShadowToast.getTextOfLatestToast());

        // Two active subscriptions, ids 1 and 2, are enough for the same row to open the
        // double-card screen.
        shadowOf(activity.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).buildSubscriptionInfo());
        assertEquals(DialSetDoubleCardActivity.class.getName(), tap(R.id.tv_dual_sim_sett).getComponent().getClassName());
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app op for this app's uid and package; MODE_IGNORED means
     * access refused and MODE_ALLOWED means granted.
     */
    private void allFilesAccess(int mode) {
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                activity.getApplicationInfo().uid, activity.getPackageName(), mode);
    }

    @Test
    public void theRepairDialogAsksForAllFilesAccessFirstAndCancelOnlyCloses() {
        activity = Robolectric.setupActivity(DialUpSettingsActivity.class);
        ShadowEnvironment.addExternalDir("storage");
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        // The repair row only opens a dialog, and cancelling it must close it and leave no started
        // intent.
        assertNull(tap(R.id.tv_auto_repair));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(R.id.tv_auto_repair);
        // While access is still ignored, confirm closes the dialog and sends the user to the
        // all-files-access permission page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        // Once access is allowed, confirm goes to the app's details settings instead.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        tap(R.id.tv_auto_repair);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
