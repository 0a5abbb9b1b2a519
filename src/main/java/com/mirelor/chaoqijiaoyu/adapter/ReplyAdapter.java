/*
 * Shows each reply as one line of HTML-styled text that names the replier and, when present and
 * different, the person replied to. A tap on a line is reported in two steps, in order. First it
 * goes to the ReplyInterface registered through OnReplyClickListener, if one is set. Then the row
 * position is posted on the LiveEventBus channel named reply, so observers of that key get the
 * index without holding the adapter.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.MyInformation;

import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyVH> {

    private List<MyInformation.Reply> reLists;

    public ReplyAdapter(List<MyInformation.Reply> reLists) {
        this.reLists = reLists;
    }

    @NonNull
    @Override
    public ReplyVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root element's layout_ attributes are not turned
        // into layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reply_layout, null);
        return new ReplyVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyVH holder, int position) {

        String funame = reLists.get(position).getFuname();//回复人
        String tuname = reLists.get(position).getTuname();//被回复人
        // The empty prefix means a null reply text shows as the word null instead of failing.
        final String content = "" + reLists.get(position).getRecontent();//回复内容
        // TextUtils.equals treats two nulls as equal, and isEmpty is true for null or empty. So a
        // self-reply or a reply with no target takes the short form: replier A with target A gives
        // A in blue bold followed by a colon and the content.
        if(TextUtils.equals(tuname,funame) || TextUtils.isEmpty(tuname)){//被回复人与回复人一致或为空
            String html = "<strong><font color=\"#5c6d94\">"+funame+"</font></strong> :</font></strong>  "+content;
            holder.reply.setText(Html.fromHtml(html));

        }else {
            //回复此人
            String html = "<strong><font color=\"#5c6d94\"> "+funame+"</font>" +
                    "</strong> <font color=\"#999999\"><small>回复</small></font>" +
                    " <strong><font color=\"#5c6d94\">"+tuname+
                    "</font></strong> : "
                    +content;//回复：你好啊。
            // With replier A and target B, this gives A, then a small grey 回复, then B in blue
            // bold, then a colon and the content. Html.fromHtml turns the tags into styled spans.
            holder.reply.setText(Html.fromHtml(html));
        }

        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("reply" ,"holder.reply");
                if(replyInterface != null){
                    replyInterface.OnReplyLs(v,position);
                }
                // Posted even when no ReplyInterface is set. The key reply must match the key that
                // observers subscribe with, or the position is not received.
                LiveEventBus.get().with("reply").post(position);
            }
        }) ;

    }

    class ReplyVH extends RecyclerView.ViewHolder{
        TextView reply;
        TextView name;
        public ReplyVH(@NonNull View itemView) {
            super(itemView);
            reply = itemView.findViewById(R.id.tv_reply_to);
            name = itemView.findViewById(R.id.tv_reply_name);
        }
    }
    /**
     * Null until OnReplyClickListener is called; a later call replaces the earlier listener.
     */
    ReplyInterface replyInterface;

    public interface ReplyInterface{
        void OnReplyLs(View view, int position);
    }
    //回复借口
    public void OnReplyClickListener(ReplyInterface replyListener){
        this.replyInterface=replyListener;
    }

    @Override
    public int getItemCount() {
        return reLists.size();
    }

}
