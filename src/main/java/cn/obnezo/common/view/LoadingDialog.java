/*
 * Keeps one static progress dialog. Each show creates a new dialog and overwrites the field, and
 * dismiss closes whichever dialog was stored last. The context must be an Activity, since both
 * methods cast it.
 */
package cn.obnezo.common.view;

import cn.obnezo.campus.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 自定义加载对话框
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void show(Context context) {

        show(context, true, null);
    }

    public static void show(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        dialog = new ProgressDialog(context, R.style.MyTheme_CustomDialog);

        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(listener);

        // The content layout is still set when a finishing Activity keeps the dialog from showing.
        if (!((Activity) context).isFinishing())
            dialog.show();

        View view = LayoutInflater.from(context).inflate(R.layout.loading, null);
        dialog.setContentView(view);
    }

    public static void dismiss(Context context) {

        // If any of these conditions fails, the field keeps its dialog.
        if (dialog != null && dialog.isShowing() && !((Activity) context).isFinishing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
