/*
 * Shows a list of pictures in a swipeable pager, one full-screen ImageView per picture, opened at
 * a chosen index. start packs the list and the index into the Intent. initView reads them back,
 * builds a PagerAdapter that loads each page's url with Glide, and then moves to that index.
 */
package com.mirelor.chaoqijiaoyu.qzone;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the given pictures full screen, one page each, starting at the tapped one.
 */
public class RealQzoneActivity extends BaseActivity {
    private static final String QZONE_FILES = "qzone_files";
    private static final String QZONE_POSITION = "qzone_position";

    /**
     * The list is copied into an ArrayList because putExtra needs a Serializable and List is only
     * an interface; FileBeans is Serializable, so the whole copy can travel in the Intent.
     */
    public static void start(Context context, int position, List<FileBeans> fileBeans) {
        context.startActivity(new Intent(context, RealQzoneActivity.class)
                .putExtra(QZONE_FILES, new ArrayList<>(fileBeans))
                .putExtra(QZONE_POSITION, position));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_real_qzone;
    }

    @Override
    protected void initData() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        final List<FileBeans> files = (List<FileBeans>) getIntent().getSerializableExtra(QZONE_FILES);
        ViewPager viewPager = findViewById(R.id.vp_real_qzone);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a plain
                // identity check is enough to match a page to its key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A new view is built for each page and removed again in destroyItem, so a picture
                // is loaded each time its page is created.
                ImageView imageView = new ImageView(RealQzoneActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(RealQzoneActivity.this).load(files.get(position).getUrl()).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // This has to follow setAdapter, because the pager limits the index to the adapter's
        // count. start(ctx, 2, five pictures) opens on the third picture, and a missing extra
        // falls back to 0.
        viewPager.setCurrentItem(getIntent().getIntExtra(QZONE_POSITION, 0));
    }
}
