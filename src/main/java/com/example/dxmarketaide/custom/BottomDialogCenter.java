/*
 * Builds a new centred dialog on every showConfirmDialog call, fills its four texts and keeps it
 * in bottomDialog. That way the caller's confirm handler can dismiss it; the confirm action is
 * left to the caller.
 */
package com.example.dxmarketaide.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.dxmarketaide.R;

/**
 * The centred dialog with a title, a text, a cancel and a confirm button.
 */
public class BottomDialogCenter {

    private Context mContext;
    /**
     * Replaced on every show, so it refers only to the latest dialog.
     */
    public Dialog bottomDialog;

    public BottomDialogCenter(Context context) {
        mContext = context;
    }

    /**
     * Shows the dialog and returns its confirm button, whose click the caller sets. Cancel only
     * closes the dialog.
     */
    public View showConfirmDialog(String title, String content, String cancel, String confirm) {
        bottomDialog = new Dialog(mContext);
        bottomDialog.setContentView(R.layout.dialog_center);
        ((TextView) bottomDialog.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) bottomDialog.findViewById(R.id.tv_dialog_content)).setText(content);
        TextView tvCancel = bottomDialog.findViewById(R.id.tv_dialog_cancel);
        tvCancel.setText(cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when tapped, so if another dialog was shown since, this closes
                // the newer one.
                bottomDialog.dismiss();
            }
        });
        TextView tvConfirm = bottomDialog.findViewById(R.id.tv_dialog_confirm);
        tvConfirm.setText(confirm);
        // Shown before returning, so the caller sets the confirm click on a dialog that is already
        // visible.
        bottomDialog.show();
        return tvConfirm;
    }
}
