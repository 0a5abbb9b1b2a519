/*
 * Binds a list of UnMember entries to rows that show a name and a count followed by 人. Taps on a
 * row go to a listener registered through OnMemberClickListener. The listener is optional, and
 * taps before one is set are ignored.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.UnMember;

import java.util.List;

public class MenberAdapter extends RecyclerView.Adapter<MenberAdapter.MemberVH> {

    private List<String> list;
    private List<UnMember> cyList;
    OnMemberInterface onMemberInterface;

    public MenberAdapter(List<UnMember> cyList) {
        this.cyList = cyList;
    }

    @NonNull
    @Override
    public MemberVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_wode_layout, viewGroup, false);
        return new MemberVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberVH memberVH, final int position) {
        // Makes count visible on every bind, because the same layout is shared and a recycled view
        // may have had it hidden.
        memberVH.count.setVisibility(View.VISIBLE);
        memberVH.name.setText(cyList.get(position).getName());
        // getNum is followed by 人, so a num of 12 shows as "12人".
        memberVH.count.setText(cyList.get(position).getNum() + "人");
        // A new listener is attached on every bind and replaces the one from the row's previous
        // position, so the position passed out is the one this row was last bound to.
        memberVH.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMemberInterface != null) {
                    onMemberInterface.onCLickes(v, position);
                }
            }
        });

    }

    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    public void OnMemberClickListener(OnMemberInterface onMemberInterface) {
        this.onMemberInterface = onMemberInterface;
    }


    public interface OnMemberInterface {
        void onCLickes(View v, int position);
    }

    @Override
    public int getItemCount() {
        return cyList.size();
    }

    class MemberVH extends RecyclerView.ViewHolder {
        TextView name, count;
        RelativeLayout rl;

        public MemberVH(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_top);
            count = itemView.findViewById(R.id.tv_nums);
            rl = itemView.findViewById(R.id.rl_shows);
        }
    }
}
