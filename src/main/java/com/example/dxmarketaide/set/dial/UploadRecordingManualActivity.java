/*
 * Lists call records whose recordings the server still reports as unuploaded, and lets the user
 * upload them all at once or pick a file for a single row. onRecLogList fetches /task/unRecLogList
 * into listBeans, the adapter and the title count. The one-click upload runs in MyAsyncTask: it
 * finds each row's local file under the stored "RecordAddress" folder, uploads it through
 * ParamConstant.ossServiceUtil, then PUTs the returned URL to /task/reRec and reloads the list.
 * For a single row, the "选择" button stores the row in listBean and opens a file picker.
 * onActivityResult then hands the chosen file to onTaskReRec, which uploads it on a new thread.
 * All these requests share the inherited mapParam.
 */
package com.example.dxmarketaide.set.dial;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dxmarketaide.R;
import com.example.dxmarketaide.bean.UnRecLogListBean;
import com.example.dxmarketaide.custom.BaseRecedeActivity;
import com.example.dxmarketaide.custom.CallDurationUtilityClass;
import com.example.dxmarketaide.custom.MyProgressBaseActivity;
import com.example.dxmarketaide.custom.ParamConstant;
import com.example.dxmarketaide.custom.ProgressDialog;
import com.example.dxmarketaide.custom.SPUtil;
import com.example.dxmarketaide.custom.ToastUtil;
import com.example.dxmarketaide.custom.view.FileHelper;
import com.example.dxmarketaide.task.MyAsyncTask;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/***
 * 手动上传的未上传通话录音
 */
public class UploadRecordingManualActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.rv_upload_call_records)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_one_click_upload)
    TextView tvOneClickUpload;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;

    /**
     * The adapter is created on the first successful load and reused after that through
     * setNewData.
     */
    private MyAdapter adapter;
    /**
     * Holds the rows from the last successful load; the one-click upload iterates them and the
     * progress dialog takes its maximum from their count.
     */
    private List<UnRecLogListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Holds the row whose "选择" button was tapped last; onTaskReRec uploads the picked file against
     * this row's id and refuses to run while it is null.
     */
    private UnRecLogListBean.DataBean.ListBean listBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvOneClickUpload.setOnClickListener(this);
        // The empty view is shown from the start and is hidden only by a successful load with rows.
        llEmptyData.setVisibility(View.VISIBLE);
        tvEmptyData.setText("暂无未上传的通话录音记录~~");
        tvEmptyData.setTextColor(mContext.getResources().getColor(R.color.color999));
        tvEmptyData.setBackgroundResource(R.color.colorFF);
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh closes the header at once, and the list itself is replaced later,
                // when the request answers.
                refreshLayout.finishRefresh();
                onRecLogList();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only closes the footer; the whole list comes from one request, so
                // there is no next page to fetch.
                refreshLayout.finishLoadMore();
            }
        });
        // This is the first load on open; the same method runs again after uploads to refresh the
        // list and the title.
        onRecLogList();
    }

    /***
     * 获取未上传条数
     */
    private void onRecLogList() {
        // onError and onFinish are empty, so a failed request leaves the current rows and title as
        // they were.
        requestGet("/task/unRecLogList", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                UnRecLogListBean unRecLogListBean = JSON.parseObject(result, UnRecLogListBean.class);
                // On a non-zero code the server message is shown, the empty view comes back and
                // the current rows are cleared.
                if (unRecLogListBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, unRecLogListBean.getMsg());
                    llEmptyData.setVisibility(View.VISIBLE);
                    listBeans.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
                listBeans.clear();
                // The field now points at the server's list, which becomes both the adapter's data
                // and the list later uploads iterate.
                listBeans = unRecLogListBean.getData().getList();
                // The title carries the row count, e.g. three rows give "未上传通话录音(3)条".
                setAppBarTitle("未上传通话录音(" + listBeans.size() + ")条");
                llEmptyData.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
                // The layout manager and adapter are set only once, on the first successful load.
                if (adapter == null) {
                    adapter = new MyAdapter(R.layout.item_upload_call_records, listBeans);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setNewData(listBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /***
     * 一键上传
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_one_click_upload:
                onUploadTask();   //任务处理
                break;
        }
    }

    //导入所用到的常值常量
    private final String EXTERNAL_STORAGE_DIR = "/storage/emulated/0";                  //外部存储根目录
    /**
     * Row taps start the picker with this code, and onActivityResult matches it.
     */
    public static final int IMPORT_REQUEST_CODE = 10005;                                //重新上传时Intent调用后上下文以待requestCode


    public void openSpecifyFolder(Context context, String directory) {
        Uri rawUri = Uri.parse("content://com.android.externalstorage.documents/document/primary:"
                + (isExternalStoragePath(directory) ? buildPath(directory) : directory.replace("/", "%2f")));
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        intent.putExtra("android.provider.extra.INITIAL_URI", rawUri);
        context.startActivity(intent);
    }

    //判定目标目录是否位于外部存储根目录下
    private boolean isExternalStoragePath(String directory) {
        // This is a plain prefix test, so any path that begins with /storage/emulated/0 counts as
        // under the root.
        return directory.startsWith(EXTERNAL_STORAGE_DIR);
    }

    // 构建Uri所需路径字串
    private String buildPath(String directory) {
        // The 19 characters cut here are exactly "/storage/emulated/0", and the slashes left are
        // encoded, e.g. "/storage/emulated/0/Recordings/Call" becomes "%2fRecordings%2fCall".
        return directory.substring(19).replace("/", "%2f");
    }


    /**
     * 任务一键上传处理
     */
    private void onUploadTask() {
        MyAsyncTask uploadTask = new MyAsyncTask();
        uploadTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            //执行前
            @Override
            public void onPreExecute() {
                // The dialog's maximum is the row count, e.g. five rows start at 0 of 5; mDialog
                // is the dialog field that cancelDialog closes in onPostExecute.
                mDialog = new ProgressDialog(mContext);
                ((ProgressDialog) mDialog).setMax(listBeans.size()).setProgress(0).setTitle("正在上传").show();
            }

            @Override
            public Integer doInBackground(Object[] objects) {
                int i = 0;
                for (UnRecLogListBean.DataBean.ListBean bean : listBeans) {
                    // The recording folder comes from the "RecordAddress" preference, and the
                    // local file is matched by the row's hang-up time and call length.
                    String recordAddress = (String) SPUtil.getData(mContext, "RecordAddress", "");    //获取本地存储的录音地址
                    File file = CallDurationUtilityClass.getFileName(mContext,
                            recordAddress + "/",
                            bean.getHangupTime() + "",
                            bean.getCallLong() + "");
                    // Rows with no local file, or any row while no OSS helper exists, are skipped
                    // and do not advance the progress count.
                    if (file != null && ParamConstant.ossServiceUtil != null) {
                        String recUrl = ParamConstant.ossServiceUtil.upFile(file);
                        uploadTask.onPublishProgress(++i);
                        // A PUT is sent only when the upload returned a URL; the shared mapParam's
                        // "id" and "rec" keys are overwritten for each row first.
                        if (!TextUtils.isEmpty(recUrl)) {
                            mapParam.put("id", bean.getId() + "");
                            mapParam.put("rec", recUrl);
                            requestPut("/task/reRec", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String result) {

                                }

                                @Override
                                public void onError() {

                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                        }
                    }
                }
                // Returns the row count no matter how many files were uploaded; onPostExecute does
                // not read it.
                return listBeans.size();
            }

            @Override
            public void onProgressUpdate() {

            }

            @Override
            public void onPostExecute(Object o) {
                // Closing the dialog and reloading updates the title count and drops any rows the
                // server no longer lists as unuploaded.
                cancelDialog();
                onRecLogList();
            }
        }).execute();
    }

    /***
     * 重新上传方法Callback
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case IMPORT_REQUEST_CODE:
                // A cancelled picker gives null data, and then nothing happens.
                if (data == null)
                    return;
                Uri uri = data.getData();
                // 通过Uri返回File文件
                String path = FileHelper.getPath(mContext, uri);
                // A Uri with no file path gives no file, and nothing is uploaded.
                File file = path != null ? new File(path) : null;
                onTaskReRec(file);
                break;
        }
    }

    /***
     * 重新上传录音
     */
    private void onTaskReRec(File file) {
        // This catches the case where no row's "选择" button was tapped, and shows a retry toast.
        if (listBean == null) {
            ToastUtil.showToast(mContext, "上传录音失败，请重试！");
            return;
        }
        // With a null file, or with no OSS helper, the method ends without any message.
        if (file != null && ParamConstant.ossServiceUtil != null) {
            // The upload blocks, so it runs off the main thread; the PUT queues from there.
            new Thread(() -> {
                String recUrl = ParamConstant.ossServiceUtil.upFile(file);
                if (!TextUtils.isEmpty(recUrl)) {
                    // Uses the same mapParam as the list request and the one-click upload, with
                    // "id" taken from the chosen row.
                    mapParam.put("id", listBean.getId() + "");
                    mapParam.put("rec", recUrl);
                    requestPut("/task/reRec", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            // A successful PUT reloads the list, so the row that was just fixed
                            // drops out.
                            onRecLogList();
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
            }).start();

        }
    }


    /***
     * 上传记录adapter
     */
    private class MyAdapter extends BaseQuickAdapter<UnRecLogListBean.DataBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<UnRecLogListBean.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnRecLogListBean.DataBean.ListBean item) {
            LinearLayout ll_upload_particulars = helper.getView(R.id.ll_upload_particulars);
            TextView tv_upload_phone = helper.getView(R.id.tv_upload_phone);
            TextView tv_upload_phone_time = helper.getView(R.id.tv_upload_phone_time);
            TextView tv_we_chat_time = helper.getView(R.id.tv_we_chat_time);
            tv_upload_phone.setText(item.getPhone());
            // The line shows the call length and the creation time, e.g. a 45-second call reads
            // "45秒 / " followed by the createtime.
            tv_upload_phone_time.setText(item.getCallLong() + "秒" + " / " + item.getCreatetime());
            tv_we_chat_time.setText("选择");
            // Tapping "选择" stores this row in listBean, then opens a picker that starts in the
            // recording folder; the result comes back to onActivityResult under
            // IMPORT_REQUEST_CODE.
            tv_we_chat_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listBean = item;
                    String recordAddress = (String) SPUtil.getData(mContext, "RecordAddress", "");    //获取本地存储的录音地址
                    // A folder under /storage/emulated/0 loses that root through buildPath; any
                    // other path is kept whole, with each slash encoded as %2f.
                    Uri rawUri = Uri.parse("content://com.android.externalstorage.documents/document/primary:"
                            + (isExternalStoragePath(recordAddress) ? buildPath(recordAddress) : recordAddress.replace("/", "%2f")));
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    intent.putExtra("android.provider.extra.INITIAL_URI", rawUri);
                    startActivityForResult(intent, IMPORT_REQUEST_CODE);
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upload_call_records;
    }

    @Override
    protected String getAppBarTitle() {
        // This is the starting title, used until the first successful load replaces it with one
        // that shows the count.
        return "未上传通话录音";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }


}
