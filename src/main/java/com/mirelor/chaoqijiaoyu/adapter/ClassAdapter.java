/*
 * Shows course cards with a cover image, title and online learner count. Each card gets a colored
 * corner tag and a height chosen from the item's type. When attached to a GridLayoutManager, the
 * adapter installs a span lookup so an odd last card fills its row. Card taps are forwarded to the
 * listener set through OnItemClicked.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.Hotlesson;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;

import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.NormalVH> {
    private Context context;
    private List<Hotlesson> list;
    /**
     * Stays null until OnItemClicked is called, and taps are ignored while it is null.
     */
    OnRlClick onRlClick;
    /**
     * Overwritten on every bind, so it only holds the image_set of the most recently bound item,
     * not of any particular row.
     */
    private int kType;
    private String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545126345600&di=93687064e7c4c024ca2023153ec3758b&imgtype=0&src=http%3A%2F%2Fimg18.3lian.com%2Fd%2Ffile%2F201711%2F29%2Fe70e53581c919129a9501c0b440cd112.png";
    public ClassAdapter(Context context, List<Hotlesson> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public NormalVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classroom_layout,null);
        return new NormalVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NormalVH holder, final int position) {
        kType = list.get(position).getImage_set();
        GlideUtil.putHttpImg(context,list.get(position).getPicture(),holder.imgBig);
        holder.title.setText(""+list.get(position).getTitle());
        // A study_count of 30 shows as "30人在线学习".
        holder.num.setText(list.get(position).getStudy_count() + "人在线学习");
        holder.allnck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onRlClick != null){
                    onRlClick.onclick(view,position);
                }
                int file_type = list.get(position).getFile_type();
            }
        });
        // The cast requires ll_view's parent to be a RelativeLayout, or a ClassCastException is
        // thrown. The params object is edited in place by the branches below.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ll_view.getLayoutParams();

        int type = list.get(position).getType();
        // getDimension returns pixels for the current screen and the cast truncates them. Untagged
        // type 0 cards use the x327 height, and tagged cards use x333.
        if(type == 0){
            holder.imgSmall.setVisibility(View.GONE);
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.x327);
        }else if(type == 1){
            holder.imgSmall.setVisibility(View.VISIBLE);
            holder.imgSmall.setBackgroundResource(R.drawable.bg_trapezoidal_green);
            holder.imgSmall.setText("精品");
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.x333);
        }else if(type == 2){
            holder.imgSmall.setVisibility(View.VISIBLE);
            holder.imgSmall.setBackgroundResource(R.drawable.bg_trapezoidal_red);
            holder.imgSmall.setText("试听");
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.x333);
        }else if(type == 3){
            holder.imgSmall.setVisibility(View.VISIBLE);
            holder.imgSmall.setBackgroundResource(R.drawable.bg_trapezoidal_blue);
            holder.imgSmall.setText("限免");
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.x333);
        }
        // Setting the params back is what requests a relayout after the height was changed in
        // place.
        holder.ll_view.setLayoutParams(layoutParams);
    }

    public void OnItemClicked(OnRlClick onRlClick){
        this.onRlClick = onRlClick;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The lookup is installed only if a layout manager is already set when the adapter is
        // attached. A manager set afterwards gets no lookup.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            //setSpanSizeLookup实现了网格布局的局部跨列操作
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // With 5 items, position 4 is last and 5 is odd, so it takes 2 spans and all
                // others take 1. Two spans fill a whole row only when the grid has two columns.
                @Override
                public int getSpanSize(int position) {
                    /*当最后一个条目是总条目的奇数时，最后一个条目单独占一行*/
                    return (position == list.size()-1) && (getItemCount()%2==1) ? 2 : 1;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class NormalVH extends RecyclerView.ViewHolder{
        RelativeLayout allnck;
        ImageView imgBig;
        TextView imgSmall;
        TextView title,num;
        View ll_view;

        public NormalVH(@NonNull View itemView) {
            super(itemView);
            imgBig = itemView.findViewById(R.id.img_bck);
            imgSmall = itemView.findViewById(R.id.img_tags);
            title = itemView.findViewById(R.id.tv_title);
            num = itemView.findViewById(R.id.tv_per_num);
            allnck = itemView.findViewById(R.id.rl_allnck);
            ll_view = itemView.findViewById(R.id.ll_view);
        }
    }

    /**
     * position is the adapter position captured when the card was bound.
     */
    public interface OnRlClick{
        void onclick(View view,int position);
    }
}
