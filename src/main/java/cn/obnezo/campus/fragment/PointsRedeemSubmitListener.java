/*
 * Starts a points purchase. From the selected option index it fills the fragment's scoresRecord
 * with the user id, way code 1005 and a points amount. It then opens AlipayActivity for a result
 * with a subject, a description line and a price. With no valid selection it shows a toast and
 * returns before any intent is built.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.pay.alipay.AlipayActivity;
import cn.obnezo.common.util.ToastUtil;

class PointsRedeemSubmitListener implements View.OnClickListener {
    final PointsRedeemFragment pointsRedeemFragment;

    PointsRedeemSubmitListener(PointsRedeemFragment pointsRedeemFragment) {
        this.pointsRedeemFragment = pointsRedeemFragment;
    }

    @Override
    public void onClick(View v) {
        pointsRedeemFragment.scoresRecord.setUserId(SettingsPrefs.getUserId());
        // Indexes 0 to 5 map to 30, 50, 100, 150, 300 and 1000 points. Any other index, for
        // example -1, falls to the default branch.
        switch (pointsRedeemFragment.selectedIndex) {
            case 0:
                pointsRedeemFragment.scoresRecord.setWay(1005);
                pointsRedeemFragment.scoresRecord.setValue(30);
                break;
            case 1:
                pointsRedeemFragment.scoresRecord.setWay(1005);
                pointsRedeemFragment.scoresRecord.setValue(50);
                break;
            case 2:
                pointsRedeemFragment.scoresRecord.setWay(1005);
                pointsRedeemFragment.scoresRecord.setValue(100);
                break;
            case 3:
                pointsRedeemFragment.scoresRecord.setWay(1005);
                pointsRedeemFragment.scoresRecord.setValue(150);
                break;
            case 4:
                pointsRedeemFragment.scoresRecord.setWay(1005);
                pointsRedeemFragment.scoresRecord.setValue(300);
                break;
            case 5:
                pointsRedeemFragment.scoresRecord.setWay(1005);
                pointsRedeemFragment.scoresRecord.setValue(1000);
                break;
            default:
                ToastUtil.showShort(pointsRedeemFragment.activity, "请选择米粒");
                return;
        }

        // Both resource arrays are read with the same selected index, so each needs at least six
        // entries in the same order as the switch cases.
        String[] values = pointsRedeemFragment.activity.getResources()
                .getStringArray(R.array.points_cost);
        String[] keys = pointsRedeemFragment.activity.getResources()
                .getStringArray(R.array.points_value);
        Intent intent = new Intent();
        intent.putExtra("subject", "米粒购买");
        // The body is the points entry, the R.string.emeb text, " = ", the matching cost entry,
        // and the character 元.
        intent.putExtra("body", keys[pointsRedeemFragment.selectedIndex]
                + pointsRedeemFragment.activity.getResources().getString(R.string.emeb)
                + " = " + values[pointsRedeemFragment.selectedIndex]
                + "元");
        // The price is the points divided by 10 in integer arithmetic, sent as text: 150 gives
        // "15" and 30 gives "3".
        intent.putExtra("price", ""
                + pointsRedeemFragment.scoresRecord.getValue() / 10);
        intent.setClass(pointsRedeemFragment.activity, AlipayActivity.class);
        // Because the fragment starts the activity with request code 0, the result comes back to
        // this fragment's onActivityResult.
        pointsRedeemFragment.startActivityForResult(intent, 0);
    }
}
