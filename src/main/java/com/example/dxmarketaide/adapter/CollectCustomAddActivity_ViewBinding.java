/*
 * Ties the eight form views of CollectCustomAddActivity to its fields by id, and unbind clears
 * them again. The fields are valid from construction until unbind, and unbind may be called only
 * once.
 */
package com.example.dxmarketaide.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dxmarketaide.R;
import com.example.dxmarketaide.custom.CustomEditView;

public class CollectCustomAddActivity_ViewBinding implements Unbinder {
    private CollectCustomAddActivity target;

    public CollectCustomAddActivity_ViewBinding(CollectCustomAddActivity target) {
        // This form searches the window's decor view, so the activity's content view must already
        // be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    public CollectCustomAddActivity_ViewBinding(CollectCustomAddActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
        // view has another type.
        target.etCollectPhone = Utils.findRequiredViewAsType(source, R.id.et_collect_phone, "field 'etCollectPhone'", EditText.class);
        target.etCompileName = Utils.findRequiredViewAsType(source, R.id.et_compile_name, "field 'etCompileName'", CustomEditView.class);
        target.rbCollectA = Utils.findRequiredViewAsType(source, R.id.rb_collect_a, "field 'rbCollectA'", RadioButton.class);
        target.rbCollectB = Utils.findRequiredViewAsType(source, R.id.rb_collect_b, "field 'rbCollectB'", RadioButton.class);
        target.rbCollectC = Utils.findRequiredViewAsType(source, R.id.rb_collect_c, "field 'rbCollectC'", RadioButton.class);
        target.rgCollect = Utils.findRequiredViewAsType(source, R.id.rg_collect, "field 'rgCollect'", RadioGroup.class);
        target.etCompileRemark = Utils.findRequiredViewAsType(source, R.id.et_compile_remark, "field 'etCompileRemark'", CustomEditView.class);
        target.btnOptimizePayment = Utils.findRequiredViewAsType(source, R.id.btn_optimize_payment, "field 'btnOptimizePayment'", Button.class);
    }

    @Override
    public void unbind() {
        CollectCustomAddActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target and every view field stops the binding from holding the activity or its
        // views.
        this.target = null;

        target.etCollectPhone = null;
        target.etCompileName = null;
        target.rbCollectA = null;
        target.rbCollectB = null;
        target.rbCollectC = null;
        target.rgCollect = null;
        target.etCompileRemark = null;
        target.btnOptimizePayment = null;
    }
}
