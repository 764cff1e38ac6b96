/*
 * Shows a plain-title screen with the plain layout and the fixed title "双卡设置".
 */
package com.example.dxmarketaide.set.dial;

import com.example.dxmarketaide.custom.PlainTitleActivity;

public class DialSetDoubleCardActivity extends PlainTitleActivity {

    @Override
    protected String getAppBarTitle() {
        return "双卡设置";
    }
}
