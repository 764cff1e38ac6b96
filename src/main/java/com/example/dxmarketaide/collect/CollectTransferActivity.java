/*
 * A plain titled screen whose app bar shows the text returned below.
 */
package com.example.dxmarketaide.collect;

import com.example.dxmarketaide.custom.PlainTitleActivity;

public class CollectTransferActivity extends PlainTitleActivity {

    @Override
    protected String getAppBarTitle() {
        return "移交";
    }
}
