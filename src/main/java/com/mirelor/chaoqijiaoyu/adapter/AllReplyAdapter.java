/*
 * Binds comment entries into rows showing avatar, nickname, relative time, text and a like
 * checkbox. Each comment that has replies gets a nested ClassReplyAdapter list. A map keyed by
 * adapter position records which rows the user checks, while the checkbox state after binding
 * comes from the item's is_praise value.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.CommontList;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllReplyAdapter extends RecyclerView.Adapter<AllReplyAdapter.AtVH>{
    private Context context;
    private List<CommontList.ACList> lists;
    /**
     * Keys are adapter positions. An entry exists only while that row is checked, so containsKey
     * serves as the "liked" test.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    public AllReplyAdapter(Context context, List<CommontList.ACList> lists) {
        this.context = context;
        this.lists = lists;
    }

    @NonNull
    @Override
    public AtVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qst_layout,null);
        return new AtVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AtVH holder, final int position) {
        // Both views are reset on every bind so a recycled holder never keeps another row's
        // visibility.
        holder.reCommentOne.setVisibility(View.GONE);
        holder.like.setVisibility(View.VISIBLE);
        GlideUtil.putRollImg(context,lists.get(position).getAvatar(),holder.icon);
        holder.name.setText(lists.get(position).getNickname());
        holder.time.setText(TimeUtil.HowLongAgo(lists.get(position).getTime()));
        holder.content.setText(lists.get(position).getContent());
        int is_praise = lists.get(position).getIs_praise();
        if (map == null || !map.containsKey(position)){
            holder.like.setChecked(false);
        }else {
            holder.like.setChecked(true);
        }
        // is_praise of 1 checks the box and any other value, including 0, unchecks it. Because
        // this runs after the map check, it decides the final state.
        if(is_praise == 1){
            holder.like.setChecked(true);
        }else {
            holder.like.setChecked(false);
        }
        // Each bind replaces the previous listener, so the captured position matches the row now
        // shown. Checking adds that position to map and unchecking removes it.
        holder.like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    map.put(position,true);
                }else {
                    map.remove(position);
                }
            }
        });
        // getReply() is read with size(), so it must not be null. A fresh LinearLayoutManager and
        // ClassReplyAdapter are attached on every bind of a comment with replies.
        if(lists.get(position).getReply().size()>0){
            holder.receive.setVisibility(View.VISIBLE);
            holder.comments.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            ClassReplyAdapter adapter = new ClassReplyAdapter(lists.get(position).getReply());
            holder.comments.setLayoutManager(manager);
            holder.comments.setAdapter(adapter);
        }else {
            // A comment with an empty reply list hides the whole rl_all block.
            holder.receive.setVisibility(View.GONE);
        }
    }



    @Override
    public int getItemCount() {
        return lists.size();
    }

    class AtVH extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView name;
        TextView time;
        CheckBox like;
        TextView reCommentOne;
        TextView content;
        RecyclerView comments;
        View receive;
        public AtVH(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_cir_icon);
            name = itemView.findViewById(R.id.tv_cir_name);
            time = itemView.findViewById(R.id.tv_cir_time);
            like = itemView.findViewById(R.id.cb_likes);
            content = itemView.findViewById(R.id.tv_cir_msg);
            receive = itemView.findViewById(R.id.rl_all);
            reCommentOne = itemView.findViewById(R.id.tv_reply_x);
            comments = itemView.findViewById(R.id.rec_comments);
        }
    }
}
