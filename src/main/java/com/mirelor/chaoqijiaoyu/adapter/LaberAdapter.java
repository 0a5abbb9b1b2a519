/*
 * Shows tag items, one row per Laber, each with an image loaded from its picture and its title.
 * The context and list come from the constructor and are read on every bind. Clicking a row
 * reports the view and its position to the LaberInterface set through OnLaberClickListener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.Laber;

import java.util.List;

public class LaberAdapter extends RecyclerView.Adapter<LaberAdapter.LaberVH> {
    private List<Laber> labers;
    private Context context;

    public LaberAdapter(Context context, List<Laber> labers) {
        this.context = context;
        this.labers = labers;
    }

    @NonNull
    @Override
    public LaberVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.laber_item, null);
        return new LaberVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LaberVH holder, final int position) {
        // The guard skips binding when position is at or past the list's end. This can happen if
        // the list shrinks before the adapter is notified.
        if (position < labers.size()) {
            holder.all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (laberInterface != null) {
                        laberInterface.OnClick(v, position);
                    }
                }
            });

            RequestOptions options=new RequestOptions().centerCrop().placeholder(R.mipmap.touxiang)
                    .error(R.mipmap.touxiang)
                    .fallback(R.mipmap.touxiang);
            // Glide loads the item's picture into head, scaled with centerInside.
            Glide.with(context).load(labers.get(position).getPicture()).apply(new RequestOptions().centerInside()).into(holder.head);
            holder.labername.setText(labers.get(position).getTitle());
        }
    }

    /**
     * Null until OnLaberClickListener is called; a click before then does nothing.
     */
    LaberInterface laberInterface;

    public void OnLaberClickListener(LaberInterface laberInterface) {
        this.laberInterface = laberInterface;
    }

    public interface LaberInterface {
        void OnClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        return labers.size();
    }

    class LaberVH extends RecyclerView.ViewHolder {
        View  all;
        ImageView head;
        TextView labername;

        public LaberVH(@NonNull View itemView) {
            super(itemView);
            all = itemView.findViewById(R.id.ll_all);
            head = itemView.findViewById(R.id.img_head);
            labername = itemView.findViewById(R.id.tv_foot);
        }
    }
}
