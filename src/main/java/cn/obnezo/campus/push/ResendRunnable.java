/*
 * Runnable that logs and tells its owning PushResender to send again.
 */
package cn.obnezo.campus.push;

import cn.obnezo.common.util.LogUtil;

class ResendRunnable implements Runnable {
    final PushResender owner;

    ResendRunnable(PushResender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LogUtil.logInfo(owner.TAG, "resend msg...");
        owner.resend();
    }
}
