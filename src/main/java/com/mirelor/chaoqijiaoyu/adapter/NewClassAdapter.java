/*
 * Adapts a list of strings to RecyclerView rows, each inflated from view_new_classes, and reports
 * the list size as the item count. Each bound row makes its 'more' text open MoreClassesActivity
 * with MORE_TYPE set to 1. The nested list field recNew is found by id but is given no adapter in
 * this class. The holder constructor locates views through ButterKnife, so binding happens once
 * per holder rather than on every bind.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.ui.activity.MoreClassesActivity;
import com.mirelor.chaoqijiaoyu.util.AppUtils;
import com.mirelor.chaoqijiaoyu.util.BitmapUtil;
import com.mirelor.chaoqijiaoyu.util.Utils;

import java.util.List;

public class NewClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> list;

    public NewClassAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The layout is inflated with no parent, so the root element's layout_ attributes are not
        // turned into layout params.
        return new NewClsVH(LayoutInflater.from(context).inflate(R.layout.view_new_classes, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        NewClsVH holder = (NewClsVH) viewHolder;
        // A fresh listener is set on every bind and replaces the one left from the holder's
        // previous position. The position it uses is the one captured at bind time.
        holder.tvNewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Utils.getHtmlData(list.get(position));
               TextUtils.isEmpty(list.get(position));
               AppUtils.isAppInstalled(context,list.get(position));
               // The intent carries only MORE_TYPE = 1, so the row's string never reaches
               // MoreClassesActivity, and every row opens the same screen.
               context.startActivity(new Intent(context, MoreClassesActivity.class).putExtra(MoreClassesActivity.MORE_TYPE, 1));
               BitmapUtil.bytes2Bitmap(new byte[2]);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class NewClsVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_new_more)
        TextView tvNewMore;
        @BindView(R.id.rec_new)
        RecyclerView recNew;

        public NewClsVH(@NonNull View itemView) {
            super(itemView);
            // Binds tvNewMore and recNew by id. If an id is missing from the layout, this throws
            // when the holder is created.
            ButterKnife.bind(this,itemView);
        }
    }
}
