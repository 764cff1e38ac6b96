/*
 * Serves as the base for screens whose bar carries only a title. It supplies the layout and a
 * right side with empty text and no listener, so each subclass gives only its title.
 */
package com.example.dxmarketaide.custom;

import android.view.View;

import com.example.dxmarketaide.R;

/**
 * A screen under a bar with only its title, and a plain layout unless a subclass gives another:
 * the screens that this code opens but does not hold.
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
