package cn.obnezo.common.view;

import android.view.View;
import android.widget.ImageView;

/**
 * 轮播控件的监听事件
 */
public interface ImageCycleListener {

    /**
     * 加载图片资源
     */
    public void loadImage(String url, ImageView view);

    /**
     * 单击图片
     */
    public void onImageClick(int position, View imageView);

}
