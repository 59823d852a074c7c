package cn.obnezo.common.view;

import android.content.DialogInterface;

class RevertStatusConfirmListener implements DialogInterface.OnClickListener {
    final ExpressActionClickListener o;

    RevertStatusConfirmListener(ExpressActionClickListener listener) {
        this.o = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends status "-1" with the "|0" suffix, the same suffix the take actions use.
        this.o.m.updateExpressStatus(this.o.p, this.o.h, "-1", "|0", "还原为未处理成功!");
    }
}
