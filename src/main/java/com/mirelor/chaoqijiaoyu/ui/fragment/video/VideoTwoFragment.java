/*
 * Declares a support-library fragment holding one RecyclerView that ButterKnife injects from the
 * rec_video_buy layout id.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment.video;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.mirelor.chaoqijiaoyu.R;

public class VideoTwoFragment extends Fragment {
    @BindView(R.id.rec_video_buy)
    RecyclerView recVideoBuy;
}
