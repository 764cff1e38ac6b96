/*
 * Shows a plain-title screen with the plain layout and the fixed title "连续拨号".
 */
package com.example.dxmarketaide.set.dial;

import com.example.dxmarketaide.custom.PlainTitleActivity;

public class DialSetContinuityActivity extends PlainTitleActivity {

    @Override
    protected String getAppBarTitle() {
        return "连续拨号";
    }
}
