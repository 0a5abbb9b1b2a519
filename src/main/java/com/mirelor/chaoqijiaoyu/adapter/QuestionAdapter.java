/*
 * Renders question posts with avatar, nickname, relative time, like state, content and an optional
 * nested list of replies. When replies exist, each bind rebuilds the reply list with a new
 * TreplyAdapter and LinearLayoutManager; otherwise it hides the reply area. Like taps are not
 * handled here. They go, with the row position, to the LikeAdapterInterface registered through
 * OnLickAdapterClickListener. That field is read at click time, so the callback may be registered
 * before or after rows are bound.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.newbean.RqAskLists;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QVH> {
        private String url = "https://timgsa.baidu.com/timg?image&" +
                "quality=80&size=b9999_10000&sec=1545369078727&di=d" +
                "281cefe1d3e71ba6adb90f299f78c09&imgtype=0&src=http%" +
                "3A%2F%2Fbos.pgzs.com%2Frbpiczy%2FWallpaper%2F2011%" +
                "2F10%2F18%2F7f05162cf7bf4419a51464429438faaa-5.jpg";
    private Context context;
    private List<RqAskLists.OtkItem> list;

    public QuestionAdapter(Context context, List<RqAskLists.OtkItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public QVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root element's layout_ attributes are not applied as
        // layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_qst_layout, null);
        return new QVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull QVH qvh, int position) {
        GlideUtil.putRollImg(context,list.get(position).getAvatar(),qvh.icon);
        qvh.name.setText(""+ list.get(position).getNickname());
        qvh.time.setText(TimeUtil.HowLongAgo(list.get(position).getTime()));
        // The checked state is set in both branches so that a recycled holder never keeps the
        // previous row's like. Only the value 1 counts as liked, and 0 or any other value leaves
        // the box unchecked.
        if(list.get(position).getIs_praise() == 1){
            qvh.cb.setChecked(true);
        }else {
            qvh.cb.setChecked(false);
        }
        qvh.msg.setText(list.get(position).getContent());//动态
        //无回复评论时隐藏回复区域

        if(list.get(position).getReply().size() > 0){
            qvh.replyAll.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on each bind that has replies, so a
            // recycled nested list always shows the current item's replies.
            qvh.reply.setLayoutManager(new LinearLayoutManager(context));
            qvh.reply.setAdapter(new TreplyAdapter(context,list.get(position).getReply()));
        }else {
            qvh.replyAll.setVisibility(View.GONE);
        }
        //对CB进行监听
        qvh.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(likeAdapterInterface != null){
                    likeAdapterInterface.OnLikeIt(v,position);
                }
            }
        });
    }
    /**
     * Null until OnLickAdapterClickListener is called, and the null check in the click handler
     * makes taps do nothing until then.
     */
    LikeAdapterInterface likeAdapterInterface;
    // 做为点赞回调的借口
    public interface LikeAdapterInterface{
        void OnLikeIt(View view,int position);
    }
    //点赞借口
    public void OnLickAdapterClickListener(LikeAdapterInterface likeAdapterInterface){
        this.likeAdapterInterface = likeAdapterInterface;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    class QVH extends RecyclerView.ViewHolder{
        ImageView icon;//头像
        TextView name;//名字
        TextView time;//多久以前
        CheckBox cb;//点赞
        TextView msg;//显示动态
        RelativeLayout replyAll;//带有三角的回复背景
        RecyclerView reply;//回复（评论列表）

        public QVH(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_cir_icon);
            name = itemView.findViewById(R.id.tv_cir_name);
            time = itemView.findViewById(R.id.tv_cir_time);
            cb = itemView.findViewById(R.id.cb_likes);
            msg = itemView.findViewById(R.id.tv_cir_msg);
            replyAll = itemView.findViewById(R.id.rl_all);
            reply = itemView.findViewById(R.id.rec_comments);
        }
    }


}
