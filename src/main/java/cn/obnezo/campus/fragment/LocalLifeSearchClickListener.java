/*
 * Opens GoodsSearchActivity from LocalLifeFragment when the attached view is clicked, with an
 * intent that carries no extras.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.GoodsSearchActivity;

class LocalLifeSearchClickListener implements View.OnClickListener {
    final LocalLifeFragment fragment;

    LocalLifeSearchClickListener(LocalLifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    	//搜索
        fragment.startActivity(new Intent().setClass(fragment.context, GoodsSearchActivity.class));
    }

}
