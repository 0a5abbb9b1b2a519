/*
 * Shows settings rows in item_wode_layout, each a title and a grey message, and reports taps on a
 * row to a SetupInterface along with the row position. The adapter does not act on clicks itself;
 * the callback registered with OnSetupClickListener decides what happens. The callback is read at
 * click time, so it may be registered after rows are bound.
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
import com.mirelor.chaoqijiaoyu.bean.Setup;

import java.util.List;

public class SetupAdapter extends RecyclerView.Adapter<SetupAdapter.SetupVH> {

    private List<Setup> list;

    public SetupAdapter(List<Setup> list) {
        this.list = list;
    }




    @NonNull
    @Override
    public SetupVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against viewGroup with attachToRoot false keeps the root's layout params, and
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wode_layout, viewGroup,false);
        return new SetupVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SetupVH setupVH, int position) {
        // Made visible on each bind because holders are recycled and item_wode_layout is also used
        // by NewMenberAdapter.
        setupVH.msg.setVisibility(View.VISIBLE);
        setupVH.title.setText(list.get(position).getTitle());
        setupVH.msg.setText(list.get(position).getMsg());
        // 0xff999999 is an ARGB grey with a full alpha byte. setTextColor takes a whole color int,
        // so 0x999999 without ff would be fully transparent.
        setupVH.msg.setTextColor(0xff999999);
        //点击事件
        setupVH.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Does nothing until a listener is set. The position is the one captured when this
               // row was bound.
               if(setupInterface != null){
                   setupInterface.onItClick(v,position);
               }
            }
        });
    }

    class SetupVH extends RecyclerView.ViewHolder{
        TextView title;
        TextView msg;
        RelativeLayout rl;
        public SetupVH(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_top);
            msg = itemView.findViewById(R.id.tv_nums);
            rl = itemView.findViewById(R.id.rl_shows);
        }
    }

    /**
     * Holds a single callback, and a new registration replaces the old one.
     */
    SetupInterface setupInterface;

    //接口
    public interface SetupInterface{
         void onItClick(View view,int position);
    }

    //点击事件
    public void OnSetupClickListener(SetupInterface setupListener){
        this.setupInterface=setupListener;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

}
