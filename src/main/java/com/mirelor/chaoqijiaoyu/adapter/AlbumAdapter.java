/*
 * Shows up to nine image thumbnails from a list of URL strings, each loaded with rounded corners
 * through GlideUtil. Each bind wraps the whole list into FileBeans, so tapping any thumbnail opens
 * RealQzoneActivity with every image and the tapped index.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.qzone.FileBeans;
import com.mirelor.chaoqijiaoyu.qzone.RealQzoneActivity;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumVH> {
    private Context context;
    private List<String> list;
    private String url = "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3920193559,2956617710&fm=26&gp=0.jpg";
    public AlbumAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public AlbumVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic,null);
        return new AlbumVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumVH holder, final int position) {
        // The value 18 is the corner radius passed to GlideUtil. list.get(position) stays in range
        // because getItemCount never returns more than list.size().
        GlideUtil.putrollCornerImg(context,list.get(position),holder.image,18);
        // The bean list is rebuilt on every bind and covers every URL, not only the nine shown.
        // With 12 URLs, tapping cell 2 passes 12 beans with ids "0" to "11" and index 2.
        final List<FileBeans> fileBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            fileBeans.add(new FileBeans(""+i,false,list.get(i)));
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RealQzoneActivity.start(context,position, fileBeans);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the grid at nine cells. 12 URLs give 9 cells, 4 give 4, and an empty list gives
        // none.
        return list.size()<9?list.size():9;
    }

    class AlbumVH extends RecyclerView.ViewHolder{
        ImageView image;

        public AlbumVH(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_alb_pic);
        }
    }
}
