/*
 * Gives each screen its context, a reusable parameter map, a confirm-dialog helper and request
 * methods. requestGet, requestPostToken and requestPut build an OkHttp request to
 * ParamConstant.serverAddress plus path and pass it to request. request adds the token, runs the
 * call on one shared background thread and reports back through RequestCallbackData on the main
 * thread. The loading dialog is kept in mDialog, and cancelDialog closes it when the answer
 * arrives.
 */
package com.example.dxmarketaide.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.widget.ProgressBar;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The root of every screen: its context, its request parameters, its dialogs and its requests to
 * the server at ParamConstant.serverAddress.
 */
public class MyProgressBaseActivity extends Activity {

    /**
     * Requests of all screens run one at a time, in the order they are made.
     */
    private static final ExecutorService REQUESTS = Executors.newSingleThreadExecutor();
    /**
     * One client for all screens, so they share its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected Context mContext;
    /**
     * The parameters of this screen's requests. Each request sends what the map holds when it is
     * made.
     */
    protected Map<String, Object> mapParam = new HashMap<>();
    /**
     * The loading or progress dialog that the screen shows.
     */
    public Dialog mDialog;
    protected BottomDialogCenter bottomDialogCenter;
    /**
     * Carries callback steps from the request thread back to the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext stays null until a subclass's onCreate has called super.onCreate.
        mContext = this;
        // Built once the activity exists, so the helper's dialogs use this activity as their
        // context.
        bottomDialogCenter = new BottomDialogCenter(this);
    }

    public void cancelDialog() {
        // Handles both a screen that never showed a dialog and one whose dialog is already closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void enterActivity(Class<?> cls) {
        enterActivity(null, cls);
    }

    public void enterActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Whether this app is the system's default dialer.
     */
    public boolean isDefaultPhoneCallApp() {
        // getDefaultDialerPackage exists only from API 23 (M), so older devices report false
        // without calling it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getPackageName().equals(((TelecomManager) getSystemService(TELECOM_SERVICE)).getDefaultDialerPackage());
    }

    /**
     * Called on the main thread: onStart, then onSuccess with the answer's body or onError, then
     * onFinish.
     */
    public interface RequestCallbackData {
        void onStart();

        void onSuccess(String result);

        void onError();

        void onFinish();
    }

    /**
     * GETs path with map as the query.
     */
    public void requestGet(String path, Map<String, Object> map, boolean showDialog, RequestCallbackData callback) {
        // serverAddress and path are joined as plain text, so their slashes must line up.
        // HttpUrl.parse returns null for an address it cannot parse, and newBuilder then throws.
        HttpUrl.Builder url = HttpUrl.parse(ParamConstant.serverAddress + path).newBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // String.valueOf sends a null value as the text "null"; the builder encodes every key
            // and value.
            url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request(new Request.Builder().url(url.build()), showDialog, callback);
    }

    /**
     * POSTs map as a form to path.
     */
    public void requestPostToken(String path, Map<String, Object> map, boolean showDialog, RequestCallbackData callback) {
        request(new Request.Builder().url(ParamConstant.serverAddress + path).post(formBody(map)), showDialog, callback);
    }

    /**
     * PUTs map as a form to path.
     */
    public void requestPut(String path, Map<String, Object> map, boolean showDialog, RequestCallbackData callback) {
        request(new Request.Builder().url(ParamConstant.serverAddress + path).put(formBody(map)), showDialog, callback);
    }

    /**
     * Adds form fields in the map's iteration order, which a HashMap does not fix.
     */
    private static FormBody formBody(Map<String, Object> map) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return body.build();
    }

    /**
     * Queues the request with the user's token; with showDialog a loading dialog shows in mDialog
     * until the answer comes.
     */
    private void request(Request.Builder builder, boolean showDialog, RequestCallbackData callback) {
        // Without a saved login, the request goes out with no token header.
        if (ParamConstant.userBean != null) {
            builder.header("token", ParamConstant.userBean.getToken());
        }
        Request request = builder.build();
        // Queued behind every earlier request from any screen, so a slow call holds back all later
        // ones.
        REQUESTS.execute(() -> {
            // onStart and the dialog are posted, not run here, because views may only be touched
            // on the main thread. The network call below may start before they run.
            mainHandler.post(() -> {
                if (showDialog) {
                    mDialog = new Dialog(mContext);
                    mDialog.setContentView(new ProgressBar(mContext));
                    mDialog.show();
                }
                callback.onStart();
            });
            String body = null;
            // try-with-resources closes the response, and so frees its connection, on every path.
            try (Response response = CLIENT.newCall(request).execute()) {
                // A status outside 2xx leaves body null, so it is handled the same as a failed
                // connection.
                if (response.isSuccessful()) {
                    // Reads the whole body into memory; a read failure falls into the IOException
                    // catch.
                    body = response.body().string();
                }
            } catch (IOException e) {
                // No answer: body stays null and onError follows.
            }
            // Copied into an effectively final local so the lambda below can capture it.
            String result = body;
            mainHandler.post(() -> {
                if (showDialog) {
                    // The dialog is closed before onSuccess or onError runs.
                    cancelDialog();
                }
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    // Every failure shows this toast before onError, so callbacks need not show
                    // their own message.
                    ToastUtil.showToast(mContext, "网络请求失败，请稍后重试");
                    callback.onError();
                }
                // Runs after both success and failure, so it is the one place to put work that
                // must always happen.
                callback.onFinish();
            });
        });
    }
}
