/*
 * Binds the five views of UploadRecordingManualActivity into its fields and clears them again. The
 * two-argument constructor looks up each id in the source view, and Utils.findRequiredViewAsType
 * fails if a view is missing or has the wrong type. unbind nulls every field and the stored
 * target, so the activity holds no view references afterward.
 */
package com.example.dxmarketaide.set.dial;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dxmarketaide.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UploadRecordingManualActivity_ViewBinding implements Unbinder {
  private UploadRecordingManualActivity target;

  public UploadRecordingManualActivity_ViewBinding(UploadRecordingManualActivity target) {
    // When no source view is given, the search runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UploadRecordingManualActivity_ViewBinding(UploadRecordingManualActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_upload_call_records, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tvOneClickUpload = Utils.findRequiredViewAsType(source, R.id.tv_one_click_upload, "field 'tvOneClickUpload'", TextView.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadRecordingManualActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvOneClickUpload = null;
    target.tvEmptyData = null;
    target.llEmptyData = null;
  }
}
