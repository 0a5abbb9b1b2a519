/*
 * Lists customer-service entries, each with a fixed logo, its name, the last of its assets as
 * preview text, and a badge. The badge normally shows the asset count. A count that arrives on the
 * "KF" event-bus channel is stored in msgNum, triggers a full rebind, and then overrides the badge
 * on every row. Clicking a row hides its badge and passes the view and position to the listener
 * set through OnKfClickListerer. The context passed in must be a LifecycleOwner, because the
 * constructor casts it to one for the observation.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.CServered;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;

import java.util.List;

public class CustomerServiceAdapter extends RecyclerView.Adapter<CustomerServiceAdapter.CustomerServiceVH> {
    /**
     * -1 means no count has arrived yet, so the msgNum override at the end of onBindViewHolder is
     * skipped.
     */
    private int msgNum = -1;
    private Context context;
    private List<CServered> list;

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
        // notifyDataSetChanged rebinds every visible row, which is how a new count reaches rows
        // already on screen.
        notifyDataSetChanged();
    }

    public CustomerServiceAdapter(Context context, List<CServered> list) {
        this.context = context;
        this.list = list;
        // Each "KF" value above zero becomes the badge count. Zero or below leaves the badges
        // unchanged. The screen's lifecycle ends the observation.
        LiveEventBus.get().with("KF", Integer.class).observe((LifecycleOwner) context, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer > 0) {
                    setMsgNum(integer);
                }
            }
        });
    }

    @NonNull
    @Override
    public CustomerServiceVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomerServiceVH(LayoutInflater.from(context).inflate(R.layout.item_kfs, null));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerServiceVH holder, final int position) {
        // Every row gets the same local icon, loaded through GlideUtil with a corner value of 20.
        GlideUtil.putLocalCornerImg(context, R.mipmap.icon, holder.imgLogo, 20);
        holder.title.setText(list.get(position).getName());
        // An empty asset list clears the preview text. Otherwise the last entry is shown; with 3
        // entries that is index 2.
        if (!list.get(position).getAssets().isEmpty()) {
            holder.content.setText(list.get(position).getAssets().get(list.get(position).getAssets().size() - 1));
        } else {
            holder.content.setText("");
        }
        // Before any override, the badge shows the asset count, for example "3" for three assets,
        // and is hidden when there are none.
        if (list.get(position).getAssets().size() > 0) {
            holder.nums.setVisibility(View.VISIBLE);
            holder.nums.setText("" + list.get(position).getAssets().size());
        } else {
            holder.nums.setVisibility(View.GONE);
        }
        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the view is hidden. msgNum and the asset list are unchanged, so the next
                // bind of this row can show the badge again.
                holder.nums.setVisibility(View.GONE);
                if (kfClickInterface != null) {
                    kfClickInterface.OnIsClick(v, position);
                }
            }
        });

        // A "KF" count above zero, once one has come, is written into the badge.
        if (msgNum > 0) {
            // This runs after the asset branch. A msgNum of 5 therefore replaces an asset count of
            // 2, and the badge is shown even on a row with no assets.
            holder.nums.setVisibility(View.VISIBLE);
            holder.nums.setText("" + msgNum);
        }

    }

    /**
     * Stays null until OnKfClickListerer is called; until then a click only hides the badge.
     */
    KfClickInterface kfClickInterface;

    public void OnKfClickListerer(KfClickInterface kfClickInterface) {
        this.kfClickInterface = kfClickInterface;
    }

    public interface KfClickInterface {
        void OnIsClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CustomerServiceVH extends RecyclerView.ViewHolder {
        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.nums)
        SuperTextView nums;
        @BindView(R.id.click)
        View click;

        public CustomerServiceVH(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills each @BindView field with the view in itemView that has the
            // given id.
            ButterKnife.bind(this, itemView);
        }
    }
}
