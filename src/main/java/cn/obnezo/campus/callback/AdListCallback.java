/*
 * Delivers a loaded ArrayList of Ad objects, or an error message resource id.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.Ad;

import java.util.ArrayList;

public interface AdListCallback {
    public void onLoaded(ArrayList<Ad> ads);

    public void onError(int messageResId);
}
