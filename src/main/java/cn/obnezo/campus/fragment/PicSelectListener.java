/*
 * Receives a request to select a picture, together with a parent view.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

public interface PicSelectListener {
    void onSelectPic(View parent);
}
