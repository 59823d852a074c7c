/*
 * Counts taps in the fragment's pendingCount and, on the eighth, flips the debug-mode flag held by
 * SettingsPrefs, with a toast saying a restart is needed for it to apply.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;

class AboutEmeDebugClickListener implements View.OnClickListener {
    final AboutEmeFragment owner;

    AboutEmeDebugClickListener(AboutEmeFragment aboutEmeFragment) {
        this.owner = aboutEmeFragment;
    }

    @Override
    public void onClick(View v) {
        owner.pendingCount++;
        // The test is equality, not >=, and the count is not reset here, so only the eighth tap
        // toggles; later taps just log the rising count.
        if (owner.pendingCount == 8) {
            if (!SettingsPrefs.isDebugMode()) {
                SettingsPrefs.setDebugMode(true);
                ToastUtil.showLong(owner.activity, "调试模式已打开,重启APP生效");
            } else {
                SettingsPrefs.setDebugMode(false);
                ToastUtil.showLong(owner.activity, "调试模式已关闭，重启APP生效");
            }
        }
        LogUtil.logError("ZZ", "" + owner.pendingCount);
    }
}
