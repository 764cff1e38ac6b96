/*
 * Shows the user's custom-import tasks fetched from the server, lets the user pick one, and turns
 * the picked task's contacts into a dial request. onCustomerImportTaskList fills a RecyclerView
 * through MyAdapter on create, on resume and on pull-to-refresh. Tapping a row stores its id and
 * name in fields that MyAdapter reads to draw the highlight. Confirming runs
 * onCustomerImportTaskDetail, which builds a comma-joined phone string and a phone-to-name map and
 * hands both to onGetCallNum. The empty-state button and the header icon instead request an import
 * page URL and open it in WebViewHtmlActivity.
 */
package com.example.dxmarketaide.mode.custom;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.example.dxmarketaide.bean.CustomerImportBean;
import com.example.dxmarketaide.bean.CustomerImportDetailBean;
import com.example.dxmarketaide.bean.CustomerImportTaskBean;
import com.example.dxmarketaide.custom.BaseMapActivity;
import com.example.dxmarketaide.custom.FormatUtil;
import com.example.dxmarketaide.custom.MyProgressBaseActivity;
import com.example.dxmarketaide.custom.ParamConstant;
import com.example.dxmarketaide.custom.ToastUtil;
import com.example.dxmarketaide.custom.WebViewHtmlActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomDataListActivity extends BaseMapActivity implements View.OnClickListener {

    @BindView(R.id.iv_recharge_return)
    ImageView ivRechargeReturn;
    @BindView(R.id.icon_balance_statement)
    ImageView iconBalanceStatement;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_task_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select_confirm_name)
    TextView tvSelectConfirmName;
    @BindView(R.id.tv_select_confirm)
    TextView tvSelectConfirm;
    @BindView(R.id.tv_view_help)
    TextView tvViewHelp;
    @BindView(R.id.tv_period_validity)
    TextView tvPeriodValidity;

    /**
     * Reused by onCustomerImport for every launch; its title and urlAddress keys are overwritten
     * each time and never cleared.
     */
    private Bundle bundle = new Bundle();
    private MyAdapter adapter;

    /**
     * Id of the selected task. Empty means nothing is selected, which blocks the confirm button
     * and leaves every row unhighlighted in MyAdapter.convert.
     */
    private String id = "";
    /**
     * Name of the selected task, passed to requestPostDialNumberName along with the phone string.
     */
    private String name = "";

    //号码对应的备注名称（姓名/公司）
    protected Map<String, Object> mapParamName = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_data_list);
        ButterKnife.bind(this);
        onTheFirstLayout("activity");


        // Needs ParamConstant.userBean to be filled before this screen opens; the expiry time is
        // formatted by FormatUtil.formatTime4.
        String customerTime = ParamConstant.userBean.getUserInfo().getCustomerTime();
        tvPeriodValidity.setText("有效期至" + FormatUtil.formatTime4(customerTime));

        tvEmptyData.setText("立即定制");
        // The empty view starts visible and is hidden only once a list response returns at least
        // one task.
        llEmptyData.setVisibility(View.VISIBLE);

        tvEmptyData.setOnClickListener(this);
        iconBalanceStatement.setOnClickListener(this);
        ivRechargeReturn.setOnClickListener(this);
        tvSelectConfirm.setOnClickListener(this);
        tvViewHelp.setOnClickListener(this);

        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is ended at once, not when the request below completes, so
                // the spinner does not follow the network call.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                refreshlayout.finishRefresh();

                onCustomerImportTaskList();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Nothing is fetched on load-more; the footer is dismissed without changing the
                // list.
                refreshlayout.finishLoadMore();
                //加载完毕后在马上停止刷新
            }
        });

        onCustomerImportTaskList();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the screen becomes visible again. On first launch Android calls onResume
        // right after onCreate, so the list is requested twice.
        onCustomerImportTaskList();
    }

    /**
     * 获取定制导入列表
     */
    private void onCustomerImportTaskList() {

        // Sends the inherited mapParam and parses the reply with fastjson into
        // CustomerImportTaskBean.
        requestGet("/task/customerImportTaskList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String result) {

                CustomerImportTaskBean bean = JSON.parseObject(result, CustomerImportTaskBean.class);
                // A non-zero code is treated as no data: the rows and the selection are cleared.
                if (bean.getCode() != 0) {
                    llEmptyData.setVisibility(View.VISIBLE);
                    id = "";
                    if (adapter != null) {
                        adapter.setNewData(new ArrayList<>());
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }

                List<CustomerImportTaskBean.DataBean.ListBean> dataBeanList = bean.getData().getList();
                // An empty list also clears the selection, and the empty list itself is handed to
                // the adapter so that old rows disappear.
                if (dataBeanList.size() == 0) {
                    llEmptyData.setVisibility(View.VISIBLE);
                    id = "";
                    if (adapter != null) {
                        adapter.setNewData(dataBeanList);
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }

                llEmptyData.setVisibility(View.GONE);
                // The adapter and layout manager are created only on the first non-empty response;
                // later responses just swap the data.
                if (adapter == null) {
                    adapter = new MyAdapter(R.layout.item_customer_import_task, dataBeanList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setNewData(dataBeanList);
                    adapter.notifyDataSetChanged();
                }

                // The listener is set again on every success so that it captures this response's
                // dataBeanList; position then indexes the same list whose rows are shown.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        tvSelectConfirmName.setText(dataBeanList.get(position).getName());

                        id = dataBeanList.get(position).getId();
                        name = dataBeanList.get(position).getName();

                        tvSelectConfirm.setBackgroundResource(R.drawable.button_backdrop_33_cdf_15);
                        // notifyDataSetChanged runs convert again for each row, which moves the
                        // highlight to the row whose id now equals the field id.
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the header icon and the empty-state button start the import-page flow.
            case R.id.icon_balance_statement:
            case R.id.tv_empty_data:
                onCustomerImport();
                break;

            case R.id.iv_recharge_return:
                finish();
                break;

            case R.id.tv_select_confirm:

                // id stays empty until a row is tapped, and it is reset whenever a list response
                // is empty or carries a non-zero code.
                if (TextUtils.isEmpty(id)) {
                    ToastUtil.showToast(mContext, "请选择导入的任务");
                    return;
                }

                onCustomerImportTaskDetail();

                break;


            case R.id.tv_view_help:
                // This local Bundle shadows the field bundle, so this launch leaves the keys used
                // by onCustomerImport untouched.
                Bundle bundle = new Bundle();
                bundle.putString("title", "定制导入功能操作教程");
                bundle.putString("urlAddress", "https://mp.weixin.qq.com/s/6aJSjfhFKIDAWoV_S_Shlg");
                enterActivity(bundle, WebViewHtmlActivity.class);
                break;
        }
    }

    /**
     * 获取任务详情
     */
    private void onCustomerImportTaskDetail() {
        // Puts the selected task id into the shared mapParam before the request, so the server
        // knows which task to expand.
        mapParam.put("id", id);

        requestGet("/task/customerImportTaskDetail", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String result) {

                CustomerImportDetailBean bean = JSON.parseObject(result, CustomerImportDetailBean.class);
                if (bean.getCode() != 0) {
                    ToastUtil.showToast(mContext, bean.getMsg());
                    return;
                }

                List<CustomerImportDetailBean.DataBean.ListBean> list = bean.getData().getList();
                // An empty detail list stops here with a toast, so onGetCallNum is reached only
                // when there is at least one phone.
                if (list.size() == 0) {
                    ToastUtil.showToast(mContext, "此任务暂无数据");
                    return;
                }

                String stringPhone = "";
                // String.join needs API 26. Both branches produce the same text and fill
                // mapParamName the same way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    List<String> phoneList = new ArrayList<>();
                    for (CustomerImportDetailBean.DataBean.ListBean lis : list) {
                        // Each phone gets a trailing comma: phones 111 and 222 give "111,222,".
                        phoneList.add(lis.getPhone() + ",");

                        // A later row with the same phone overwrites the earlier name. A null
                        // userName or company is concatenated as the text null, so A and null give
                        // "A/null".
                        mapParamName.put(lis.getPhone(), lis.getUserName() + "/" + lis.getCompany());
                    }

                    stringPhone = String.join("", phoneList);
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (CustomerImportDetailBean.DataBean.ListBean lis : list) {
                        sb.append(lis.getPhone()).append(",");

                        mapParamName.put(lis.getPhone(), lis.getUserName() + "/" + lis.getCompany());
                    }

                    stringPhone = String.valueOf(sb);
                }

                onGetCallNum(stringPhone);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取线路
     */
    private void onGetCallNum(String phoneNumbers) {
        // A string built by onCustomerImportTaskDetail is never empty here, because each of its
        // entries adds a comma.
        if (phoneNumbers.equals("")) {
            ToastUtil.showToast(mContext, "请输入导入号码");
            return;
        }
        mapParam.put("phone", phoneNumbers);

        // Hands the request to requestPostDialNumberName along with the selected task's name and
        // the phone-to-name map.
        requestPostDialNumberName("/task/getCalledNum", mapParam, true, name, mapParamName);
    }

    /**
     * 定制导入
     */
    private void onCustomerImport() {

        // On code 0 the reply carries a URL that is opened in WebViewHtmlActivity; any other code
        // shows the server message and opens nothing.
        requestGet("/task/customerImport", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String result) {

                CustomerImportBean bean = JSON.parseObject(result, CustomerImportBean.class);
                if (bean.getCode() != 0) {
                    ToastUtil.showToast(mContext, bean.getMsg());
                    return;
                }

                bundle.putString("title", "定制导入");
                bundle.putString("urlAddress", bean.getData().getUrl());
                enterActivity(bundle, WebViewHtmlActivity.class);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Binds one task row per item and reads the activity's id field to choose the highlight, so it
     * has to be notified whenever id changes.
     */
    private class MyAdapter extends BaseQuickAdapter<CustomerImportTaskBean.DataBean.ListBean, BaseViewHolder> {


        public MyAdapter(int layoutResId, List<CustomerImportTaskBean.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerImportTaskBean.DataBean.ListBean item) {
            LinearLayout llMission = helper.getView(R.id.ll_mission);

            TextView tvTaskName = helper.getView(R.id.tv_task_name);
            tvTaskName.setText(item.getName());

            TextView tvTaskTime = helper.getView(R.id.tv_task_time);
            tvTaskTime.setText(item.getCreateTime());

            TextView tvTaskPhoneConnect = helper.getView(R.id.tv_task_phone_connect);
            // The company and contact counts are shown as numbers followed by fixed unit text.
            tvTaskPhoneConnect.setText(item.getCompanyNum() + "个公司");

            TextView tvTaskPhoneCollect = helper.getView(R.id.tv_task_phone_collect);
            tvTaskPhoneCollect.setText(item.getMobileNum() + "条联系方式");

            ImageView ivCustomData = helper.getView(R.id.iv_custom_data);

            //已经导入过的数据隐藏图标
            if (item.getImportFlag() == 0) {
                ivCustomData.setVisibility(View.VISIBLE);
            } else {
                ivCustomData.setVisibility(View.GONE);
            }

            //是否选中
            if (item.getId().equals(id)) {
                llMission.setBackgroundResource(R.drawable.button_recharge_select_on_ten);
            } else {
                llMission.setBackgroundResource(R.drawable.button_recharge_select_not_ten);
            }
        }
    }

}
