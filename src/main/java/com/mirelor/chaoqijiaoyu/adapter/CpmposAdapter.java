/*
 * Lists members, one row per MemberObg.ListObg, showing each one's nickname and earnings. The
 * constructor stores the caller's list, and getItemCount and onBindViewHolder read it on each
 * call. Changes to that list appear once the adapter is notified.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.MemberObg;

import java.util.List;

public class CpmposAdapter extends RecyclerView.Adapter<CpmposAdapter.CpmVH> {
    private List<String> list;
    private List<MemberObg.ListObg> lists;

    public CpmposAdapter(List<MemberObg.ListObg> lists) {
        this.lists = lists;
    }
    @NonNull
    @Override
    public CpmVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView attaches the view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cpm_layout,parent,false);
        return new CpmVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CpmVH holder, int position) {
        holder.name.setText(lists.get(position).getNickname());
        // Earnings are prefixed with the yuan sign, so an earnings value of "12.50" is shown as
        // "¥12.50".
        holder.much.setText("¥"+lists.get(position).getEarnings());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class CpmVH extends RecyclerView.ViewHolder{
        TextView name;
        TextView type;
        TextView much;

        public CpmVH(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.tv_1);
            type=itemView.findViewById(R.id.tv_2);
            much=itemView.findViewById(R.id.tv_3);
        }
    }
}
