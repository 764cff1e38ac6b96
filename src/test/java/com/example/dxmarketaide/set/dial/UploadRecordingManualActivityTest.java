/*
 * Robolectric tests for UploadRecordingManualActivity against the shared server, whose logs list
 * the activity reads and changes. open() writes amr files for calls 21 and 22 into a fresh temp
 * folder, stores that folder as RecordAddress and waits until the list has loaded. The tests check
 * the title's count of logs without rec, that one-click upload and a file picked for a row both
 * put bytes into server.objects and set that log's rec, that a rejected token shows the empty
 * view, and that pull-to-refresh reloads.
 */
package com.example.dxmarketaide.set.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.dxmarketaide.AppTestCase;
import com.example.dxmarketaide.R;
import com.example.dxmarketaide.custom.OssServiceUtil;
import com.example.dxmarketaide.custom.ParamConstant;
import com.example.dxmarketaide.custom.ProgressDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UploadRecordingManualActivityTest extends AppTestCase {

    private UploadRecordingManualActivity activity;
    private File folder;

    /**
     * Saves a recording folder holding the recordings of calls 21 and 22, made during those calls.
     */
    private void open() throws Exception {
        folder = Files.createTempDirectory("records").toFile();
        store("RecordAddress", folder.getPath());
        for (int id : new int[]{21, 22}) {
            File recording = new File(folder, id + ".amr");
            Files.write(recording.toPath(), ("call " + id).getBytes());
            // Each file's modified time is set 2000 ms before its call's hangupTime; call 23 gets
            // no file, so one-click upload is expected to leave only that call.
            recording.setLastModified(log(id).getLongValue("hangupTime") - 2000);
        }
        activity = Robolectric.setupActivity(UploadRecordingManualActivity.class);
        // The empty view going GONE marks the first load as done, so each test starts with rows
        // bound.
        waitFor(() -> activity.llEmptyData.getVisibility() == View.GONE);
    }

    private JSONObject log(int id) {
        // This relies on server.logs being ordered by id from 21, so id 21 is index 0; after
        // logs.remove(0) these indices shift by one.
        return server.logs.getJSONObject(id - 21);
    }

    private View row(int position) {
        return row(activity.recyclerView, position);
    }

    @Test
    public void oneClickUploadPutsEachFoundRecordingAndReloads() throws Exception {
        open();
        assertEquals("未上传通话录音(3)条", barTitle(activity));
        assertEquals("30秒 / 2026-12-01 10:00:00", text(row(0), R.id.tv_upload_phone_time));

        activity.tvOneClickUpload.performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Three unrecorded logs, less the two that have files, leaves one, which the title reports
        // once the reload finishes.
        waitFor(() -> barTitle(activity).equals("未上传通话录音(1)条"));
        assertEquals("正在上传", text(progress.getWindow().getDecorView(), R.id.tv_progress_title));
        assertEquals("2/3", text(progress.getWindow().getDecorView(), R.id.tv_progress));
        assertFalse(progress.isShowing());
        // The object is looked up by the path of the URL the activity stored as rec through PUT
        // /task/reRec, so the uploaded bytes and the log must agree.
        assertEquals("call 22", new String(server.objects.get(Uri.parse(log(22).getString("rec")).getPath())));
        assertEquals("13800000013", text(row(0), R.id.tv_upload_phone));
    }

    @Test
    public void aPickedFileIsUploadedForItsRow() throws Exception {
        open();
        // A picked file that arrives before any row was chosen only gives a failure toast.
        activity.onActivityResult(10005, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(folder, "21.amr"))));
        assertEquals("上传录音失败，请重试！", ShadowToast.getTextOfLatestToast());

        row(2).findViewById(R.id.tv_we_chat_time).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10005, started.requestCode);
        Intent picker = started.intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The initial URI is the external-storage document for the saved folder with each /
        // written as %2f, so /tmp/records1 becomes primary:%2ftmp%2frecords1.
        assertEquals("content://com.android.externalstorage.documents/document/primary:" + folder.getPath().replace("/", "%2f"),
                picker.getParcelableExtra("android.provider.extra.INITIAL_URI").toString());

        activity.onActivityResult(10005, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/audio/media/1")));
        File recording = new File(folder, "23.amr");
        Files.write(recording.toPath(), "call 23".getBytes());
        boolean[] uploadedOnMain = {true};
        // Wraps the OSS helper to record whether upFile runs on the main looper; the assert below
        // requires a background thread.
        ParamConstant.ossServiceUtil = new OssServiceUtil(activity) {
            @Override
            public String upFile(File file) {
                uploadedOnMain[0] = Looper.getMainLooper().isCurrentThread();
                return super.upFile(file);
            }
        };
        // receiveResult answers the picker intent started above, so onActivityResult gets request
        // code 10005 for row 2, which is call 23.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(recording)));
        waitFor(() -> barTitle(activity).equals("未上传通话录音(2)条"));
        assertEquals("call 23", new String(server.objects.get(Uri.parse(log(23).getString("rec")).getPath())));
        assertFalse(uploadedOnMain[0]);
    }

    @Test
    public void anotherCodeShowsTheMessageAndTheEmptyView() throws Exception {
        // Rewrites the stored login's token to token-old, which the server's tokens list is
        // expected to lack, so every API request gets code 401 with 请重新登录.
        store("loginBean", login(1, "企业").replace("token-zhang", "token-old"));
        Robolectric.setupActivity(com.example.dxmarketaide.MainActivity.class);
        activity = Robolectric.setupActivity(UploadRecordingManualActivity.class);
        waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.llEmptyData.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsAndTheFolderPickerStartsAtTheFolder() throws Exception {
        open();
        server.logs.remove(0);
        activity.swipeRefreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> barTitle(activity).equals("未上传通话录音(2)条"));

        // The /storage/emulated/0 prefix is dropped and the rest, /Music/rec, becomes
        // primary:%2fMusic%2frec.
        activity.openSpecifyFolder(activity, "/storage/emulated/0/Music/rec");
        assertEquals("content://com.android.externalstorage.documents/document/primary:%2fMusic%2frec",
                shadowOf(activity).getNextStartedActivity().getParcelableExtra("android.provider.extra.INITIAL_URI").toString());
    }
}
