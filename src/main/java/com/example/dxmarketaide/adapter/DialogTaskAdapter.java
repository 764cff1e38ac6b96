/*
 * RecyclerView adapter for the task screen's popup menu. Each row shows a label from the caller's
 * list. A tap dismisses the popup and then acts on the exact label text. Most labels start an
 * activity, but "拨号键盘" posts an event on the default EventBus instead. "定制导入" reads the static
 * ParamConstant.userBean to pick between two screens. Labels with no matching case only close the
 * popup.
 */
package com.example.dxmarketaide.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dxmarketaide.R;
import com.example.dxmarketaide.custom.AnyEventType;
import com.example.dxmarketaide.custom.ParamConstant;
import com.example.dxmarketaide.mode.MineMissionListActivity;
import com.example.dxmarketaide.mode.TaskCreationActivity;
import com.example.dxmarketaide.mode.TaskTeamCreationActivity;
import com.example.dxmarketaide.mode.custom.CustomDataListActivity;
import com.example.dxmarketaide.mode.custom.CustomRemindTermsActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:任务弹窗适配器
 */
public class DialogTaskAdapter extends RecyclerView.Adapter<DialogTaskAdapter.MyViewHolder> {
    /**
     * The popup is kept so that each row's click handler can dismiss it before acting.
     */
    private PopupWindow mPopupWindow;
    private Context mContext;
    /**
     * The list is the caller's own list, held by reference rather than copied.
     */
    private ArrayList<String> arrayList;

    public DialogTaskAdapter(Context context, ArrayList<String> arrayList, PopupWindow popupWindow) {
        mContext = context;
        this.arrayList = arrayList;
        mPopupWindow = popupWindow;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //取得界面
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_problem_popup_window_a, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //设置界面
        holder.tvPopupDeriveMode.setText(arrayList.get(position));
        //点击显示内容
        holder.tvPopupDeriveMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹出的pop
                mPopupWindow.dismiss();

                Intent intent;
                // The label is matched with String equals against the position captured at bind
                // time, so any change to the label text must be mirrored in these cases.
                switch (arrayList.get(position)) {
                    case "定制导入":
                        // An isCustomer value of 0 leads to CustomRemindTermsActivity and any
                        // other value leads to CustomDataListActivity. The value is read at tap
                        // time, so ParamConstant.userBean and its user info must already be set
                        // when this row is tapped.
                        if (ParamConstant.userBean.getUserInfo().getIsCustomer() == 0) {
                            //定制用户,是否拥有导入权限,有进入历史导入信息,没有进入定制导入申请页
                            intent = new Intent(mContext, CustomRemindTermsActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            intent = new Intent(mContext, CustomDataListActivity.class);
                            mContext.startActivity(intent);
                        }
                        break;
                    case "新建任务":
                        intent = new Intent(mContext, TaskCreationActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "团队任务":
                        intent = new Intent(mContext, TaskTeamCreationActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "拨号键盘":
                        // Rather than opening a screen, this posts an AnyEventType carrying "键盘拨号"
                        // to the default EventBus, so it reaches whichever subscriber is
                        // registered at that moment.
                        EventBus.getDefault().post(new AnyEventType("键盘拨号"));
                        break;
                    case "我的任务":
                        intent = new Intent(mContext, MineMissionListActivity.class);
                        // The target screen receives "导任务" as a string extra under the key
                        // "title".
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "导任务");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        //返回显示条数
        return arrayList.size();
    }

    /**
     * Caches the label TextView so that onBindViewHolder does not look it up again on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPopupDeriveMode;

        public MyViewHolder(View itemView) {
            super(itemView);
            //设置对应View
            tvPopupDeriveMode = itemView.findViewById(R.id.tv_popup_derive_mode);
        }
    }
}
