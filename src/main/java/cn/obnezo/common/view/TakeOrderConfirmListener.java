/*
 * Confirm handler for the unhandled-page dialog: it sets the parent row's status to "1" with the
 * value "|0" and a take-success message.
 */
package cn.obnezo.common.view;

import android.content.DialogInterface;

class TakeOrderConfirmListener implements DialogInterface.OnClickListener {
    final ExpressActionClickListener parent;

    TakeOrderConfirmListener(ExpressActionClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.adapter.updateExpressStatus(this.parent.position, this.parent.holder, "1", "|0", "代拿成功!");
    }
}
