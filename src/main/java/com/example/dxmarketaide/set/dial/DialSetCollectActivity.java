/*
 * Shows a plain-title screen with the plain layout and the fixed title "自动协助收藏".
 */
package com.example.dxmarketaide.set.dial;

import com.example.dxmarketaide.custom.PlainTitleActivity;

public class DialSetCollectActivity extends PlainTitleActivity {

    @Override
    protected String getAppBarTitle() {
        return "自动协助收藏";
    }
}
