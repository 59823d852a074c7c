/*
 * Opens the reset screen for a tapped user info row. Only rows for which the fragment's
 * needsIndicator returns true react. The row position is passed under the extra key "choose", with
 * request code 3 on the host activity.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.obnezo.campus.activity.UserInfoResetActivity;

class UserInfoItemClickListener implements AdapterView.OnItemClickListener {

    final UserInfoFragment fragment;

    UserInfoItemClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long row) {
        if (fragment.needsIndicator(pos)) {
            Bundle bundleChoose = new Bundle();
            // The value is the adapter position, so reordering the rows changes what the reset
            // screen receives.
            bundleChoose.putInt("choose", pos);//这个choose代表选择的是哪一项信息
            fragment.activity.startActivityForResult(
                    new Intent(fragment.activity, UserInfoResetActivity.class).putExtras(bundleChoose), 3);
        }
    }
}
