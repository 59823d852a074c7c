/*
 * Reports option 2 to the fragment's settingsListener on click. That field is used without a null
 * check, so it must be set before any click.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

class SettingsOptionTwoClickListener implements View.OnClickListener {

    final UserSettingsFragment fragment;

    SettingsOptionTwoClickListener(UserSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.settingsListener.selectOption(2);
    }
}
