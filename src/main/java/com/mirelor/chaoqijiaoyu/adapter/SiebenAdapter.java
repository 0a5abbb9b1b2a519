/*
 * Binds course entries of Classes.Classical to rows of item_sieben_layout. onCreateViewHolder
 * inflates a row and SiebenVH looks up its views once; onBindViewHolder then fills the cover
 * image, title, update status and price labels from the entry at that position. A tap anywhere on
 * the row container goes to the OnShowVideo callback registered through onSlideViewShowed, if one
 * is set, together with the bound position. The list is kept as the reference passed in, so the
 * caller must notify the adapter after changing it.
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

public class SiebenAdapter extends RecyclerView.Adapter<SiebenAdapter.SiebenVH> {
    private Context context;
    private List<Classes.Classical> list;
    private String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545195001476&di=c58608770dcfedf69a43df5aa3ec557d&imgtype=0&src=http%3A%2F%2Fpic-cdn.35pic.com%2F58pic%2F17%2F04%2F35%2F76a58PIC6jx_1024.jpg";

    public SiebenAdapter(Context context, List<Classes.Classical> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public SiebenVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null root drops the layout parameters declared on the item's root view,
        // so RecyclerView gives the row its default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sieben_layout, null);
        return new SiebenVH(view);
    }

    /**
     * Stays null until onSlideViewShowed is called, and row taps are ignored while it is null.
     */
    OnShowVideo onShowVideo;

    public void onSlideViewShowed(OnShowVideo onShowVideo) {
        this.onShowVideo = onShowVideo;
    }

    @Override
    public void onBindViewHolder(@NonNull SiebenVH siebenVH, final int position) {
        GlideUtil.putHttpImg(context, list.get(position).getPicture(), siebenVH.imageView);
        int is_free = list.get(position).getIs_free();
        String price = list.get(position).getPrice();
        String market_price = list.get(position).getMarket_price();
        siebenVH.title.setText(list.get(position).getTitle());
        // update_status 1 shows "updated to" followed by the progress text, 0 shows "no updates
        // yet" and 2 shows "completed". Any other value leaves msg with whatever text the recycled
        // row last had.
        if (list.get(position).getUpdate_status() == 1) {
            siebenVH.msg.setText("已经更新至" + list.get(position).getUpdate_progress());
        } else if (list.get(position).getUpdate_status() == 0) {
            siebenVH.msg.setText("暂无更新");
        } else if (list.get(position).getUpdate_status() == 2) {
            siebenVH.msg.setText("已完结");
        }
        // The row counts as free when is_free is 1 or the price string is exactly "0.00". The
        // check compares text, so "0" or "0.0" take the paid branch.
        if (is_free == 1 || price.equals("0.00")) {
            siebenVH.pay.setVisibility(View.GONE);
        } else {
            siebenVH.pay.setVisibility(View.VISIBLE);
            // The market price is shown only when it differs from the sale price as text. For
            // example, price "99.00" with market_price "199.00" shows both values.
            if (price.equals(market_price)) {
                siebenVH.pay2.setVisibility(View.GONE);
            } else {
                siebenVH.pay2.setVisibility(View.VISIBLE);
            }
            siebenVH.pay1.setText("" + price);
            String pay2 = "¥\t" + market_price;
            // The span covers the whole string, including the currency sign and the tab, so the
            // strikethrough runs across all of it.
            SpannableString spannable = SpannableUtil.TextDeleteLine(pay2, 0, pay2.length());
            siebenVH.pay2.setText(spannable);
        }
        siebenVH.pay.setVisibility(View.GONE);
        siebenVH.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onShowVideo != null) {
                    onShowVideo.onclick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds each row view once per inflated row, so rebinding a recycled row does no further
     * lookups.
     */
    class SiebenVH extends RecyclerView.ViewHolder {
        LinearLayout all;
        ImageView imageView;
        TextView title;
        TextView msg;
        TextView free; //免费和优惠券
        LinearLayout pay;
        TextView pay1;
        TextView pay2;

        public SiebenVH(@NonNull View itemView) {
            super(itemView);
            all = (LinearLayout) itemView.findViewById(R.id.ll_ret);
            imageView = (ImageView) itemView.findViewById(R.id.img_sliben);
            title = (TextView) itemView.findViewById(R.id.tv_b_title);
            msg = (TextView) itemView.findViewById(R.id.tv_b_msg);
            pay = (LinearLayout) itemView.findViewById(R.id.ll_pay);
            pay1 = (TextView) itemView.findViewById(R.id.tv_pay_1);
            pay2 = (TextView) itemView.findViewById(R.id.tv_pay_2);
        }
    }

    /**
     * Implemented by the host screen to react to row taps; position indexes the adapter's list.
     */
    public interface OnShowVideo {
        void onclick(View view, int position);
    }

}
