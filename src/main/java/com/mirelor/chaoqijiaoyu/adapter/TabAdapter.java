/*
 * Shows a list of strings as single-choice tabs, where each row is a RadioButton plus an indicator
 * image that is visible only for the checked row. The map records the checked position.
 * onCheckedChanged keeps the map to one entry and calls notifyDataSetChanged so every row rebinds,
 * and onBindViewHolder restores each button's state from the map. Taps are also reported to the
 * TabLayInterface registered through OnTabChooseListener. setChoosePosition and setChooseMap
 * preselect a tab without notifying, so rows change only on the next rebind.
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

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabVH> {
    private List<String> list;
    /**
     * Keys are checked positions. A new check clears the map first, so it holds at most one entry.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private int checkedPosition = -1;

    public TabAdapter(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public TabVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tab, null);
        return new TabVH(view);
    }

    TabLayInterface tabLayInterface;

    public void OnTabChooseListener(TabLayInterface tabLayInterface) {
        this.tabLayInterface = tabLayInterface;
    }

    /**
     * True only while onBindViewHolder sets the button state. Checked-change callbacks fired by
     * that setChecked then skip notifyDataSetChanged, which RecyclerView rejects while it is
     * computing a layout.
     */
    private boolean onBind;

    @Override
    public void onBindViewHolder(@NonNull final TabVH tabVH, final int position) {
        tabVH.radioButton.setText(list.get(position));
        // The listener is attached before the setChecked below, so the indicator image follows the
        // restored state. Example: with tab 0 checked, tapping tab 2 stores {2}, shows tab 2's
        // image and rebinds. Row 0 then gets setChecked(false), so its listener removes the absent
        // key 0 and hides its image. checkedPosition stays 2 because the map still has one entry.
        tabVH.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    map.clear();
                    map.put(position, true);
                    checkedPosition = position;
                    tabVH.imageView.setVisibility(View.VISIBLE);
                } else {
                    map.remove(position);
                    tabVH.imageView.setVisibility(View.INVISIBLE);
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
        // setChecked fires the listener only when the state actually changes, so a recycled row
        // whose state already matches keeps its current image visibility.
        if (map != null && map.containsKey(position)) {
            tabVH.radioButton.setChecked(true);
        } else {
            tabVH.radioButton.setChecked(false);
        }
        onBind = false;

        // Tapping an already checked RadioButton does not uncheck it, but this callback still
        // fires with the bound position.
        tabVH.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tabLayInterface != null) {
                    tabLayInterface.OnTabChoose(view, position);
                }
            }
        });
    }

    /**
     * Has the same effect as setChooseMap.
     */
    public void setChoosePosition(int checkedPosition) {
        map.clear();
        map.put(checkedPosition, true);
        this.checkedPosition = checkedPosition;
    }

    public void setChooseMap(int checkedPosition) {
        map.clear();
        map.put(checkedPosition, true);
        this.checkedPosition = checkedPosition;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TabVH extends RecyclerView.ViewHolder {
        LinearLayout all;
        ImageView imageView;
        RadioButton radioButton;

        public TabVH(@NonNull View itemView) {
            super(itemView);
            all = (LinearLayout) itemView.findViewById(R.id.ll_allT);
            radioButton = (RadioButton) itemView.findViewById(R.id.tv_nameT);
            imageView = (ImageView) itemView.findViewById(R.id.img_tab);
        }
    }

    public interface TabLayInterface {
        void OnTabChoose(View view, int position);
    }
}
