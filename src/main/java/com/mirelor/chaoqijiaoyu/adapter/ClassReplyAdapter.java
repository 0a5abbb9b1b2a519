/*
 * Shows comment replies, one row per CommontList.Reply, with the replier's name in one text view
 * and the reply content in the other. The constructor keeps the caller's list, and both
 * getItemCount and onBindViewHolder read it directly. The row count therefore follows the list's
 * current size once the adapter is notified.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.CommontList;

import java.util.List;

public class ClassReplyAdapter extends RecyclerView.Adapter<ClassReplyAdapter.ReplyVH> {
    private List<CommontList.Reply>  reLists;
    public ClassReplyAdapter(List<CommontList.Reply> reLists) {
        this.reLists = reLists;
    }

    @NonNull
    @Override
    public ReplyVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply_layout,null);
        return new ReplyVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyVH holder, int position) {
       // The name gets a tab and a colon appended, so a reply_name of "abc" is shown as "abc\t:"
       // beside its content.
       holder.name.setText(reLists.get(position).getReply_name()+"\t:");
       holder.reply.setText(reLists.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return reLists.size();
    }

    class ReplyVH extends RecyclerView.ViewHolder{
        TextView name;
        TextView reply;

        public ReplyVH(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on every later bind of that row.
            reply=itemView.findViewById(R.id.tv_reply_to);
            name=itemView.findViewById(R.id.tv_reply_name);
        }
    }
}
