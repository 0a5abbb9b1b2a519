/*
 * Lists wallet entries, one row per WalletDetc from the list given to the constructor, each
 * showing an amount and its creation time. Every bind reads the entry again from that list, and
 * the row count is its current size.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.newbean.WalletDetc;

import java.util.List;

public class KmjAdapter extends RecyclerView.Adapter<KmjAdapter.KmgVH> {
    private List<WalletDetc> lists;

    public KmjAdapter(List<WalletDetc> lists) {
        this.lists = lists;
    }

    @NonNull
    @Override
    public KmgVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_detail,null);
        return new KmgVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KmgVH holder, int position) {
         // The amount is written as tab, yuan sign, tab, then the money value, so 20 appears as
         // "\t¥\t20".
         holder.much.setText("\t¥\t"+lists.get(position).getMoney());
         // The empty-string prefix turns create_at into text whatever its type. setText then
         // receives a string and cannot treat an int as a resource id.
         holder.time.setText(""+lists.get(position).getCreate_at());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class KmgVH extends RecyclerView.ViewHolder{
        TextView time;
        TextView much;

        public KmgVH(@NonNull View itemView) {
            super(itemView);
            time=itemView.findViewById(R.id.tv_times);
            much=itemView.findViewById(R.id.tv_w_much);
        }
    }
}
