/*
 * Shows course items, one row per Classes.Classical, each with a cover image, a media-type tag, a
 * title, an update line and a price block. Each bind sets these views from the item at that
 * position. Prices are handled as strings and compared as text. A click anywhere on the row goes
 * to the OnBabyShowVideo listener registered through onSlideViewShowed, along with the row's
 * position.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.Classes;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.util.SpannableUtil;

import java.util.List;

public class InfantsAdapter extends RecyclerView.Adapter<InfantsAdapter.InfanVH> {
    private Context context;
    private List<Classes.Classical> list;

    public InfantsAdapter(Context context, List<Classes.Classical> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public InfanVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sieben_layout, null);
        return new InfanVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InfanVH holder, final int position) {
        // The tag is made visible on every bind. file_type 1, 2 and 3 choose the video, audio and
        // article labels; any other value leaves whatever text the tag held from the layout or an
        // earlier bind.
        holder.tag.setVisibility(View.VISIBLE);
        int file_type = list.get(position).getFile_type();
        if (file_type == 1) {
            holder.tag.setText("视频");
        } else if (file_type == 2) {
            holder.tag.setText("音频");
        } else if (file_type == 3) {
            holder.tag.setText("文章");
        }
        // The cover picture is loaded through GlideUtil with a corner value of 70.
        GlideUtil.putrollCornerImg(context, list.get(position).getPicture(), holder.imageView, 70);
        int is_free = list.get(position).getIs_free();
        final String price = list.get(position).getPrice();
        final String market_price = list.get(position).getMarket_price();
        holder.title.setText(list.get(position).getTitle());
        // update_status 1 shows the update_progress after an "updated to" prefix, 0 shows a
        // no-updates text, and 2 shows a finished text. Other values leave msg as it was.
        if (list.get(position).getUpdate_status() == 1) {
            holder.msg.setText("已经更新至" + list.get(position).getUpdate_progress());
        } else if (list.get(position).getUpdate_status() == 0) {
            holder.msg.setText("暂无更新");
        } else if (list.get(position).getUpdate_status() == 2) {
            holder.msg.setText("已完结");
        }
        // The price block is hidden when is_free is 1 or the price text equals "0.00" exactly. The
        // match is on text, so "0.0" falls to the paid branch.
        if (is_free == 1 || price.equals("0.00")) {
            holder.pay.setVisibility(View.GONE);
        } else {
            holder.pay.setVisibility(View.VISIBLE);
            // The market price view is hidden when its text equals the price text: price "99.00"
            // with market "99.00" hides it, while market "199.00" shows both.
            if (price.equals(market_price)) {
                holder.pay2.setVisibility(View.GONE);
            } else {
                holder.pay2.setVisibility(View.VISIBLE);
            }
            holder.pay1.setText("" + price);
            // A market price of "199.00" becomes "¥\t199.00". SpannableUtil.TextDeleteLine is
            // applied from index 0 to the full length of that string.
            String marketText = "¥" + "\t" + market_price;
            SpannableString span = SpannableUtil.TextDeleteLine(marketText, 0, marketText.length());
            holder.pay2.setText(span);
        }
        holder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShowVideo != null) {
                    // position is the final parameter captured at bind time, so the listener
                    // receives the index this row was bound with.
                    onShowVideo.onclick(v, position);
                }
            }
        });
    }

    /**
     * Null until onSlideViewShowed is called; clicks before then do nothing.
     */
    OnBabyShowVideo onShowVideo;

    public void onSlideViewShowed(OnBabyShowVideo onShowVideo) {
        this.onShowVideo = onShowVideo;
    }

    public interface OnBabyShowVideo {
        void onclick(View v, int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class InfanVH extends RecyclerView.ViewHolder {
        LinearLayout all;
        ImageView imageView;
        TextView title;
        TextView msg;
        LinearLayout pay;
        TextView pay1;
        TextView pay2;
        TextView free;
        TextView tag;

        public InfanVH(@NonNull View itemView) {
            super(itemView);
            all = itemView.findViewById(R.id.ll_ret);
            imageView = itemView.findViewById(R.id.img_sliben);
            title = itemView.findViewById(R.id.tv_b_title);
            msg = itemView.findViewById(R.id.tv_b_msg);
            pay = itemView.findViewById(R.id.ll_pay);
            pay1 = itemView.findViewById(R.id.tv_pay_1);
            pay2 = itemView.findViewById(R.id.tv_pay_2);
            tag = itemView.findViewById(R.id.tv_zytype);
        }
    }
}
