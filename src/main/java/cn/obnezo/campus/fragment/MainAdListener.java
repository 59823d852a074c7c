/*
 * Feeds the main screen's ad carousel. Images load straight through the shared ImageLoader, and a
 * click opens the ad's click URL in UrlActivity. The clicked position indexes mainFragment.ads
 * directly. A click does nothing when the ad list is null or that entry has an empty or null click
 * URL.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.obnezo.campus.activity.UrlActivity;
import cn.obnezo.common.view.ImageCycleListener;

import com.nostra13.universalimageloader.core.ImageLoader;

class MainAdListener implements ImageCycleListener {
    final MainFragment mainFragment;

    MainAdListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void loadImage(String uri, ImageView imageView) {
        ImageLoader.getInstance()
                .displayImage(uri, imageView);
    }

    @Override
    public void onImageClick(int position, View view) {
        if (null != mainFragment.ads) {
            if (!TextUtils.isEmpty(mainFragment.ads.get(position).getClickUrl())) {
                // Type 4 ads also pass their id as the AD_ID extra. Every other type sends only
                // TITLE and URL.
                if (mainFragment.ads.get(position).getType() == 4) {
                    Intent intent = new Intent(mainFragment.getActivity(), UrlActivity.class);
                    // Concatenating with an empty string turns the id into text, so an id of 42 is
                    // sent as "42".
                    intent.putExtra("AD_ID", "" + mainFragment.ads.get(position).getId());
                    intent.putExtra("TITLE", mainFragment.ads.get(position).getTitle());
                    intent.putExtra("URL", mainFragment.ads.get(position).getClickUrl());
                    mainFragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(mainFragment.getActivity(), UrlActivity.class);
                    intent.putExtra("TITLE", mainFragment.ads.get(position).getTitle());
                    intent.putExtra("URL", mainFragment.ads.get(position).getClickUrl());
                    mainFragment.startActivity(intent);
                }
            }
        }
    }
}
