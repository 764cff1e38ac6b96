/*
 * RecyclerView adapter for the option list in a bottom dialog. Each row shows one string from the
 * caller's list in grey text. When a holder is created, the adapter also reloads the stored login
 * data from SPUtil and parses it with GsonUtils. A tap on any row dismisses the dialog and empties
 * the shared list.
 */
package com.example.dxmarketaide.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dxmarketaide.R;
import com.example.dxmarketaide.bean.LoginBean;
import com.example.dxmarketaide.custom.GsonUtils;
import com.example.dxmarketaide.custom.SPUtil;

import java.util.ArrayList;

/**
 * Describe:选择模式弹窗适配器
 */
public class SelectPatternAdapter extends RecyclerView.Adapter<SelectPatternAdapter.MyViewHolder> {

    private Dialog bottomDialog;
    /**
     * This field is refreshed from storage inside onCreateViewHolder and is not read anywhere else
     * in this adapter.
     */
    private LoginBean.DataBean userBean;
    private Context mContext;
    private ArrayList<String> arrayList;

    public SelectPatternAdapter(Context context, ArrayList<String> arrayList, Dialog bottomDialog) {
        mContext = context;
        this.arrayList = arrayList;
        this.bottomDialog = bottomDialog;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //取得界面
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_dialog_center_industry, parent, false));
        // This runs once for each holder created, not for each bind. RecyclerView reuses holders,
        // so the stored user is read again only when a new holder has to be made.
        userBean = getUser();
        return myViewHolder;
    }

    /**
     * Reads the string saved under "loginBean", using "" as the default when nothing is stored,
     * and converts it into a LoginBean.DataBean with GsonUtils.
     */
    public LoginBean.DataBean getUser() {
        String userStr = (String) SPUtil.getData(mContext, "loginBean", "");
        return GsonUtils.gsonToBean(userStr, LoginBean.DataBean.class);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //设置界面
        holder.tvDialogCenterIndustry.setTextColor(mContext.getResources().getColor(R.color.color666666));
        holder.tvDialogCenterIndustry.setText(arrayList.get(position));
        holder.tvDialogCenterIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹出的dialog
                bottomDialog.dismiss();

                // Clearing the caller's list makes getItemCount return 0 from then on, and the
                // list is told so. The chosen item is not recorded anywhere in this adapter.
                arrayList.clear();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        //返回显示条数
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDialogCenterIndustry;
        private LinearLayout llDialogCenterIndustry;

        /**
         * Both views are looked up once here. Only tvDialogCenterIndustry is used in binding.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            //设置对应View
            tvDialogCenterIndustry = itemView.findViewById(R.id.tv_dialog_center_industry);
            llDialogCenterIndustry = itemView.findViewById(R.id.ll_dialog_center_industry);
        }
    }
}
