/*
 * Lists money entries in item_ret_layout, showing nickname, amount, creation time, type and
 * remark. The amount text goes through StringUtil.delatedHtmlMuch, and which form is used depends
 * on the entry's status. Status 1 uses the two-argument form; any other status uses the form that
 * also takes the status. The holder's five text views are bound by ButterKnife once per holder.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.RqReturns;
import com.mirelor.chaoqijiaoyu.util.StringUtil;

import java.util.List;

public class ReturnsDetailedAadpter extends RecyclerView.Adapter<ReturnsDetailedAadpter.ReturnVH> {
    private Context context;
    private List<RqReturns.ResultBean.ListsBean> list;

    public ReturnsDetailedAadpter(Context context, List<RqReturns.ResultBean.ListsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ReturnVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the root's layout_ attributes are not applied as layout
        // params.
        return new ReturnVH(LayoutInflater.from(context).inflate(R.layout.item_ret_layout,null));
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnVH holder, int position) {
        // The status is read once and decides below how the amount text is rendered.
        int status = list.get(position).getStatus();
        holder.tvName.setText(list.get(position).getNickname());
        StringUtil.delatedHtmlMuch(holder.tvMuch,""+list.get(position).getMoney());
        // For example, status 1 takes the two-argument form, while status 2 goes to the overload
        // that also receives 2. The amount becomes a string through the empty prefix, so 10 is
        // passed as 10.
        if(status == 1){
            StringUtil.delatedHtmlMuch(holder.tvMuch,""+list.get(position).getMoney());
        }else {
            StringUtil.delatedHtmlMuch(holder.tvMuch,""+list.get(position).getMoney(),status);
        }
        // The creation time, type and remark are set as they come from the entry, with no
        // formatting.
        holder.tvTime.setText(list.get(position).getCreate_at());
        holder.tvTgs.setText(list.get(position).getType());
        holder.tvReason.setText(list.get(position).getRemark());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ReturnVH extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_tgs)
        TextView tvTgs;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.tv_much)
        TextView tvMuch;

        public ReturnVH(@NonNull View itemView) {
            super(itemView);
            // Fills all five fields by id; a missing id in item_ret_layout throws here when the
            // holder is created.
            ButterKnife.bind(this,itemView);
        }
    }
}
