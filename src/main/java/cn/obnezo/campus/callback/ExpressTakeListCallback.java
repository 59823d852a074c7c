/*
 * Receives the ExpressTake list that ExpressTakeResponseHandler parses (possibly null), or an
 * error message id.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.ExpressTake;

import java.util.ArrayList;

public interface ExpressTakeListCallback {
    void onLoaded(ArrayList<ExpressTake> expressTakeList);

    void onError(int errorMsgId);
}
