/*
 * Shows one row per member entry, copying the entry's nickname, earnings and telephone into text
 * views of item_cpm_layout. The holder finds its views once. Each bind then reads the list by
 * position, and getItemCount returns the list size.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.RqNewUserDet;

import java.util.List;

public class NewCpmposAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RqNewUserDet.ResultBean.MemberListBean> list;

    public NewCpmposAdapter(List<RqNewUserDet.ResultBean.MemberListBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against viewGroup with attachToRoot false keeps the root's layout params.
        // Attaching the view is left to RecyclerView.
        return new NCpmVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cpm_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        NCpmVH holder = (NCpmVH)viewHolder;
        holder.name.setText(list.get(position).getNickname());
        // Earnings are prefixed with the yuan sign by string concatenation, for example a value of
        // 12.5 shows as ¥12.5.
        holder.much.setText("¥"+list.get(position).getEarnings());
        holder.tel.setText(list.get(position).getTelephone());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class NCpmVH extends RecyclerView.ViewHolder{
        TextView name;
        TextView type;
        TextView much;
        TextView tel;
        public NCpmVH(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused across binds. tv_1 holds the
            // nickname, tv_3 the earnings and tv_t the telephone.
            name = itemView.findViewById(R.id.tv_1);
            type = itemView.findViewById(R.id.tv_2);
            much = itemView.findViewById(R.id.tv_3);
            tel = itemView.findViewById(R.id.tv_t);
        }
    }
}
