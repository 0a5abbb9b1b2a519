/*
 * Binds feed posts into cards whose body depends on the post type. The body is either plain text,
 * a voice clip whose bar width scales with its length, a video preview that opens
 * SmallVideoActivity, or an image grid driven by AlbumAdapter. Each card nests a ReplyAdapter
 * list, and tapping a reply posts an EventCircle with the post id and reply id on the LiveEventBus
 * "userplay" channel. Like and audio taps go to listeners the host registers, and tapping the card
 * opens CircledetailActivity. Long-pressing the text copies it to the clipboard.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.MyInformation;
import com.mirelor.chaoqijiaoyu.eventBus.EventCircle;
import com.mirelor.chaoqijiaoyu.ui.activity.CircledetailActivity;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.videoview.SmallVideoActivity;

import java.util.List;

public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.CirVH>{
    private Context context;
    private List<MyInformation.TotalContent> actlists;
    private static final String VIDEO_URL = "http://flv2.bn.netease.com/videolib3/1611/28/GbgsL3639/SD/movie_index.m3u8";
    public CircleAdapter(Context context, List<MyInformation.TotalContent>actlists) {
        this.context = context;
        this.actlists = actlists;
    }

    @NonNull
    @Override
    public CirVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card's root proper layout params
        // from the parent, while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.circle_item_layout,parent,false);
        return new CirVH(view);
    }

    //设置循环的子点击监听
    RemainInterface remainInterface;
    public void OnCommentsListener(RemainInterface remainInterface){
        this.remainInterface = remainInterface;
    }

    /**
     * Stays null until OnLikeChoiceListener is called, and like taps are ignored while it is null.
     */
    LikeInterface likeInterface;
    public void OnLikeChoiceListener(LikeInterface likeInterface){
        this.likeInterface = likeInterface;
    }
    /**
     * Stays null until OnAudioPlayListener is called, and audio taps are ignored while it is null.
     */
    AudioInterface audioInterface;
    public void OnAudioPlayListener(AudioInterface audioInterface){
        this.audioInterface = audioInterface;
    }
    @Override
    public void onBindViewHolder(@NonNull final CirVH holder, final int position) {
        GlideUtil.putRollIcon(context,actlists.get(position).getAvatar(),holder.icon);
        holder.msg.setText(actlists.get(position).getContent().getText());
        //用户长按时间触发监听
        holder.msg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Copies the text currently shown in the TextView rather than re-reading the
                // model.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                clipboard.setText(holder.msg.getText().toString());
                ToastUtils.showToastCenter("文字已经复制到剪贴板,快去黏贴吧~");
                // Returning false leaves the long press unconsumed, so any other long-click
                // handling on the view still runs.
                return false;
            }
        });
        holder.time.setText(TimeUtil.HowLongAgo(actlists.get(position).getCreate_at()));
        holder.name.setText(actlists.get(position).getNickname());
        //获取回复
        if(actlists.get(position).getRe_list().size()>0){
            // Each bind builds a new ReplyAdapter and LinearLayoutManager for the nested list.
            // getRe_list() must be non-null because size() is called on it.
            holder.llR.setVisibility(View.VISIBLE);
            ReplyAdapter adapter = new ReplyAdapter(actlists.get(position).getRe_list());
            LinearLayoutManager manager = new LinearLayoutManager(context);
            holder.comments.setLayoutManager(manager);
            holder.comments.setAdapter(adapter);
            adapter.OnReplyClickListener(new ReplyAdapter.ReplyInterface() {
                @Override
                public void OnReplyLs(View view, int index) {
                    // index points into this post's reply list, so the event pairs the post id with that
                    // reply's reid. Tapping the second reply of a post sends that post's id with
                    // the reid at index 1.
                    LiveEventBus.get().with("userplay").post(
                            new EventCircle(actlists.get(position).getId(),
                                    actlists.get(position).getRe_list().get(index).getReid()));
                }
            });
        }else {
            holder.llR.setVisibility(View.GONE);
        }

        final int type = actlists.get(position).getType();
        //判断状态，暂时，图片、音频、视频
        //状态		1：文字，2：语音，3：视频，4：图片
        if(type == 1){
            // Every handled branch sets all three media containers, so a recycled card does not
            // show media from its previous post.
            holder.album.setVisibility(View.GONE);
            holder.rl_audio.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.GONE);
        }else if(type == 2){
            holder.album.setVisibility(View.GONE);
            holder.rl_audio.setVisibility(View.VISIBLE);
            holder.rlVideo.setVisibility(View.GONE);
            // Only the first audio entry is used for the label and the bar.
            if(actlists.get(position).getContent().getAudio().size()>0){
                holder.recording.setText("\t" + actlists.get(position).getContent().getAudio().get(0).getLenth() + "″");
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imgLong.getLayoutParams();
                // The width grows by 5 pixels per second up to 29 seconds, so 12 s gives 60 and 29
                // s gives 145. From 30 seconds on it is fixed at 175.
                if(actlists.get(position).getContent().getAudio().get(0).getLenth()<30){
                    params.width = 5*actlists.get(position).getContent().getAudio().get(0).getLenth();
                }else {
                    params.width = 175;
                }
                holder.imgLong.setLayoutParams(params);
            }
        }else if(type == 3){
            holder.album.setVisibility(View.GONE);
            holder.rl_audio.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.VISIBLE);
            // videoCount is captured so the click handler can tell whether
            // there is a video without re-reading the list.
            final int videoCount = actlists.get(position).getContent().getVideo().size();
            if(videoCount > 0){
                // Only the first video's preview image is loaded, and none is loaded when the list
                // is empty.
                GlideUtil.putHttpImg(context,actlists.get(position).getContent().getVideo().get(0).getImg(),holder.imgVdo);
            }
            holder.imgClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The play button always plays video index 0. With no videos it shows a toast
                    // instead.
                    if(videoCount > 0){
                        SmallVideoActivity.ToPlayVideo(context, actlists.get(position).getContent().getVideo().get(0).getUrl(), "视频");
                    }else {
                        ToastUtils.showToastCenter("暂无视频");
                    }
                }
            });
        }else if(type == 4){
            holder.album.setVisibility(View.VISIBLE);
            holder.rl_audio.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.GONE);
            // A three-column GridLayoutManager is set on every bind. Since AlbumAdapter caps at
            // nine images, the grid has at most three rows.
            if(actlists.get(position).getContent().getImg().size()>0){
                holder.album.setLayoutManager(new GridLayoutManager(context,3));
                AlbumAdapter albumAdapter = new AlbumAdapter(context,  actlists.get(position).getContent().getImg());
                holder.album.setAdapter(albumAdapter);
            }
        }

        //判断是是否点赞
        final int is_Like = actlists.get(position).getIs_suppot();
        // is_suppot of 1 checks the box and any other value unchecks it. setChecked does not fire
        // the OnClickListener, so binding never reports a like.
        if(is_Like == 1){
            holder.like.setChecked(true);
        }else {
            holder.like.setChecked(false);
        }
        holder.all_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CircledetailActivity.stateOnDetails(context,actlists.get(position).getId());
            }
        });
        // The checkbox still toggles itself when tapped. The listener only receives the view and
        // position, so unless the host updates is_suppot, the next bind restores the old state.
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(likeInterface != null){
                    likeInterface.onCHoice(view,position);
                }
            }
        });
        // Audio taps are taken on the whole rl_audio block and reported with the adapter position
        // captured at bind time.
        holder.rl_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(audioInterface != null){
                    audioInterface.onListen(view,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return actlists.size();
    }

    class CirVH extends RecyclerView.ViewHolder{
        View all_view;
        ImageView icon;
        RecyclerView comments;
        TextView name,time,msg,recording;
        RecyclerView album;
        ImageView com,imgLong,imgVdo,imgClick;
        CheckBox like;
        View rl_audio, ll_audio_click;
        RelativeLayout llR, rlVideo;
        public CirVH(@NonNull View itemView) {
            super(itemView);
            all_view = itemView.findViewById(R.id.all_view);
            icon = itemView.findViewById(R.id.img_cir_icon);
            name = itemView.findViewById(R.id.tv_cir_name);
            time = itemView.findViewById(R.id.tv_cir_time);
            msg = itemView.findViewById(R.id.tv_cir_msg);
            album = itemView.findViewById(R.id.rc_cir_album);
            rl_audio = itemView.findViewById(R.id.rl_audio);
            recording = itemView.findViewById(R.id.tv_cir_record);
            imgLong = itemView.findViewById(R.id.img_long);
            like = itemView.findViewById(R.id.cb_cir_like);
            com = itemView.findViewById(R.id.img_cir_pl);
            llR = itemView.findViewById(R.id.ll_ll_cier);
            comments = itemView.findViewById(R.id.rec_replies);
            rlVideo = itemView.findViewById(R.id.rl_video_show);
            imgVdo = itemView.findViewById(R.id.img_video_preview);
            imgClick = itemView.findViewById(R.id.img_video_play);
            ll_audio_click = itemView.findViewById(R.id.ll_audio_click);


        }
    }

    public interface RemainInterface{
        void onClick(View view, int position);
    }

    /**
     * position is the adapter position captured when the card was bound.
     */
    public interface LikeInterface{
        void onCHoice(View view, int position);
    }
    public interface AudioInterface{
        void onListen(View view, int position);
    }

    //设置图片文字的
    public void setDrawableL(Context context,TextView textView,int res,int width,int height){
        // setBounds is required because setCompoundDrawables uses the drawable's own bounds, and a
        // freshly loaded drawable has empty bounds that would draw nothing.
        Drawable img =context.getResources().getDrawable(res);
        img.setBounds(0,0,width,height);
        textView.setCompoundDrawables(img,null,null,null);

    }

}
