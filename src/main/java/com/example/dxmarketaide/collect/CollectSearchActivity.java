/*
 * A plain titled screen whose app bar shows the text returned below.
 */
package com.example.dxmarketaide.collect;

import com.example.dxmarketaide.custom.PlainTitleActivity;

public class CollectSearchActivity extends PlainTitleActivity {

    @Override
    protected String getAppBarTitle() {
        return "查找";
    }
}
