/*
 * Checks MainActivity's ways in: the stored login it loads, the buttons that start dial settings
 * and record upload, the task and customer popup menus, and the mode dialog. Each menu test opens
 * the popup from its button, taps an entry through pick and reads the intent that tap started.
 * Because each tap's intent is consumed, every assertion sees only its own tap.
 */
package com.example.dxmarketaide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dxmarketaide.adapter.CollectCustomAddActivity;
import com.example.dxmarketaide.collect.CollectSearchActivity;
import com.example.dxmarketaide.collect.CollectTransferActivity;
import com.example.dxmarketaide.custom.ParamConstant;
import com.example.dxmarketaide.mode.MineMissionListActivity;
import com.example.dxmarketaide.mode.TaskCreationActivity;
import com.example.dxmarketaide.mode.TaskTeamCreationActivity;
import com.example.dxmarketaide.mode.custom.CustomDataListActivity;
import com.example.dxmarketaide.mode.custom.CustomRemindTermsActivity;
import com.example.dxmarketaide.set.dial.DialUpSettingsActivity;
import com.example.dxmarketaide.set.dial.UploadRecordingManualActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestCase {

    /**
     * Each test sets this field, and pick and openMenu read it, so a test must assign it before
     * calling them.
     */
    private MainActivity home;

    /**
     * Taps view `id` of entry `position` in the list that the popup or dialog shows, and gives what
     * it started.
     */
    private Intent pick(View list, int position, int id) {
        // The row view comes from AppTestCase.row, which lays the list out first, so position must
        // be among the rows that fit.
        row((RecyclerView) list, position).findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only what the
        // latest tap started, or null.
        return shadowOf(home).getNextStartedActivity();
    }

    private PopupWindow openMenu(int buttonId) {
        home.findViewById(buttonId).performClick();
        // Takes the newest popup the application has recorded, so the button click must show the
        // popup at once.
        return shadowOf(home.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theLauncherShowsHomeWithTheStoredLoginAndItsWaysIn() {
        home = Robolectric.setupActivity(MainActivity.class);
        // The token matches the login that startServer stored, which shows the home screen read
        // SharedPreferences into userBean.
        assertEquals("token-zhang", ParamConstant.userBean.getToken());

        home.findViewById(R.id.btn_main_dial_settings).performClick();
        assertEquals(DialUpSettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_main_upload_records).performClick();
        assertEquals(UploadRecordingManualActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTaskMenuEntryOpensItsScreenAndClosesTheMenu() {
        home = Robolectric.setupActivity(MainActivity.class);
        // The order follows the menu's entries. null marks entry 3, which starts a dial action
        // instead of a screen class.
        Class<?>[] screens = {CustomDataListActivity.class, TaskCreationActivity.class, TaskTeamCreationActivity.class,
                null, MineMissionListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The menu is reopened each round because a pick closes it.
            PopupWindow menu = openMenu(R.id.btn_main_task);
            Intent started = pick(menu.getContentView(), i, R.id.tv_popup_derive_mode);
            assertFalse(menu.isShowing());
            // 拨号键盘 opens the dial pad through the home screen's event subscriber.
            assertEquals(screens[i] == null ? Intent.ACTION_DIAL : screens[i].getName(),
                    screens[i] == null ? started.getAction() : started.getComponent().getClassName());
        }
        // Entry 4 is picked again so its intent can build the screen and show the title the menu
        // passed.
        Intent mine = pick(openMenu(R.id.btn_main_task).getContentView(), 4, R.id.tv_popup_derive_mode);
        assertEquals("导任务", barTitle(Robolectric.buildActivity(MineMissionListActivity.class, mine).setup().get()));
    }

    @Test
    public void customisedImportLeadsToTheTermsForAUserWithoutIt() {
        // This overwrites the login that startServer stored, before a new home screen loads it.
        // With isCustomer 0, entry 0 leads to the terms screen instead of CustomDataListActivity.
        store("loginBean", login(0, "企业"));
        home = Robolectric.setupActivity(MainActivity.class);
        Intent started = pick(openMenu(R.id.btn_main_task).getContentView(), 0, R.id.tv_popup_derive_mode);
        assertEquals(CustomRemindTermsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eachCustomerMenuEntryOpensItsScreenAndClosesTheMenu() {
        home = Robolectric.setupActivity(MainActivity.class);
        Class<?>[] screens = {CollectSearchActivity.class, CollectTransferActivity.class, CollectCustomAddActivity.class};
        for (int i = 0; i < screens.length; i++) {
            PopupWindow menu = openMenu(R.id.btn_main_collect);
            assertEquals(screens[i].getName(), pick(menu.getContentView(), i, R.id.tv_popup_derive_mode).getComponent().getClassName());
            assertFalse(menu.isShowing());
        }
    }

    @Test
    public void aPickInTheModeDialogClosesIt() {
        home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.btn_main_pattern).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content view holds the list as its first child.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping an entry's text is enough to close the dialog, and the intent that pick returns
        // is ignored.
        pick(list, 1, R.id.tv_dialog_center_industry);
        assertFalse(dialog.isShowing());
    }
}
