package com.example.dxmarketaide.custom;

import android.view.View;

import com.example.dxmarketaide.R;

/**
 * A screen that only shows its title, for the screens that this code opens but does not hold.
 */
public abstract class PlainTitleActivity extends BaseRecedeActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_plain_title;
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }
}
