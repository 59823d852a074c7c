/*
 * Takes the result of an Umeng update check, closes the loading dialog opened by
 * AboutEmeUpdateClickListener, and reports the outcome: the update dialog when a new version
 * exists, otherwise a short toast giving the reason there is none.
 */
package cn.obnezo.campus.fragment;

import android.widget.Toast;

import cn.obnezo.campus.R;
import cn.obnezo.common.view.LoadingDialog;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AboutEmeUpdateListener implements UmengUpdateListener {
    final AboutEmeFragment owner;

    AboutEmeUpdateListener(AboutEmeFragment aboutEmeFragment) {
        this.owner = aboutEmeFragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        LoadingDialog.dismiss(owner.activity);
        // The dialog is closed before this check, so it closes even when the fragment is no longer
        // attached; messages then use the application context.
        if(owner.getActivity()!=null){
            // A status outside 0 to 3 matches no case and shows nothing.
            switch (updateStatus) {
                case 0: // has update
                    UmengUpdateAgent.showUpdateDialog(owner.activity.getApplicationContext(), updateInfo);
                    break;
                case 1: // has no update
                    Toast.makeText(owner.activity.getApplicationContext(), R.string.latest_version, Toast.LENGTH_SHORT).show();
                    break;
                case 2: // none wifi
                    Toast.makeText(owner.activity.getApplicationContext(), R.string.no_wifi, Toast.LENGTH_SHORT).show();
                    break;
                case 3: // time out
                    Toast.makeText(owner.activity.getApplicationContext(), R.string.time_out, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
