/*
 * Shows a dialog whose setters return this, so calls chain: setTitle(t).setMax(10).setProgress(3)
 * reads "3/10".
 */
package com.example.dxmarketaide.custom;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.dxmarketaide.R;

/**
 * A dialog with a title, a progress bar and "done/total".
 */
public class ProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView tvTitle, tvProgress;

    public ProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress);
        // The back key and taps outside cannot cancel it, so the owning code has to dismiss it.
        setCancelable(false);
        tvTitle = findViewById(R.id.tv_progress_title);
        progressBar = findViewById(R.id.pb_progress);
        tvProgress = findViewById(R.id.tv_progress);
    }

    public ProgressDialog setMax(int max) {
        progressBar.setMax(max);
        // Re-applies the current progress so the text shows the new total: at progress 3,
        // setMax(10) gives "3/10".
        return setProgress(progressBar.getProgress());
    }

    public ProgressDialog setProgress(int progress) {
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "/" + progressBar.getMax());
        return this;
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it, so a String argument
     * goes to tv_progress_title and not to the window title.
     */
    public ProgressDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }
}
