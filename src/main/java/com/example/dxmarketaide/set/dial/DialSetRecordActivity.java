/*
 * Shows a plain-title screen with the plain layout and the fixed title "通话录音".
 */
package com.example.dxmarketaide.set.dial;

import com.example.dxmarketaide.custom.PlainTitleActivity;

public class DialSetRecordActivity extends PlainTitleActivity {

    @Override
    protected String getAppBarTitle() {
        return "通话录音";
    }
}
