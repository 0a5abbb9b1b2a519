/*
 * Shows message rows with an icon, title, content, send time and an unread mark, inside a
 * swipeable layout whose hidden button deletes the message. Two optional listeners are registered
 * separately: one for the delete button and one for taps on the row. A row tap marks the message
 * read in the shared list before its listener runs. Deleting is left to the delete listener, which
 * can call removeitem to drop the entry.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.MsgListBean;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.view.SwipeMenuLayout;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgHolder> {
    private Context context;
    private List<MsgListBean.AllRListItem> msgList;
    OnDeleteFace onDeleteFace;
    OnMsgInterface onMsgInterface;

    public MsgAdapter(Context context, List<MsgListBean.AllRListItem> msgList) {
        this.context = context;
        this.msgList = msgList;
    }

    @NonNull
    @Override
    public MsgHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg, viewGroup, false);
        return new MsgHolder(view);
    }

    /**
     * Removes from the same list the adapter was given, so the caller's list shrinks too, then
     * rebinds all rows. The position must be in range or List.remove throws.
     */
    public void removeitem(int position) {
        msgList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Only one listener of each kind is kept; a later call replaces the earlier one.
     */
    public void OnDeleteListener(OnDeleteFace onDeleteFace) {
        this.onDeleteFace = onDeleteFace;
    }

    public interface OnDeleteFace {
        void onClick(View view, int position);

    }

    public void OnMsgClickListener(OnMsgInterface onMsgInterface) {
        this.onMsgInterface = onMsgInterface;
    }

    public interface OnMsgInterface {
        void onClick(View view, int position);

    }

    @Override
    public void onBindViewHolder(@NonNull final MsgHolder msgHolder, final int position) {
        GlideUtil.putRollImg(context, msgList.get(position).getPicture(), msgHolder.icon);
        msgHolder.name.setText(msgList.get(position).getTitle());
        msgHolder.msg.setText(msgList.get(position).getContent());
        msgHolder.time.setText(msgList.get(position).getSend_time());
        // An is_read of 0 means unread and shows the mark; any other value hides it. Both branches
        // are set because rows are recycled.
        if (msgList.get(position).getIs_read() == 0) {
            msgHolder.round.setVisibility(View.VISIBLE);
        } else {
            msgHolder.round.setVisibility(View.GONE);
        }

        msgHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapses the swipe menu before handing the position to the delete listener, so
                // the row is closed whatever the listener then does.
                msgHolder.swift.quickClose();
                if (onDeleteFace != null) {
                    onDeleteFace.onClick(view, position);
                }

            }
        });
        msgHolder.rlmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting is_read to 1 on the shared item and rebinding this position hides the
                // unread mark before the tap is forwarded.
                msgList.get(position).setIs_read(1);
                notifyItemChanged(position);
                if (onMsgInterface != null) {
                    onMsgInterface.onClick(view, position);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    class MsgHolder extends RecyclerView.ViewHolder {
        SwipeMenuLayout swift;
        ImageView icon;
        RoundedImageView round;
        TextView name, msg, time;
        Button btn;
        RelativeLayout rlmsg;

        public MsgHolder(@NonNull View itemView) {
            super(itemView);
            swift = itemView.findViewById(R.id.swift);
            icon = itemView.findViewById(R.id.msg_img);
            round = itemView.findViewById(R.id.msg_mark);
            name = itemView.findViewById(R.id.msg_title);
            msg = itemView.findViewById(R.id.msg_status);
            time = itemView.findViewById(R.id.msg_time);
            btn = itemView.findViewById(R.id.btnDelete);
            rlmsg = itemView.findViewById(R.id.rl_item_msg);
        }
    }
}
