/*
 * Uses the same single-choice tab logic, but inflates item_three_tab and reports taps through
 * ThreeTabLayInterface. Checking a button replaces the map contents with that position and rebinds
 * all rows through notifyDataSetChanged. Binding then sets each button from the map, and the
 * onBind flag stops those programmatic changes from notifying again. setChooseMap preselects a
 * position for the next bind but does not refresh the rows itself.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.mirelor.chaoqijiaoyu.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreetabAdapter extends RecyclerView.Adapter<ThreetabAdapter.ThreeVH> {
    List<String> list;
    /**
     * Holds at most one key, the checked position. An empty map means no tab is checked, and
     * checkedPosition is then -1.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private int checkedPosition = -1;

    public ThreetabAdapter(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ThreeVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_three_tab, null);
        return new ThreeVH(view);
    }

    /**
     * Set around setChecked during binding, so the listener calls notifyDataSetChanged only for
     * changes made by the user and never during layout.
     */
    private boolean onBind;

    @Override
    public void onBindViewHolder(@NonNull final ThreeVH threeVH, final int position) {
        threeVH.radioButton.setText(list.get(position));
        threeVH.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Example: tapping row 1 while row 3 is checked leaves the map as {1}, shows row
                // 1's image and rebinds. Row 3's rebind unchecks it and hides its image. Because
                // the map is not empty, checkedPosition stays at 1.
                if (isChecked) {
                    map.clear();
                    map.put(position, true);
                    checkedPosition = position;
                    threeVH.imageView.setVisibility(View.VISIBLE);
                } else {
                    map.remove(position);
                    threeVH.imageView.setVisibility(View.INVISIBLE);
                    if (map.size() == 0) {
                        checkedPosition = -1;
                    }
                }
                if (!onBind) {
                    notifyDataSetChanged();
                }
            }
        });
        onBind = true;
        if (map != null && map.containsKey(position)) {
            threeVH.radioButton.setChecked(true);
        } else {
            threeVH.radioButton.setChecked(false);
        }
        onBind = false;

        // Fires on every tap, including a tap on the tab that is already checked, and passes the
        // position captured at bind time.
        threeVH.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tabLayInterface != null) {
                    tabLayInterface.OnTabChoose(view, position);
                }
            }
        });
    }

    ThreeTabLayInterface tabLayInterface;

    public void OnTabChooseListener(ThreeTabLayInterface tabLayInterface) {
        this.tabLayInterface = tabLayInterface;
    }

    /**
     * Does not call notifyDataSetChanged, so either call it afterwards or set this before the
     * adapter is attached.
     */
    public void setChooseMap(int checkedPosition) {
        map.clear();
        map.put(checkedPosition, true);
        this.checkedPosition = checkedPosition;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ThreeVH extends RecyclerView.ViewHolder {
        LinearLayout all;
        RadioButton radioButton;
        ImageView imageView;

        public ThreeVH(@NonNull View itemView) {
            super(itemView);
            all = (LinearLayout) itemView.findViewById(R.id.ll_allT);
            radioButton = (RadioButton) itemView.findViewById(R.id.tv_nameT);
            imageView = (ImageView) itemView.findViewById(R.id.img_tab);
        }
    }

    public interface ThreeTabLayInterface {
        void OnTabChoose(View view, int position);
    }
}
