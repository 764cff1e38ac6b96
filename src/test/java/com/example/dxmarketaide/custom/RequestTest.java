/*
 * Exercises the request helpers of MyProgressBaseActivity and OssServiceUtil.upFile against the
 * stub server. Callbacks arrive as start, then the answer or error, then finish, all on the main
 * thread. A failed connection shows a toast, a dial answer with another code shows its message and
 * starts nothing, and an upload can be read back through its URL.
 */
package com.example.dxmarketaide.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.dxmarketaide.AppTestCase;
import com.example.dxmarketaide.MainActivity;
import com.example.dxmarketaide.mode.custom.CustomDataListActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RequestTest extends AppTestCase {

    /**
     * Records the callbacks in order, and whether each ran on the main thread.
     */
    private static class Recorder implements MyProgressBaseActivity.RequestCallbackData {
        final List<String> calls = new ArrayList<>();

        private void record(String call) {
            // An empty suffix means the main thread, so an expected list with no " off main" also
            // proves which thread ran each callback.
            calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
        }

        @Override
        public void onStart() {
            record("start");
        }

        @Override
        public void onSuccess(String result) {
            record(result);
        }

        @Override
        public void onError() {
            record("error");
        }

        @Override
        public void onFinish() {
            record("finish");
        }
    }

    @Test
    public void requestsReachTheServerInOrderAndAnswerOnTheMainThread() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", "99");
        map.put("rec", "http://a/b");
        Recorder put = new Recorder(), list = new Recorder();
        // The first request passes true and shows the loading dialog, while the second passes
        // false. The test waits only on the second, so the first is expected to have answered
        // before it.
        activity.requestPut("/task/reRec", map, true, put);
        activity.requestGet("/task/customerImportTaskList", new HashMap<>(), false, list);
        waitFor(() -> list.calls.size() == 3);

        // An answer with code 1 still reaches onSuccess, as the raw body.
        assertEquals("[start, {\"code\":1,\"msg\":\"记录不存在\"}, finish]", put.calls.toString());
        assertTrue(list.calls.get(1).contains("\"name\":\"五月建材客户\""));
        // The loading dialog of the first request closed with its answer.
        assertFalse(activity.mDialog.isShowing());
    }

    @Test
    public void aFailedConnectionEndsInOnErrorAndOnFinish() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Stopping the server first makes the connection fail.
        server.stop();
        Recorder recorder = new Recorder();
        activity.requestPostToken("/collect/collectAdd", new HashMap<>(), false, recorder);
        waitFor(() -> recorder.calls.size() == 3);

        assertEquals("[start, error, finish]", recorder.calls.toString());
        assertEquals("网络请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDialAnswerWithAnotherCodeShowsItsMessageAndCallsNoOne() throws Exception {
        CustomDataListActivity activity = Robolectric.setupActivity(CustomDataListActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", "99");
        map.put("phone", "13800000011,");
        // The server answers this id with another code, so its message becomes the toast and no
        // call is started.
        activity.requestPostDialNumberName("/task/getCalledNum", map, false, "五月建材客户", new HashMap<>());
        waitFor(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void upFileReturnsTheUrlOfWhatItPutOrNothingWhenThePutFails() throws Exception {
        File file = File.createTempFile("call", ".amr");
        Files.write(file.toPath(), "recording".getBytes());

        // upFile runs synchronously on the test thread, and reading the URL back proves the bytes
        // were stored.
        String url = ParamConstant.ossServiceUtil.upFile(file);
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("recording", new String(in.readAllBytes()));
        }

        // With the server gone the put fails, and upFile returns "".
        server.stop();
        assertEquals("", ParamConstant.ossServiceUtil.upFile(file));
    }
}
