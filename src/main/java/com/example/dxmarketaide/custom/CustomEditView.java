/*
 * Builds a horizontal form row in code from the view's android:text and android:hint attributes.
 * Callers reach the input through getHintRightEditText.
 */
package com.example.dxmarketaide.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row: the label (android:text) on the left and an EditText with android:hint on the right.
 */
public class CustomEditView extends LinearLayout {

    private EditText hintRightEditText;

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of a is android:text and index 1 is android:hint, following this array's order.
        // A missing attribute reads as null.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        TextView label = new TextView(context);
        label.setText(a.getText(0));
        addView(label);
        hintRightEditText = new EditText(context);
        hintRightEditText.setHint(a.getText(1));
        // Zero width with weight 1 makes the field take all the width the label leaves.
        addView(hintRightEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Recycled only after both texts have been read.
        a.recycle();
    }

    public EditText getHintRightEditText() {
        return hintRightEditText;
    }
}
