/*
 * Shows a two-button dialog-style screen for a game URL passed in the intent. GoToGame is the
 * entry point that stores the URL under "gameUrl", and onCreate reads it back. The positive button
 * hands the URL to EmptyActivity under "url". The negative button closes the screen and posts on
 * the "playerviewstart" channel.
 */
package com.mirelor.chaoqijiaoyu.videoview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mirelor.chaoqijiaoyu.R;

public class DialogActivity extends AppCompatActivity {

    /**
     * Null when the activity is started without a "gameUrl" extra, and then it is forwarded as
     * null.
     */
    private String url;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.btn_neg)
    Button btnNeg;
    @BindView(R.id.img_line)
    ImageView imgLine;
    @BindView(R.id.btn_pos)
    Button btnPos;
    @BindView(R.id.lLayout_bg)
    LinearLayout lLayoutBg;


    //跳转
    public static void GoToGame(Context context,String url){
        context.startActivity(new Intent(context,DialogActivity.class).putExtra("gameUrl", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // Must follow setContentView, because binding looks up the ids in the window that the
        // layout has just filled.
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("gameUrl");
    }


    @OnClick({R.id.btn_neg, R.id.btn_pos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_neg:
                finish();
                // Posts the value 1 to whatever observes the "playerviewstart" channel. finish
                // above only schedules the close, so this post still runs.
                LiveEventBus.get().with("playerviewstart").post(1);
                break;
            case R.id.btn_pos:
                Intent intent = new Intent(DialogActivity.this, EmptyActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                // Finishing after startActivity takes this screen off the back stack, so going
                // back from EmptyActivity does not return here.
                finish();
                break;
        }
    }
}
