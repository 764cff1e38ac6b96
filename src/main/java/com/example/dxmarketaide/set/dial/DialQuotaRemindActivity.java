/*
 * Shows a plain-title screen with the plain layout and the fixed title "额度提醒".
 */
package com.example.dxmarketaide.set.dial;

import com.example.dxmarketaide.custom.PlainTitleActivity;

public class DialQuotaRemindActivity extends PlainTitleActivity {

    @Override
    protected String getAppBarTitle() {
        return "额度提醒";
    }
}
