/*
 * Displays each RqAskLists.Reply as one line in item_reply_layout. The line is a colored bold
 * label, then a small gray word for "reply", then the reply content in gray, all built as HTML and
 * converted with Html.fromHtml. Only the reply TextView is filled.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.newbean.RqAskLists;

import java.util.List;

public class TreplyAdapter extends RecyclerView.Adapter<TreplyAdapter.VueVH> {
    private Context context;
    private List<RqAskLists.Reply> list;

    public TreplyAdapter(Context context, List<RqAskLists.Reply> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VueVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reply_layout, null);
        return new VueVH(view);

    }

    @Override
    public void onBindViewHolder(@NonNull VueVH vueVH, int position) {
        // The font color attributes become color spans and small becomes a size span. getContent
        // is the only per-row value, so every row shares the same label.
        String reply = "<strong><font color=\"#5c6d94\"> 老师</font></strong> " + "<font color=\"#999999\"><small>回复</small></font> " +
                "</font></strong> : <font color=\"#999999\">" + list.get(position).getContent() + "</font>";
        vueVH.reply.setText(Html.fromHtml(reply));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VueVH extends RecyclerView.ViewHolder {
        TextView name;
        TextView reply;

        public VueVH(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_reply_name);
            reply = (TextView) itemView.findViewById(R.id.tv_reply_to);
        }
    }
}
