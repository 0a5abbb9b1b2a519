/*
 * Shows key–value pairs as two-column rows, one per Korten. Each row's texts are read straight
 * from the list given to the constructor. The row count is that list's size at each call, so added
 * entries appear once the adapter is notified.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.Korten;

import java.util.List;

public class FormAdapter extends RecyclerView.Adapter<FormAdapter.FormVH> {
    private List<Korten> list;

    public FormAdapter(List<Korten> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public FormVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the parent's layout params on the
        // row, and RecyclerView adds the view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_form,parent,false);
        return new FormVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FormVH holder, int position) {
        holder.key.setText(list.get(position).getKey());
        holder.value.setText(list.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class FormVH extends RecyclerView.ViewHolder{
        TextView key;
        TextView value;

        public FormVH(@NonNull View itemView) {
            super(itemView);
            key=itemView.findViewById(R.id.tv_key);
            // Both text views are found once per holder and reused on every later bind.
            value=itemView.findViewById(R.id.tv_value);
        }
    }
}
