/*
 * Presents the dial settings menu, where each row opens a sub-page, opens a system settings
 * screen, or asks the system to make this app the default dialer. onCreate binds the ten rows.
 * onInstantiation points every row at the single onClick dispatcher and records an analytics
 * event. onResume rebuilds each row's right-hand hint from the shared ParamConstant.userBean, from
 * SPUtil, and from the default-dialer check. Because the hints are rebuilt in onResume, they are
 * redrawn each time the page comes back to the foreground, including after a sub-page closes.
 */
package com.example.dxmarketaide.set.dial;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.dxmarketaide.R;
import com.example.dxmarketaide.custom.BaseRecedeActivity;
import com.example.dxmarketaide.custom.MenuStyleTextView;
import com.example.dxmarketaide.custom.ParamConstant;
import com.example.dxmarketaide.custom.SPUtil;
import com.example.dxmarketaide.custom.SimUtils;
import com.example.dxmarketaide.custom.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 拨号设置
 */
public class DialUpSettingsActivity extends BaseRecedeActivity implements View.OnClickListener {


    /**
     * These ten row fields stay null until ButterKnife.bind runs, and each row id maps to one case
     * in onClick.
     */
    @BindView(R.id.tv_dial_ip)
    MenuStyleTextView tvDialIp;
    @BindView(R.id.tv_dual_sim_sett)
    MenuStyleTextView tvDualSimSett;
    @BindView(R.id.tv_continuous_dial)
    MenuStyleTextView tvContinuousDial;
    @BindView(R.id.tv_marker_assisted)
    MenuStyleTextView tvMarkerAssisted;
    @BindView(R.id.tv_quota_remind)
    MenuStyleTextView tvQuotaRemind;
    @BindView(R.id.tv_speed_dial)
    MenuStyleTextView tvSpeedDial;
    @BindView(R.id.tv_accessible)
    MenuStyleTextView tvAccessible;
    @BindView(R.id.tv_record)
    MenuStyleTextView tvRecord;
    @BindView(R.id.tv_compatibility)
    MenuStyleTextView tvCompatibility;
    @BindView(R.id.tv_auto_repair)
    MenuStyleTextView tvAutoRepair;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView rows here, and every later method that touches a row
        // depends on this having run.
        ButterKnife.bind(this);
        viewViewById(true);
    }

    @Override
    protected void onInstantiation() {
        super.onInstantiation();
        // All rows share this activity as their listener, so a new row must be bound, registered
        // here and given a case in onClick.
        tvDialIp.setOnClickListener(this);
        tvDualSimSett.setOnClickListener(this);
        tvContinuousDial.setOnClickListener(this);
        tvMarkerAssisted.setOnClickListener(this);
        tvSpeedDial.setOnClickListener(this);
        tvQuotaRemind.setOnClickListener(this);
        tvAccessible.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        tvCompatibility.setOnClickListener(this);
        tvAutoRepair.setOnClickListener(this);
        //拨号设置
        MobclickAgent.onEvent(mContext, "071313");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hints are read again on every resume, so each row shows the values
        // ParamConstant.userBean holds at that moment.
        tvDualSimSett.setHintRightText(ParamConstant.userBean.getUserConfig().getCardSelect());    //读取初始化双卡的选择
        tvContinuousDial.setHintRightText(ParamConstant.userBean.getUserConfig().getSeriesCall());   //读取界面连续拨号状态
        tvMarkerAssisted.setHintRightText(ParamConstant.userBean.getUserConfig().getAutoCollectSwitch());  //读取自动协助收藏状态
        //拨号ip开关状态
        if (ParamConstant.userBean.getIpCallConfig().getFixed().equals("1")
                || ParamConstant.userBean.getIpCallConfig().getLooped().equals("1")) {
            // The row shows "开" when either the fixed or the looped IP mode equals "1", so fixed
            // "0" with looped "1" still gives "开"; only when neither is "1" does it show "关".
            tvDialIp.setHintRightText("开");
        } else {
            tvDialIp.setHintRightText("关");
        }
        //通话记录
        String userType = ParamConstant.userBean.getUserInfo().getType();
        // Personal ("个人") and agent ("代理") accounts never see the recording row; other types see
        // it with the "record" value saved in SPUtil, or an empty hint when nothing was saved.
        if (userType.equals("个人") || userType.equals("代理")) {
            tvRecord.setVisibility(View.GONE);
        } else {
            tvRecord.setVisibility(View.VISIBLE);
            tvRecord.setHintRightText((String) SPUtil.getData(mContext, "record", ""));
        }

        // The quota row counts as on when any one of the day, month or hour remind switches equals
        // "开".
        if (ParamConstant.userBean.getUserConfig().getDayRemindSwitch().equals("开") ||
                ParamConstant.userBean.getUserConfig().getMonthRemindSwitch().equals("开") ||
                ParamConstant.userBean.getUserConfig().getHourRemindSwitch().equals("开")) {
            tvQuotaRemind.setHintRightText("开");
        } else {
            tvQuotaRemind.setHintRightText("关");
        }
        // This hint is "开" only while this app is the system default dialer, and
        // isDefaultPhoneCallApp reports false below Android 6.0.
        if (isDefaultPhoneCallApp()) {
            tvSpeedDial.setHintRightText("开");
        } else {
            tvSpeedDial.setHintRightText("关");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dial_up_settings;
    }

    @Override
    protected String getAppBarTitle() {
        return "拨号设置";
    }

    @Override
    protected String getAppBarRight() {
        // The app bar has no right-side action: both its text and its listener are null.
        return null;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each case handles one row, and an id with no case does nothing.
        switch (v.getId()) {
            case R.id.tv_accessible:
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                startActivity(intent);
                break;
            case R.id.tv_dial_ip:
                enterActivity(DialSetIPActivity.class);
                break;
            case R.id.tv_dual_sim_sett:
                // The dual-SIM page opens only when SimUtils.isDoubleSim returns true; otherwise a
                // toast says the phone lacks two cards or has not enabled them.
                if (SimUtils.isDoubleSim()) {
                    enterActivity(DialSetDoubleCardActivity.class);
                } else {
                    ToastUtil.showToast(mContext, "您的手机不支持双卡或还未开启双卡!");
                }
                break;
            case R.id.tv_continuous_dial:
                enterActivity(DialSetContinuityActivity.class);
                break;
            case R.id.tv_marker_assisted:
                enterActivity(DialSetCollectActivity.class);
                break;
            case R.id.tv_quota_remind:
                enterActivity(DialQuotaRemindActivity.class);
                break;
            case R.id.tv_record:
                enterActivity(DialSetRecordActivity.class);
                break;
            case R.id.tv_compatibility:
                enterActivity(DialSetCompatibilityActivity.class);
                break;
            case R.id.tv_speed_dial:
                onSpeedDial();
                break;
            case R.id.tv_auto_repair:
                // The listener is attached to the object the confirm dialog returns, and it
                // chooses which settings screen opens once the user confirms.
                bottomDialogCenter.showConfirmDialog("温馨提示", "为保证您部分功能正常使用，电销精灵需要获取您的部分权限,请手动开启权限!",
                        "取消", "确定")
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On Android 11 and above, an app without all-files access goes to
                                // the all-files access screen for its own package with request
                                // code 1024; if access is already granted, the app details screen
                                // opens instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    if (!Environment.isExternalStorageManager()) {
                                        // Every branch dismisses the dialog before it launches a
                                        // settings screen.
                                        bottomDialogCenter.bottomDialog.dismiss();
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                        intent.setData(Uri.parse("package:" + getApplication().getPackageName()));
                                        startActivityForResult(intent, 1024);
                                    } else {
                                        bottomDialogCenter.bottomDialog.dismiss();
                                        Uri uri = Uri.parse("package:com.example.dxmarketaide");
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                        startActivity(intent);
                                    }
                                } else {
                                    // Below Android 11 there is no all-files access screen, so
                                    // only the app details screen is opened.
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    Uri uri = Uri.parse("package:com.example.dxmarketaide");
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                    startActivity(intent);
                                }
                            }
                        });
                break;
        }
    }


    /**
     * SDK 23 以上支持
     */
    public void onSpeedDial() {
        // ACTION_CHANGE_DEFAULT_DIALER exists from API 23, so older systems only get a long toast;
        // the extra names this package as the proposed dialer, and the system shows its own
        // confirmation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
            intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
            startActivity(intent);
        } else {
            Toast.makeText(mContext, "Android 6.0 以上才支持修改默认电话应用!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 是否为默认电话应用
     */
    @Override
    public boolean isDefaultPhoneCallApp() {
        // True only when the telecom service exists, a default dialer package is set, and that
        // package equals this app's package; below API 23 the answer is always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            return telecomManager != null && telecomManager.getDefaultDialerPackage() != null && telecomManager.getDefaultDialerPackage().equals(getPackageName());
        }
        return false;
    }


}
