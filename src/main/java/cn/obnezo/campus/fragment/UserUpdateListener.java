/*
 * Turns the update check's status into a stored read flag and refreshes the UserFragment's badge
 * to match. Status 0 sets the flag and status 1 clears it.
 */
package cn.obnezo.campus.fragment;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import cn.obnezo.campus.session.SettingsPrefs;

class UserUpdateListener implements UmengUpdateListener {

    final UserFragment fragment;

    UserUpdateListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0:
                // an update is available
                SettingsPrefs.setReadFlags(true);
                fragment.updateBadge();
                break;
            case 1:
                // no update available
                SettingsPrefs.setReadFlags(false);
                fragment.updateBadge();
                break;
            // Any other status leaves both the stored flag and the badge unchanged.
            default:
                break;
        }
    }

}
