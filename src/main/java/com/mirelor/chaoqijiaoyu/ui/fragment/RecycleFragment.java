/*
 * Declares a support-library fragment whose search text, search input, a rounded marker image, a
 * relative layout and a RecyclerView are injected by ButterKnife from the layout ids on their
 * fields.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mirelor.chaoqijiaoyu.R;

public class RecycleFragment extends Fragment {
    @BindView(R.id.tv_searches)
    TextView tvSearches;
    @BindView(R.id.msg_mark)
    RoundedImageView msgMark;
    @BindView(R.id.rl_ts)
    RelativeLayout rlTs;
    @BindView(R.id.rec_entity)
    RecyclerView recEntity;
    @BindView(R.id.et_research)
    EditText etSearch;
}
