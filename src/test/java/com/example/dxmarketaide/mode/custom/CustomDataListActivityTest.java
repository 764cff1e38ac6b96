/*
 * Tests the customised-import task list against the stub server: loading it, picking a task and
 * dialing its first number, and the empty view for a rejected token or no tasks. It also covers
 * the help and customisation pages, pull-to-refresh and the back control. The controller is kept
 * so tests can pause and resume the screen, which reloads the list.
 */
package com.example.dxmarketaide.mode.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.dxmarketaide.AppTestCase;
import com.example.dxmarketaide.R;
import com.example.dxmarketaide.bean.LoginBean;
import com.example.dxmarketaide.custom.GsonUtils;
import com.example.dxmarketaide.custom.ParamConstant;
import com.example.dxmarketaide.custom.WebViewHtmlActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CustomDataListActivityTest extends AppTestCase {

    private ActivityController<CustomDataListActivity> controller;
    private CustomDataListActivity activity;

    private void open() throws Exception {
        controller = Robolectric.buildActivity(CustomDataListActivity.class).setup();
        activity = controller.get();
        // The list loads asynchronously, and either an adapter or the visible empty view marks
        // that the load ended.
        waitFor(() -> activity.recyclerView.getAdapter() != null || activity.llEmptyData.getVisibility() == View.VISIBLE);
    }

    private View row(int position) {
        return row(activity.recyclerView, position);
    }

    private int background(View view) {
        // Returns the drawable resource a background was made from, which tells selected rows and
        // the enabled button apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aPickedTaskIsDialedAndShowsAsImportedOnReturn() throws Exception {
        open();
        assertEquals("有效期至2027-03-31", activity.tvPeriodValidity.getText().toString());
        assertEquals(View.GONE, activity.llEmptyData.getVisibility());
        View first = row(0);
        assertEquals("五月建材客户 2026-05-08 10:20:00 2个公司 3条联系方式", text(first, R.id.tv_task_name) + " "
                + text(first, R.id.tv_task_time) + " " + text(first, R.id.tv_task_phone_connect) + " "
                + text(first, R.id.tv_task_phone_collect));
        // The first task shows iv_custom_data before it is dialed, and the second task never shows
        // it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_custom_data).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.iv_custom_data).getVisibility());

        first.performClick();
        assertEquals("五月建材客户", activity.tvSelectConfirmName.getText().toString());
        // Picking a row gives it the "on" drawable and the other rows the "not" drawable, and
        // gives the confirm button its enabled look.
        assertEquals(R.drawable.button_recharge_select_on_ten, background(row(0)));
        assertEquals(R.drawable.button_recharge_select_not_ten, background(row(1)));
        assertEquals(R.drawable.button_backdrop_33_cdf_15, background(activity.tvSelectConfirm));

        activity.tvSelectConfirm.performClick();
        // The call starts only after a request answers, so waitFor polls with peek, which leaves
        // the intent for getNextStartedActivity below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The task's first number is dialed with ACTION_CALL.
        assertEquals("tel:13800000011", call.getDataString());
        // The call bar sits on top of the screen's layout.
        ViewGroup layout = (ViewGroup) activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        // The bar added above the layout shows the task name, then the contact and company joined
        // by a slash.
        assertEquals("五月建材客户：王经理/鑫源建材", ((TextView) layout.getChildAt(0)).getText().toString());

        // Pausing and resuming reload the list, and the dialed task then shows without
        // iv_custom_data.
        controller.pause().resume();
        waitFor(() -> row(0).findViewById(R.id.iv_custom_data).getVisibility() == View.GONE);
    }

    @Test
    public void confirmNeedsAPickedTaskWithRows() throws Exception {
        open();
        activity.tvSelectConfirm.performClick();
        // Confirming with nothing picked only shows a toast.
        assertEquals("请选择导入的任务", ShadowToast.getTextOfLatestToast());

        row(1).performClick();
        activity.tvSelectConfirm.performClick();
        // The task at row 1 has no data on the server, so confirming shows a toast and starts
        // nothing.
        waitFor(() -> "此任务暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theEmptyViewComesBackWithAnotherCodeOrNoTasks() throws Exception {
        open();
        String login = login(1, "企业");
        // The server answers an unknown token with another code, and the screen then shows its
        // empty view.
        ParamConstant.userBean = GsonUtils.gsonToBean(login.replace("token-zhang", "token-old"), LoginBean.DataBean.class);
        controller.pause().resume();
        waitFor(() -> activity.llEmptyData.getVisibility() == View.VISIBLE);

        ParamConstant.userBean = GsonUtils.gsonToBean(login, LoginBean.DataBean.class);
        controller.pause().resume();
        waitFor(() -> activity.llEmptyData.getVisibility() == View.GONE);
        // With no tasks left, the empty view returns and its text invites customisation.
        server.tasks.clear();
        controller.pause().resume();
        waitFor(() -> activity.llEmptyData.getVisibility() == View.VISIBLE);
        assertEquals("立即定制", activity.tvEmptyData.getText().toString());
    }

    @Test
    public void customisationHelpBackAndRefresh() throws Exception {
        open();
        // Both the empty view's text and the icon open the same page under the title 定制导入.
        for (View view : new View[]{activity.tvEmptyData, activity.iconBalanceStatement}) {
            view.performClick();
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            WebViewHtmlActivity page = Robolectric.buildActivity(WebViewHtmlActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals("定制导入", barTitle(page));
            // The expected URL starts with server.url(), the address startServer set.
            assertEquals(server.url() + "/customerImport.html", shadowOf(page.<WebView>findViewById(R.id.wv_html)).getLastLoadedUrl());
        }
        activity.tvViewHelp.performClick();
        assertEquals("定制导入功能操作教程", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

        server.tasks.remove(1);
        activity.swipeRefreshLayout.autoRefresh();
        // idleFor advances the main looper's clock two seconds so that delayed refresh work runs.
        // With task 1 removed, the list then has one row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 1);

        activity.ivRechargeReturn.performClick();
        assertTrue(activity.isFinishing());
    }
}
