/*
 * Shows a plain-title screen with the plain layout and the fixed title "IP拨号".
 */
package com.example.dxmarketaide.set.dial;

import com.example.dxmarketaide.custom.PlainTitleActivity;

public class DialSetIPActivity extends PlainTitleActivity {

    @Override
    protected String getAppBarTitle() {
        return "IP拨号";
    }
}
