/*
 * RecyclerView adapter behind a popup menu on the customer screen. Each row shows one label from
 * the caller's list. Tapping a row first dismisses the popup, then starts the search, transfer or
 * custom-add activity, chosen by the exact label text. A label that matches none of the three
 * cases only closes the popup.
 */
package com.example.dxmarketaide.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dxmarketaide.R;
import com.example.dxmarketaide.collect.CollectSearchActivity;
import com.example.dxmarketaide.collect.CollectTransferActivity;

import java.util.ArrayList;

/**
 * Describe:我的客户弹窗适配器
 */
public class DialogCollectAdapter extends RecyclerView.Adapter<DialogCollectAdapter.MyViewHolder> {
    /**
     * The popup is passed in so that a row tap can close it itself before the next screen opens.
     */
    private PopupWindow mPopupWindow;
    private Context mContext;
    /**
     * The list is held by reference, so getItemCount and the click handler both read the caller's
     * current contents.
     */
    private ArrayList<String> arrayList;

    public DialogCollectAdapter(Context context, ArrayList<String> arrayList, PopupWindow popupWindow) {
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
                // The switch compares strings with equals, so a label must match a case exactly,
                // including its characters and spacing. position is the value captured when the
                // row was bound.
                switch (arrayList.get(position)) {
                    case "查找":
                        intent = new Intent(mContext, CollectSearchActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "移交":
                        intent = new Intent(mContext, CollectTransferActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "添加":
                        // "添加" opens CollectCustomAddActivity, the manual add form in this
                        // package.
                        intent = new Intent(mContext, CollectCustomAddActivity.class);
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
     * Holds only the label TextView, found once when the holder is created so that binds can reuse
     * it.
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
