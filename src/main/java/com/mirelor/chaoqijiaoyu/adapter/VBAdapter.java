/*
 * Fills item_directory rows from a list of strings, but uses only the list size. Every row loads
 * the same fixed image address through GlideUtil.putrollCornerImg with the value 25. The title,
 * fee and count views are found but not set here. Taps on the play icon are passed, with the row
 * position, to the OnExtraVideo callback registered through OnExtraClickListener.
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
import com.mirelor.chaoqijiaoyu.util.GlideUtil;

import java.util.List;

public class VBAdapter extends RecyclerView.Adapter<VBAdapter.VBHolder> {
    private Context context;
    private List<String> list;
    /**
     * The same address is loaded for every row, whatever the list holds.
     */
    private String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545369078727&di=d281cefe1d3e71ba6adb90f299f78c09&imgtype=0&src=http%3A%2F%2Fbos.pgzs.com%2Frbpiczy%2FWallpaper%2F2011%2F10%2F18%2F7f05162cf7bf4419a51464429438faaa-5.jpg";

    public VBAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VBHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_directory, null);
        return new VBHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VBHolder vBHolder, final int position) {
        GlideUtil.putrollCornerImg(context, url, vBHolder.img, 25);
        // Only the click ImageView responds to taps; tapping elsewhere on the row does nothing
        // here.
        vBHolder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onExtraVideo != null) {
                    onExtraVideo.onExtraCLick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VBHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView click;
        TextView title;
        TextView much;   //是否收费
        TextView num;

        public VBHolder(@NonNull View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img_class_icon);
            click = (ImageView) itemView.findViewById(R.id.img_bf);
            title = (TextView) itemView.findViewById(R.id.tv_class_name);
            much = (TextView) itemView.findViewById(R.id.tv_video_type);
            num = (TextView) itemView.findViewById(R.id.tv_extra);
        }
    }

    public interface OnExtraVideo {
        void onExtraCLick(View view, int position);
    }


    /**
     * Stays null until OnExtraClickListener is called, and taps are dropped while it is null.
     */
    OnExtraVideo onExtraVideo;

    public void OnExtraClickListener(OnExtraVideo onExtraVideo) {
        this.onExtraVideo = onExtraVideo;
    }
}
