/*
 * Connects AsyncTask to a listener. init optionally gives the activity, build gives the listener,
 * and execute then runs the listener's steps: doInBackground on a worker thread and the other
 * callbacks on the main thread. Published counts reach the activity's ProgressDialog when it has
 * one.
 */
package com.example.dxmarketaide.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.example.dxmarketaide.custom.MyProgressBaseActivity;
import com.example.dxmarketaide.custom.ProgressDialog;

/**
 * Runs a listener's work in the background; the counts it publishes show in the screen's
 * ProgressDialog.
 */
public class MyAsyncTask extends AsyncTask<Object, Integer, Object> {

    private Activity mActivity;
    private MyAsyncTaskListener<Object, Object, Object> mListener;

    public MyAsyncTask init(Activity activity) {
        mActivity = activity;
        return this;
    }

    /**
     * build must come before execute, because every callback calls mListener without a null check.
     */
    public MyAsyncTask build(MyAsyncTaskListener<Object, Object, Object> listener) {
        mListener = listener;
        return this;
    }

    /**
     * Publishes a count from the background work.
     */
    public void onPublishProgress(int progress) {
        // publishProgress is protected in AsyncTask, so the listener's background code calls this
        // to report a count. AsyncTask then delivers the count to onProgressUpdate on the main
        // thread.
        publishProgress(progress);
    }

    @Override
    protected void onPreExecute() {
        mListener.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return mListener.doInBackground(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Only a MyProgressBaseActivity whose mDialog is a ProgressDialog shows the count;
        // publishing 4 on a dialog with max 10 shows "4/10". Any other activity, or none given to
        // init, goes straight to the listener.
        if (mActivity instanceof MyProgressBaseActivity
                && ((MyProgressBaseActivity) mActivity).mDialog instanceof ProgressDialog) {
            ((ProgressDialog) ((MyProgressBaseActivity) mActivity).mDialog).setProgress(values[0]);
        }
        // The listener learns that progress moved, but it does not receive the value.
        mListener.onProgressUpdate();
    }

    @Override
    protected void onPostExecute(Object result) {
        mListener.onPostExecute(result);
    }

    public interface MyAsyncTaskListener<Params, Progress, Result> {
        void onPreExecute();

        Result doInBackground(Params[] params);

        void onProgressUpdate();

        void onPostExecute(Result result);
    }
}
