/*
 * Shows a plain-title screen with the plain layout and the fixed title "团队任务".
 */
package com.example.dxmarketaide.mode;

import com.example.dxmarketaide.custom.PlainTitleActivity;

public class TaskTeamCreationActivity extends PlainTitleActivity {

    @Override
    protected String getAppBarTitle() {
        return "团队任务";
    }
}
