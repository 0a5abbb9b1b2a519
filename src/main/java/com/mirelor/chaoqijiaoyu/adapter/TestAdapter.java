/*
 * Renders each string in the list as a reply line in item_reply_layout, prefixed with two fixed
 * bold names; there is one row per entry.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;

import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestVH> {
    private List<String> list;

    public TestAdapter(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public TestVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reply_layout, null);
        return new TestVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TestVH testVH, int position) {
        // The names are fixed, and only the text after the colon comes from the list.
        // Html.fromHtml turns the strong tags into bold spans.
        String html = "<strong>Tom</strong> " + "回复 " + "<strong>Jerry</strong>" + " : " + list.get(position);
        testVH.reply.setText(Html.fromHtml(html));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TestVH extends RecyclerView.ViewHolder {
        TextView reply;
        public TestVH(@NonNull View itemView) {
            super(itemView);
            reply = (TextView) itemView.findViewById(R.id.tv_reply_to);

        }
    }
}
