/*
 * Adds a hidden text view to the top of the subclass layout, then sends POST requests whose answer
 * is a number to call. On a success code it starts the call at once and writes the task name and
 * the number's mapped name into that view. onTheFirstLayout must run after setContentView and
 * before any answer arrives, because the answer handler writes to the view it creates.
 */
package com.example.dxmarketaide.custom;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * A screen that dials numbers the server hands out, and names the task and customer of the last
 * call in a bar above its layout.
 */
public class BaseMapActivity extends MyProgressBaseActivity {

    private TextView tvCallName;

    /**
     * Puts the call bar, hidden until a call, on top of the layout just set, whose root must be a
     * ViewGroup. host names the kind of screen; every caller is an "activity".
     */
    protected void onTheFirstLayout(String host) {
        // android.R.id.content holds the layout from setContentView as its first child. Adding at
        // index 0 makes the bar that layout's first child.
        ViewGroup content = findViewById(android.R.id.content);
        tvCallName = new TextView(mContext);
        tvCallName.setVisibility(View.GONE);
        ((ViewGroup) content.getChildAt(0)).addView(tvCallName, 0);
    }

    /**
     * POSTs map to path; on code 0 the answer's data is the number to call: it is called and the
     * bar shows taskName with the number's name/company from phoneToName. Another code shows msg.
     */
    protected void requestPostDialNumberName(String path, Map<String, Object> map, boolean showDialog,
                                             String taskName, Map<String, Object> phoneToName) {
        requestPostToken(path, map, showDialog, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                JSONObject json = JSON.parseObject(result);
                if (json.getIntValue("code") != 0) {
                    ToastUtil.showToast(mContext, json.getString("msg"));
                    return;
                }
                String phone = json.getString("data");
                // ACTION_CALL dials straight away without showing the dial pad, and it needs the
                // CALL_PHONE permission.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                // phoneToName is looked up with the number exactly as the server sent it. A
                // missing key prints "null", and with taskName "A" and a name "B" the bar reads
                // "A：B".
                tvCallName.setText(taskName + "：" + phoneToName.get(phone));
                tvCallName.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
