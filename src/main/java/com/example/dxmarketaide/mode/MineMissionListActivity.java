/*
 * Shows a plain-title screen whose bar takes the intent's "title" extra; the home task menu passes
 * "导任务".
 */
package com.example.dxmarketaide.mode;

import com.example.dxmarketaide.custom.PlainTitleActivity;

public class MineMissionListActivity extends PlainTitleActivity {

    @Override
    protected String getAppBarTitle() {
        return getIntent().getStringExtra("title");
    }
}
