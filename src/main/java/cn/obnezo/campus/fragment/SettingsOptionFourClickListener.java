/*
 * Reports option 4 to the fragment's settingsListener on click. That field is used without a null
 * check, so it must be set before any click.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

class SettingsOptionFourClickListener implements View.OnClickListener {

    final UserSettingsFragment fragment;

    SettingsOptionFourClickListener(UserSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.settingsListener.selectOption(4);
    }
}
