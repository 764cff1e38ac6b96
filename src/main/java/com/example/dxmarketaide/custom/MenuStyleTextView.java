/*
 * Builds a horizontal menu row in code: a weighted label from android:text and a right-aligned
 * text set later through setHintRightText.
 */
package com.example.dxmarketaide.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu row: the label (android:text) on the left and a hint on the right.
 */
public class MenuStyleTextView extends LinearLayout {

    private TextView hintRightText;

    public MenuStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView label = new TextView(context);
        label.setText(a.getText(0));
        // Zero width with weight 1 lets the label fill the row, which pushes the hint text to the
        // end.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Recycled right after its only attribute has been read.
        a.recycle();
        hintRightText = new TextView(context);
        hintRightText.setGravity(Gravity.END);
        addView(hintRightText);
    }

    public void setHintRightText(String text) {
        hintRightText.setText(text);
    }
}
