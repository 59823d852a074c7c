/*
 * Confirm handler for the focus-page dialog; it makes the same updateExpressStatus call as
 * TakeOrderConfirmListener, with status "1" and value "|0".
 */
package cn.obnezo.common.view;

import android.content.DialogInterface;

class TakeOrderConfirmListenerB implements DialogInterface.OnClickListener {
    final ExpressActionClickListener parent;

    TakeOrderConfirmListenerB(ExpressActionClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.adapter.updateExpressStatus(this.parent.position, this.parent.holder, "1", "|0", "代拿成功!");
    }
}
