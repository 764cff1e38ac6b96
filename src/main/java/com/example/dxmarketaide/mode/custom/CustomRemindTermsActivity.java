/*
 * Shows a plain-title screen titled "定制导入", opened for users who lack customised import.
 */
package com.example.dxmarketaide.mode.custom;

import com.example.dxmarketaide.custom.PlainTitleActivity;

public class CustomRemindTermsActivity extends PlainTitleActivity {

    @Override
    protected String getAppBarTitle() {
        return "定制导入";
    }
}
