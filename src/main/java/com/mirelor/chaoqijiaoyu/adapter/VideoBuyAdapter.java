/*
 * Lists VideoMsg.CateLogInfo catalog entries as item_directory rows, each with a cover, title, fee
 * label, learner count and watched-percentage bar. The type flag set at construction picks which
 * of two sections, llBefore or llAfter, is visible in every row. Taps on the play icon go, with
 * the bound position, to the OnVideoPlayerInterface registered through OnVideoPlayingListener.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.newbean.VideoMsg;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.view.StripTypeProgressBar;

import java.util.List;

public class VideoBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<VideoMsg.CateLogInfo> list;
    /**
     * When true, llAfter is shown and llBefore hidden; when false, the reverse. It applies to all
     * rows and is set only in the constructors.
     */
    private boolean type;
    /**
     * Set only by the four-argument constructor; the three-argument constructor leaves it null.
     */
    String icon;

    public VideoBuyAdapter(Context context, List<VideoMsg.CateLogInfo> list, boolean type, String icon) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.icon = icon;
    }

    public VideoBuyAdapter(Context context, List<VideoMsg.CateLogInfo> list, boolean type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false keeps the item root's layout parameters,
        // unlike inflating with a null root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_directory, viewGroup, false);
        return new VBHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder always returns a VBHolder, so this cast holds for every row.
        VBHolder vbHolder = (VBHolder) viewHolder;
        if (type) {
            vbHolder.llBefore.setVisibility(View.GONE);
            vbHolder.llAfter.setVisibility(View.VISIBLE);
        } else {
            vbHolder.llBefore.setVisibility(View.VISIBLE);
            vbHolder.llAfter.setVisibility(View.GONE);
        }
        // is_free 0 shows "paid", and any other value shows "free".
        if (list.get(position).getIs_free() == 0) {
            vbHolder.much.setText("收费");
        } else {
            vbHolder.much.setText("免费");
        }

        vbHolder.title.setText(list.get(position).getHour_name());
        GlideUtil.putrollCornerImg(context, list.get(position).getPicture(), vbHolder.img, 11);
        vbHolder.num.setText(list.get(position).getStudy_count() + "人在学");
        // A zero total time would divide by zero in the else branch, so this case shows 0%
        // instead.
        if (list.get(position).getTotal_time() == 0) {
            vbHolder.progressBar.setAnimProgress(0);
            vbHolder.percentText.setText("0%");
        } else {
            // Uses integer math with the multiplication done first. For example, watch_at 45 and
            // total_time 120 give 4500 / 120 = 37, shown as "37%". The fraction is dropped rather
            // than rounded, and a watch_at above total_time gives more than 100. The product stays
            // within int range only while watch_at is below about 21.4 million.
            int percent = list.get(position).getWatch_at() * 100 / list.get(position).getTotal_time();
            vbHolder.progressBar.setAnimProgress(percent);
            vbHolder.percentText.setText(percent + "%");
        }
        vbHolder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onVideoPlayerInterface != null) {
                    onVideoPlayerInterface.onItClick(view, position);
                }
            }
        });
    }

    /**
     * Differs from VBAdapter's holder of the same name by also finding both sections, the
     * StripTypeProgressBar and the percentage text. llBefore and llAfter are plain Views because
     * only their visibility is changed.
     */
    class VBHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView click;
        TextView title;
        TextView much;   //是否收费
        TextView num;

        View llBefore;

        View llAfter;
        StripTypeProgressBar progressBar;
        TextView percentText;

        public VBHolder(@NonNull View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img_class_icon);
            click = (ImageView) itemView.findViewById(R.id.img_bf);
            title = (TextView) itemView.findViewById(R.id.tv_class_name);
            llBefore = itemView.findViewById(R.id.ll_before);
            much = (TextView) itemView.findViewById(R.id.tv_video_type);
            num = (TextView) itemView.findViewById(R.id.tv_extra);
            llAfter = itemView.findViewById(R.id.ll_after);
            progressBar = (StripTypeProgressBar) itemView.findViewById(R.id.progress);
            percentText = (TextView) itemView.findViewById(R.id.tv_p_text);
        }
    }

    /**
     * Stays null until OnVideoPlayingListener is called, and taps are ignored while it is null.
     */
    OnVideoPlayerInterface onVideoPlayerInterface;

    public void OnVideoPlayingListener(OnVideoPlayerInterface onVideoPlayerInterface) {
        this.onVideoPlayerInterface = onVideoPlayerInterface;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnVideoPlayerInterface {
        void onItClick(View view, int position);
    }
}
