/*
 * Shows four application cards. Each card takes its icon, background and title from the arrays in
 * this class, and its return cycle and deposit from the lists passed to the constructor, matched
 * by index. The row count comes from titles, not from those lists. Clicking a card passes the view
 * and position to the RelativeInteface set through OnApplyItemClickedListener. onBindViewHolder is
 * marked as requiring API level 21.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;

import java.util.List;

public class JoinAdapter extends RecyclerView.Adapter<JoinAdapter.JoinVH> {
    private Context context;
    private List<String> cycles;
    private List<Integer> deposits;
    /**
     * titles, icons and backgrounds are parallel arrays, so index 0 in each describes the same
     * card. They must keep the same length and order.
     */
    private String[] titles = new String[]{"申请城市合伙人", "申请区域合伙人", "申请代理商", "申请分销商"};
    private int[] icons = new int[]{R.mipmap.sqjm_content_icon_schhr, R.mipmap.sqjm_content_icon_qxhhr, R.mipmap.sqjm_content_icon_dls, R.mipmap.sqjm_content_icon_fxs};
    private int[] backgrounds = new int[]{R.drawable.bg_change_1, R.drawable.bg_change_2, R.drawable.bg_change_3, R.drawable.bg_change_4};

    public JoinAdapter(Context context, List<String> cycles, List<Integer> deposits) {
        this.context = context;
        this.cycles = cycles;
        this.deposits = deposits;
    }

    /**
     * Unlike the three-argument constructor, this one leaves context unset.
     */
    public JoinAdapter(List<String> cycles, List<Integer> deposits) {
        this.cycles = cycles;
        this.deposits = deposits;
    }

    @NonNull
    @Override
    public JoinVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_layout, parent, false);
        return new JoinVH(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull JoinVH holder, final int position) {
        // The arrays hold 4 entries and position runs from 0 to 3, so cycles and deposits need at
        // least 4 elements.
        GlideUtil.putLocalImg(context, icons[position], holder.img);
        holder.rl.setBackgroundResource(backgrounds[position]);
        holder.title.setText(titles[position]);
        // The cycle line is a fixed label, a semicolon and two spaces, followed by the cycle
        // string for this index.
        holder.applyCycle.setText("回报周期" + " ;  " + cycles.get(position));
        // A deposit of 30000 is shown as "30000元".
        holder.deposit.setText(String.valueOf(deposits.get(position)) + "元");
        // Every card gets the same deposit label; end is looked up in the holder but not written
        // here.
        holder.extra.setText("定金");
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relativeInteface != null) {
                    relativeInteface.OnRelativeClick(v, position);
                }
            }
        });
    }

    /**
     * Null until OnApplyItemClickedListener is called; until then a click on a card does nothing.
     */
    RelativeInteface relativeInteface;

    public void OnApplyItemClickedListener(RelativeInteface relativeInteface) {
        this.relativeInteface = relativeInteface;
    }

    public interface RelativeInteface {
        void OnRelativeClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        // The count is titles.length, which is 4. Adding a card means extending all three arrays
        // and supplying one more cycle and one more deposit.
        return titles.length;
    }

    class JoinVH extends RecyclerView.ViewHolder {
        RelativeLayout rl;
        ImageView img;
        TextView title;
        TextView applyCycle;
        TextView deposit, extra;
        TextView end;

        public JoinVH(@NonNull View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl_mains);
            img = itemView.findViewById(R.id.img_please);
            title = itemView.findViewById(R.id.tv_remt);
            applyCycle = itemView.findViewById(R.id.tv_reme);
            deposit = itemView.findViewById(R.id.tv_remain1);
            extra = itemView.findViewById(R.id.tv_remain2);
            end = itemView.findViewById(R.id.tv_remain3);
        }
    }
}
