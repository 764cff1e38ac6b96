/*
 * Connects each @BindView field of CustomDataListActivity to its view, as the
 * ButterKnife.bind(this) call in onCreate requires, and sets those fields back to null on unbind.
 */
package com.example.dxmarketaide.mode.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dxmarketaide.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CustomDataListActivity_ViewBinding implements Unbinder {
    private CustomDataListActivity target;

    public CustomDataListActivity_ViewBinding(CustomDataListActivity target) {
        // Looks views up in the window's decor view, so setContentView must run before binding.
        this(target, target.getWindow().getDecorView());
    }

    public CustomDataListActivity_ViewBinding(CustomDataListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the id in source and casts the view to the given class; the
        // quoted field description goes into the exception raised when the view is missing.
        target.ivRechargeReturn = Utils.findRequiredViewAsType(source, R.id.iv_recharge_return, "field 'ivRechargeReturn'", ImageView.class);
        target.iconBalanceStatement = Utils.findRequiredViewAsType(source, R.id.icon_balance_statement, "field 'iconBalanceStatement'", ImageView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'recyclerView'", RecyclerView.class);
        target.tvSelectConfirmName = Utils.findRequiredViewAsType(source, R.id.tv_select_confirm_name, "field 'tvSelectConfirmName'", TextView.class);
        target.tvSelectConfirm = Utils.findRequiredViewAsType(source, R.id.tv_select_confirm, "field 'tvSelectConfirm'", TextView.class);
        target.tvPeriodValidity = Utils.findRequiredViewAsType(source, R.id.tv_period_validity, "field 'tvPeriodValidity'", TextView.class);
        target.tvViewHelp = Utils.findRequiredViewAsType(source, R.id.tv_view_help, "field 'tvViewHelp'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomDataListActivity target = this.target;
        // A second unbind finds target already null and throws, so the bindings can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so any later unbind call fails fast.
        this.target = null;

        target.ivRechargeReturn = null;
        target.iconBalanceStatement = null;
        target.llEmptyData = null;
        target.tvEmptyData = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.tvSelectConfirmName = null;
        target.tvSelectConfirm = null;
        target.tvPeriodValidity = null;
        target.tvViewHelp = null;
    }
}
