/*
 * Drives an image carousel on the local-life screen. loadImage normalises each address and hands
 * it to the shared ImageLoader, and onImageClick opens ThemeGoodsActivity for the clicked theme.
 * Positions index straight into the fragment's themes list, so the carousel items must follow that
 * list's order.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.obnezo.campus.activity.ThemeGoodsActivity;
import cn.obnezo.common.view.ImageCycleListener;

import com.nostra13.universalimageloader.core.ImageLoader;

class LocalLifeItemListener implements ImageCycleListener {
    final LocalLifeFragmentNew localLifeFragment;

    LocalLifeItemListener(LocalLifeFragmentNew localLifeFragmentNew) {
        localLifeFragment = localLifeFragmentNew;
    }

    @Override
    public void loadImage(String uri, ImageView imageView) {
        if (!uri.startsWith("http://")) {
            uri = "http://" + uri;
        }
        ImageLoader.getInstance()
                .displayImage(uri, imageView);
    }

    @Override
    public void onImageClick(int position, View view) {
        Intent intent = new Intent(localLifeFragment.context, ThemeGoodsActivity.class);
        intent.putExtra("themeID", localLifeFragment.themes.get(position).getThemeID());
        intent.putExtra("themeName",
                localLifeFragment.themes.get(position).getThemeName());
        localLifeFragment.startActivity(intent);
    }
}
