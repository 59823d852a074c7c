/*
 * Holds a UserCheckSecurityFragment for a view click listener whose onClick runs no code.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

class CheckSecurityClickListener implements View.OnClickListener {

    final UserCheckSecurityFragment fragment;

    CheckSecurityClickListener(UserCheckSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }

}
