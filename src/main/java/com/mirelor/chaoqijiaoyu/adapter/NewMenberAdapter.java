/*
 * Lists ratio entries as rows of item_wode_layout that show a platform title and a member count.
 * Tapping a row opens NewCompositionActivity for that entry. Each bind sets both texts, forces the
 * count visible and installs a click listener on the row container. That listener passes the
 * entry's ratio id and title to NewCompositionActivity.SlidePutThere.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.RqUserList;
import com.mirelor.chaoqijiaoyu.ui.activity.NewCompositionActivity;

import java.util.List;

public class NewMenberAdapter extends RecyclerView.Adapter<NewMenberAdapter.NewMemberVH> {
    private Context context;
    private List<RqUserList.ResultBean.RatioListBean> list;

    public NewMenberAdapter(Context context, List<RqUserList.ResultBean.RatioListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public NewMemberVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NewMemberVH(LayoutInflater.from(context).inflate(R.layout.item_wode_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewMemberVH holder, int position) {
        // The empty-string prefix means a null title shows as the text null rather than passing
        // null to setText.
        holder.name.setText("" + list.get(position).getPlatform_title());
        // The count is followed by 人 and two tab characters, for example quantity 5 shows as 5人
        // with trailing tab spacing.
        holder.count.setText(list.get(position).getQuantity()+ "人" + "\t\t");
        // Visibility is set on every bind because a recycled holder keeps whatever state an
        // earlier bind left on it.
        holder.count.setVisibility(View.VISIBLE);
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, but the list is read again at
                // click time, so the list must still hold that index when tapped.
                NewCompositionActivity.SlidePutThere(context,list.get(position).getRatio_id(),list.get(position).getPlatform_title());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class NewMemberVH extends RecyclerView.ViewHolder{
        TextView name;
        TextView count;
        RelativeLayout rl;
        public NewMemberVH(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_top);
            count = itemView.findViewById(R.id.tv_nums);
            rl = itemView.findViewById(R.id.rl_shows);

        }
    }
}
