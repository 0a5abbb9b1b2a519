/*
 * Renders course entries as rows with a rounded cover, title, lesson count and a price block. The
 * price block appears only for paid courses. It shows the sale price and, when that differs, the
 * market price struck through by SpannableUtil.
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

public class BuyAdapter extends RecyclerView.Adapter<BuyAdapter.BuyVH>{
    private Context context;
    private List<Classes.Classical> list;

    public BuyAdapter(Context context, List<Classes.Classical>list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BuyVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sieben_layout,null);
        return new BuyVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BuyVH holder, int position) {
        // The value 70 is the corner radius handed to GlideUtil for the cover.
        GlideUtil.putrollCornerImg(context,list.get(position).getPicture(),holder.imageView,70);
        int is_free = list.get(position).getIs_free();
        String price = list.get(position).getPrice();
        String marketprice = list.get(position).getMarket_price();
        holder.title.setText(list.get(position).getTitle());
        // An update_progress of 12 produces the label "共12课".
        holder.msg.setText("共" + list.get(position).getUpdate_progress()+"课");
        // A course counts as paid only when is_free is not 1 and price is not exactly the string
        // "0.00". A price of "0" or "0.0" would still show the block. price must be non-null
        // because equals is called on it.
        if(is_free != 1 && !price.equals("0.00")){
            holder.pay.setVisibility(View.VISIBLE);
            // The comparison is on strings, so "99.00" against "99.00" hides the struck price.
            // "99" against "99.00" shows both prices.
            if(price.equals(marketprice)){
                holder.pay2.setVisibility(View.GONE);
            }else {
                holder.pay2.setVisibility(View.VISIBLE);
            }
            holder.pay1.setText("¥\t" + price);
            // The strike runs from index 0 to the full length, so it covers the currency sign and
            // tab as well as the number.
            String deletes = "¥\t" +marketprice;
            SpannableString ss = SpannableUtil.TextDeleteLine(deletes, 0, deletes.length());
            holder.pay2.setText(ss);
        }else {
            holder.pay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BuyVH extends RecyclerView.ViewHolder{
        LinearLayout all;
        ImageView imageView;
        TextView title, msg, pay1,pay2,free;
        LinearLayout pay;
        public BuyVH(@NonNull View itemView) {
            super(itemView);
            all = itemView.findViewById(R.id.ll_ret);
            imageView = itemView.findViewById(R.id.img_sliben);
            title = itemView.findViewById(R.id.tv_b_title);
            msg = itemView.findViewById(R.id.tv_b_msg);
            pay = itemView.findViewById(R.id.ll_pay);
            pay1 = itemView.findViewById(R.id.tv_pay_1);
            pay2 = itemView.findViewById(R.id.tv_pay_2);
        }
    }
}
