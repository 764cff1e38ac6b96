/*
 * Shows a plain-title screen with the plain layout and the fixed title "兼容性设置".
 */
package com.example.dxmarketaide.set.dial;

import com.example.dxmarketaide.custom.PlainTitleActivity;

public class DialSetCompatibilityActivity extends PlainTitleActivity {

    @Override
    protected String getAppBarTitle() {
        return "兼容性设置";
    }
}
