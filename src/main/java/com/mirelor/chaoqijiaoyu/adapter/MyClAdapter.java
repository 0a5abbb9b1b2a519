/*
 * Lists the user's courses with a rounded cover image, title, price, a watch-progress bar with its
 * percentage, and a line that combines the hour name, time watched and lesson count. Progress is
 * last_watch_at as a share of total_time, and formatWatchTime turns the watched seconds into
 * hours, minutes and seconds text. Taps on the row go to the listener set through
 * OnWatchItListener.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.newbean.RqMyClassical;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.view.StripTypeProgressBar;

import java.util.List;

public class MyClAdapter extends RecyclerView.Adapter<MyClAdapter.ClaVH> {
    private Context context;
    private List<RqMyClassical.ClasseMs> lists;
    OnWatchInterface onWatchInterface;

    public MyClAdapter(Context context, List<RqMyClassical.ClasseMs> lists) {
        this.context = context;
        this.lists = lists;
    }


    @NonNull
    @Override
    public ClaVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_classes, viewGroup, false);
        return new ClaVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClaVH claVH, final int position) {
        GlideUtil.putrollCornerImg(context, lists.get(position).getPicture(), claVH.icon, 65);
        claVH.name.setText(lists.get(position).getTitle());
        claVH.much.setText(lists.get(position).getPrice() + "");
        // The check keeps total_time out of the divisor when it is 0 or negative; such items show
        // 0 progress.
        if (lists.get(position).getTotal_time() > 0) {
            // Integer math truncates the percentage: 90 of 300 seconds gives 90*100/300 = 30, and
            // 100 of 300 gives 33.
            int percent = lists.get(position).getLast_watch_at() * 100 / lists.get(position).getTotal_time();
            claVH.progressBar.setAnimProgress(percent);
            // Appending "" makes the number text; setText given a bare int would treat it as a
            // resource id.
            claVH.percentText.setText(percent + "");
        } else {
            claVH.progressBar.setAnimProgress(0);
            claVH.percentText.setText(0 + "");
        }
        // The watched time is last_watch_at formatted by formatWatchTime, and the total is
        // update_progress followed by "课".
        claVH.others.setText(lists.get(position).getHour_name() + " " + "已学习" + formatWatchTime(lists.get(position).getLast_watch_at())
                + "/" + "共" + lists.get(position).getUpdate_progress() + "课");
        claVH.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onWatchInterface != null) {
                    onWatchInterface.OnItClick(view, position);
                }

            }
        });
    }

    class ClaVH extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name, much, percentText, others;
        StripTypeProgressBar progressBar;
        View all;

        public ClaVH(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_iconsa);
            name = itemView.findViewById(R.id.tv_renames);
            much = itemView.findViewById(R.id.tv_muches);
            progressBar = itemView.findViewById(R.id.progress);
            percentText = itemView.findViewById(R.id.tv_p_text);
            others = itemView.findViewById(R.id.tv_teder);
            all = itemView.findViewById(R.id.view_laaa);
        }
    }

    //秒数转为 时/分/秒 文本
    private static String formatWatchTime(int totalSeconds) {
        // Example: 3725 gives hours 1, rest 125, mins 2 and secs 5, so the result is "1时2分5秒".
        int hours = totalSeconds / (60 * 60);
        int rest = totalSeconds % (60 * 60);
        int mins = rest / 60;
        int secs = rest % 60;
        if (hours > 0) {
            // When minutes are 0 but hours are not, the minute part is left out: 3605 becomes
            // "1时5秒".
            if (mins > 0) {
                return hours + "时" + mins + "分" + secs + "秒";
            }
            return hours + "时" + secs + "秒";
        }
        if (mins > 0) {
            return mins + "分" + secs + "秒";
        }
        // Under a minute only seconds are shown, e.g. 45 gives "45秒" and 0 gives "0秒".
        return secs + "秒";
    }

    public interface OnWatchInterface {
        void OnItClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; taps are ignored until one is set.
     */
    public void OnWatchItListener(OnWatchInterface onWatchInterface) {
        this.onWatchInterface = onWatchInterface;
    }


    @Override
    public int getItemCount() {
        return lists.size();
    }
}
