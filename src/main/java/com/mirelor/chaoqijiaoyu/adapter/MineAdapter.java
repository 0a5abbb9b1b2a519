/*
 * Lists a fixed array of strings as tappable rows with a divider under each, and hides the divider
 * below the last row. Taps go to the listener set through OnMainClick, along with the row
 * position.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.MineVH> {

    private String[] strings;
    OnLineClick onLineClick;

    public MineAdapter(String[] strings) {
        this.strings = strings;
    }

    /**
     * Replaces any earlier listener; until one is set, taps do nothing.
     */
    public void OnMainClick(OnLineClick onLineClick) {
        this.onLineClick = onLineClick;
    }

    @NonNull
    @Override
    public MineVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_wode_layout, null);
        return new MineVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineVH mineVH, final int position) {

        // The row count is the array length, so each position maps to exactly one string.
        mineVH.tv.setText(strings[position]);
        mineVH.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLineClick != null) {
                    onLineClick.onItemC(view, position);
                }
            }
        });
        // With 4 strings, position 3 hides the line and positions 0–2 show it. Both branches are
        // needed because a recycled row keeps its previous visibility.
        if (position == getItemCount() - 1) {
            mineVH.line.setVisibility(View.GONE);
        } else {
            mineVH.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return strings.length;
    }

    public interface OnLineClick {
        void onItemC(View view, int position);
    }

    class MineVH extends RecyclerView.ViewHolder {
        RelativeLayout rl;
        TextView tv;
        View line;

        public MineVH(@NonNull View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl_shows);
            tv = itemView.findViewById(R.id.tv_top);
            line = itemView.findViewById(R.id.view_line);
        }
    }
}
