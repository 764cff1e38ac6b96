/*
 * Shows a plain-title screen with the plain layout and the fixed title "新建任务".
 */
package com.example.dxmarketaide.mode;

import com.example.dxmarketaide.custom.PlainTitleActivity;

public class TaskCreationActivity extends PlainTitleActivity {

    @Override
    protected String getAppBarTitle() {
        return "新建任务";
    }
}
