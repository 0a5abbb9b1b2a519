/*
 * Displays course cards: a picture loaded through GlideUtil, a tag ribbon chosen by the course
 * type, the title and a count of learners online. The Context passed in is used both to inflate
 * rows and to load images. Taps on the card area go to the listener set through OnItemClicked,
 * with the position the row was bound to.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.Classes;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;

import java.util.List;

public class MorcAdapter extends RecyclerView.Adapter<MorcAdapter.MorcVH> {

    private Context context;
    private List<Classes.Classical> list;
    OnRlClick onRlClick;
    private String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545126345600&di=93687064e7c4c024ca2023153ec3758b&imgtype=0&src=http%3A%2F%2Fimg18.3lian.com%2Fd%2Ffile%2F201711%2F29%2Fe70e53581c919129a9501c0b440cd112.png";

    public MorcAdapter(Context context, List<Classes.Classical> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MorcVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.more_classes_item, null);
        return new MorcVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MorcVH morcVH, final int position) {
        // The image is requested again on every bind because the same view is reused for different
        // positions.
        GlideUtil.putHttpImg(context, list.get(position).getPiiic(), morcVH.imgBig);

        morcVH.allnck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRlClick != null) {
                    onRlClick.onclick(view, position);
                }

            }
        });
        int type = list.get(position).getType();
        // Type 0 clears both the background and the tag text. Types other than 0–3 leave both
        // from the previous binding.
        if (type == 0) {
            morcVH.imgSmall.setBackgroundColor(0);
            morcVH.imgSmall.setText("");
        } else if (type == 1) {
            morcVH.imgSmall.setBackgroundResource(R.drawable.bg_trapezoidal_green);
            morcVH.imgSmall.setText("精品");
        } else if (type == 2) {
            morcVH.imgSmall.setBackgroundResource(R.drawable.bg_trapezoidal_red);
            morcVH.imgSmall.setText("试听");
        } else if (type == 3) {
            morcVH.imgSmall.setBackgroundResource(R.drawable.bg_trapezoidal_blue);
            morcVH.imgSmall.setText("限免");
        }
        morcVH.title.setText(list.get(position).getTitle() + "");
        // study_count is followed by 人在线学习, so 30 shows as "30人在线学习".
        morcVH.num.setText(list.get(position).getStudy_count() + "人在线学习");

    }

    /**
     * Replaces any earlier listener; with none set, taps are ignored.
     */
    public void OnItemClicked(OnRlClick onRlClick) {
        this.onRlClick = onRlClick;
    }

    public interface OnRlClick {
        void onclick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the number of cards.
        return list.size();
    }

    class MorcVH extends RecyclerView.ViewHolder {
        ImageView imgBig;
        TextView imgSmall, title, num;
        RelativeLayout allnck;

        public MorcVH(@NonNull View itemView) {
            super(itemView);
            imgBig = itemView.findViewById(R.id.img_bck);
            imgSmall = itemView.findViewById(R.id.img_tags);
            title = itemView.findViewById(R.id.tv_title);
            num = itemView.findViewById(R.id.tv_per_num);
            allnck = itemView.findViewById(R.id.rl_allnck);

        }
    }
}
