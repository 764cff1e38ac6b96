/*
 * Binds ten MenuStyleTextView fields of DialUpSettingsActivity to their views by id, and unbind
 * sets them back to null. The fields hold views only between construction and unbind.
 */
package com.example.dxmarketaide.set.dial;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dxmarketaide.R;
import com.example.dxmarketaide.custom.MenuStyleTextView;

public class DialUpSettingsActivity_ViewBinding implements Unbinder {
    private DialUpSettingsActivity target;

    /**
     * The one-argument form searches the window's decor view, so it works only after the activity
     * has set its content view.
     */
    public DialUpSettingsActivity_ViewBinding(DialUpSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DialUpSettingsActivity_ViewBinding(DialUpSettingsActivity target, View source) {
        // Keeping the target lets unbind reach the fields, and setting it to null later marks the
        // binding as cleared.
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view is not a
        // MenuStyleTextView, and quotes text such as "field 'tvDialIp'" in the message. A layout
        // that lacks one of these views therefore fails when binding, not at first use.
        target.tvDialIp = Utils.findRequiredViewAsType(source, R.id.tv_dial_ip, "field 'tvDialIp'", MenuStyleTextView.class);
        target.tvDualSimSett = Utils.findRequiredViewAsType(source, R.id.tv_dual_sim_sett, "field 'tvDualSimSett'", MenuStyleTextView.class);
        target.tvContinuousDial = Utils.findRequiredViewAsType(source, R.id.tv_continuous_dial, "field 'tvContinuousDial'", MenuStyleTextView.class);
        target.tvMarkerAssisted = Utils.findRequiredViewAsType(source, R.id.tv_marker_assisted, "field 'tvMarkerAssisted'", MenuStyleTextView.class);
        target.tvQuotaRemind = Utils.findRequiredViewAsType(source, R.id.tv_quota_remind, "field 'tvQuotaRemind'", MenuStyleTextView.class);
        target.tvSpeedDial = Utils.findRequiredViewAsType(source, R.id.tv_speed_dial, "field 'tvSpeedDial'", MenuStyleTextView.class);
        target.tvAccessible = Utils.findRequiredViewAsType(source, R.id.tv_accessible, "field 'tvAccessible'", MenuStyleTextView.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", MenuStyleTextView.class);
        target.tvCompatibility = Utils.findRequiredViewAsType(source, R.id.tv_compatibility, "field 'tvCompatibility'", MenuStyleTextView.class);
        target.tvAutoRepair = Utils.findRequiredViewAsType(source, R.id.tv_auto_repair, "field 'tvAutoRepair'", MenuStyleTextView.class);
    }

    @Override
    public void unbind() {
        DialUpSettingsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so after unbind the binder holds no reference
        // to the activity.
        this.target = null;

        // Setting the fields to null drops the views the activity held, so the activity must not
        // use these fields after unbind.
        target.tvDialIp = null;
        target.tvDualSimSett = null;
        target.tvContinuousDial = null;
        target.tvMarkerAssisted = null;
        target.tvQuotaRemind = null;
        target.tvSpeedDial = null;
        target.tvAccessible = null;
        target.tvRecord = null;
        target.tvCompatibility = null;
        target.tvAutoRepair = null;
    }
}
