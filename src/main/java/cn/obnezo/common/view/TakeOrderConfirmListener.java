package cn.obnezo.common.view;

import android.content.DialogInterface;

class TakeOrderConfirmListener implements DialogInterface.OnClickListener {
    final ExpressActionClickListener o;

    TakeOrderConfirmListener(ExpressActionClickListener listener) {
        this.o = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends status "1" with suffix "|0", identical to TakeOrderConfirmListenerB.
        this.o.m.updateExpressStatus(this.o.p, this.o.h, "1", "|0", "代拿成功!");
    }
}
