/*
 * Confirm handler for the cancel-page dialog: it sets the parent row's status to "-1" with the
 * value "|0" and passes the revert-success message.
 */
package cn.obnezo.common.view;

import android.content.DialogInterface;

class RevertStatusConfirmListener implements DialogInterface.OnClickListener {
    final ExpressActionClickListener parent;

    RevertStatusConfirmListener(ExpressActionClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.adapter.updateExpressStatus(this.parent.position, this.parent.holder, "-1", "|0", "还原为未处理成功!");
    }
}
