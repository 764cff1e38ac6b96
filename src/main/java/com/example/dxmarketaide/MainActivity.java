/*
 * Reads the saved login JSON into ParamConstant.userBean when the screen is created, then sends
 * each of five buttons to a popup list, a bottom dialog or another screen. The popup and dialog
 * lists come from string arrays, and list wraps each one in a vertical RecyclerView. From onStart
 * to onStop the screen listens on EventBus, where one message opens the system dial pad.
 */
package com.example.dxmarketaide;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dxmarketaide.adapter.DialogCollectAdapter;
import com.example.dxmarketaide.adapter.DialogTaskAdapter;
import com.example.dxmarketaide.adapter.SelectPatternAdapter;
import com.example.dxmarketaide.bean.LoginBean;
import com.example.dxmarketaide.custom.AnyEventType;
import com.example.dxmarketaide.custom.GsonUtils;
import com.example.dxmarketaide.custom.MyProgressBaseActivity;
import com.example.dxmarketaide.custom.ParamConstant;
import com.example.dxmarketaide.custom.SPUtil;
import com.example.dxmarketaide.set.dial.DialUpSettingsActivity;
import com.example.dxmarketaide.set.dial.UploadRecordingManualActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The home screen: the task menu, the customer menu, the mode dialog and the ways into the dial
 * settings and the recording upload.
 */
public class MainActivity extends MyProgressBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs before any button can send a request, so later requests can read the token from
        // userBean. If nothing is saved, the empty default gives a null userBean.
        ParamConstant.userBean = GsonUtils.gsonToBean((String) SPUtil.getData(mContext, "loginBean", ""),
                LoginBean.DataBean.class);
        findViewById(R.id.btn_main_task).setOnClickListener(this);
        findViewById(R.id.btn_main_collect).setOnClickListener(this);
        findViewById(R.id.btn_main_pattern).setOnClickListener(this);
        findViewById(R.id.btn_main_dial_settings).setOnClickListener(this);
        findViewById(R.id.btn_main_upload_records).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted while the screen is stopped
        // never reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The task menu's 拨号键盘 posts "键盘拨号": it opens the dial pad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if ("键盘拨号".equals(event.getMsg())) {
            // ACTION_DIAL with an empty tel: opens the dialer with no number filled in, and it
            // needs no call permission.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_main_task:
                // Each click builds a new PopupWindow and hands the same window to the adapter
                // shown inside it.
                PopupWindow taskPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                showPopup(v, taskPopup, new DialogTaskAdapter(mContext, labels(R.array.task_menu), taskPopup));
                break;
            case R.id.btn_main_collect:
                PopupWindow collectPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                showPopup(v, collectPopup, new DialogCollectAdapter(mContext, labels(R.array.collect_menu), collectPopup));
                break;
            case R.id.btn_main_pattern:
                Dialog bottomDialog = new Dialog(mContext);
                bottomDialog.setContentView(list(new SelectPatternAdapter(mContext, labels(R.array.pattern_modes), bottomDialog)));
                // Places the dialog window at the bottom edge of the screen.
                bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                bottomDialog.show();
                break;
            case R.id.btn_main_dial_settings:
                enterActivity(DialUpSettingsActivity.class);
                break;
            case R.id.btn_main_upload_records:
                enterActivity(UploadRecordingManualActivity.class);
                break;
        }
    }

    /**
     * Copies the resource array into a resizable ArrayList, because Arrays.asList alone gives a
     * fixed-size list.
     */
    private ArrayList<String> labels(int arrayId) {
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(arrayId)));
    }

    /**
     * Builds a vertical list around adapter with no layout params, so its size is left to the
     * popup or dialog that holds it.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * setFocusable(true) lets the popup take key presses, so a back press closes it first.
     * showAsDropDown then places it under the anchor button.
     */
    private void showPopup(View anchor, PopupWindow popupWindow, RecyclerView.Adapter<?> adapter) {
        popupWindow.setContentView(list(adapter));
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchor);
    }
}
