/*
 * Screen for adding one customer record by hand: it reads a phone number, a name, a grade of A, B
 * or C and a remark, then posts them to "/collect/collectAdd". onCreate binds the views, then sets
 * up the grade group so that it starts on A. A tap on the submit button checks the inputs in
 * order, stops at the first one that fails, and only then hands the stored fields to
 * onCollectCustomer. The activity closes only when the server answers with code 0.
 */
package com.example.dxmarketaide.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.dxmarketaide.R;
import com.example.dxmarketaide.bean.BaseBean;
import com.example.dxmarketaide.custom.BaseRecedeActivity;
import com.example.dxmarketaide.custom.CustomEditView;
import com.example.dxmarketaide.custom.MyProgressBaseActivity;
import com.example.dxmarketaide.custom.ToastUtil;
import com.example.dxmarketaide.custom.ValidatorUtils;

public class CollectCustomAddActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.et_collect_phone)
    EditText etCollectPhone;
    @BindView(R.id.et_compile_name)
    CustomEditView etCompileName;
    @BindView(R.id.rb_collect_a)
    RadioButton rbCollectA;
    @BindView(R.id.rb_collect_b)
    RadioButton rbCollectB;
    @BindView(R.id.rb_collect_c)
    RadioButton rbCollectC;
    @BindView(R.id.rg_collect)
    RadioGroup rgCollect;
    @BindView(R.id.et_compile_remark)
    CustomEditView etCompileRemark;
    @BindView(R.id.btn_optimize_payment)
    Button btnOptimizePayment;

    /**
     * These fields are filled by onClick and the grade listener, and read by onCollectCustomer.
     * star starts as "A" to match the radio button that is checked at startup.
     */
    private String phone, name, star = "A", remark;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collect_phone_add;
    }

    @Override
    protected String getAppBarTitle() {
        return "自定义添加";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initViewRadioGroupStar, because that method uses rgCollect,
        // which stays null until ButterKnife injects it.
        ButterKnife.bind(this);
        initViewRadioGroupStar();
    }

    @Override
    protected void initView() {
        super.initView();
        btnOptimizePayment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks run as phone, then name, then grade, and each failure shows a toast and
        // returns before any request is sent. The remark is not checked, so an empty remark is
        // sent as an empty string.
        switch (v.getId()) {
            case R.id.btn_optimize_payment:
                phone = etCollectPhone.getText().toString();
                if (!ValidatorUtils.isMobile(phone)) {
                    ToastUtil.showToast(mContext, "请正确填写客户手机号");
                    return;
                }

                // Name and remark are read from the inner EditText that CustomEditView returns
                // from getHintRightEditText, not from the custom view itself.
                name = etCompileName.getHintRightEditText().getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(mContext, "请填写客户名称!");
                    return;
                }
                if (TextUtils.isEmpty(star)) {
                    ToastUtil.showToast(mContext, "请选择客户星级!");
                    return;
                }

                remark = etCompileRemark.getHintRightEditText().getText().toString();

                onCollectCustomer();
                break;
        }
    }

    /**
     * The four fields go into the inherited mapParam under the server's key names, with grade sent
     * as the letter A, B or C.
     */
    private void onCollectCustomer() {
        mapParam.put("collectName", name);
        mapParam.put("phone", phone);
        mapParam.put("grade", star);
        mapParam.put("collectRemark", remark);
        requestPostToken("/collect/collectAdd", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String dataBean) {
                BaseBean baseBean = JSON.parseObject(dataBean, BaseBean.class);
                // The server's msg is shown for every reply, whether or not the save succeeded.
                ToastUtil.showToast(mContext, baseBean.getMsg());

                // Only code 0 finishes the activity. With any other code the form stays open with
                // the user's input intact, so they can edit and submit again.
                switch (baseBean.getCode()) {
                    case 0:
                        finish();
                        break;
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

    /**
     * Maps each radio button id to a grade letter stored in star.
     */
    protected void initViewRadioGroupStar() {
        rgCollect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_collect_a:
                        star = "A";
                        break;
                    case R.id.rb_collect_b:
                        star = "B";
                        break;
                    case R.id.rb_collect_c:
                        star = "C";
                        break;
                }
            }
        });
        // The listener is registered before this call, so checking A goes through onCheckedChanged
        // and sets star to "A" by that path as well.
        rgCollect.check(R.id.rb_collect_a);
    }
}
