/*
 * Receives the outcome of the third-party authorization started by ThirdPartyLoginClickListener.
 * Types 1 and 2 carry an open id, which becomes the user's union id and is sent to the server
 * sign-in. Types 3 and 4 show cancel or reject toasts, and any other type is ignored.
 */
package cn.obnezo.campus.activity;

import android.widget.Toast;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.callback.ShareLoginCallback;

class ThirdPartyLoginCallback implements ShareLoginCallback {
    final ThirdPartyLoginClickListener holder;

    ThirdPartyLoginCallback(ThirdPartyLoginClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int type, String openId) {
        //根据登陆结果提示用户信息
        switch (type) {
            // Case 1 has no break and falls through, so types 1 and 2 run the same sign-in.
            case 1:
                //用户选择用微信登陆
            case 2:
                //用户选择用微信登陆
                //用户确认登录
                holder.activity.user.setUnionid(openId);
                // The open id is also passed to ThirdPartyUserCallback, which attaches it to any
                // User it sends on to registration.
                ServerApi.loginWithWeChat(holder.activity.user, "1",
                        holder.activity.context, new ThirdPartyUserCallback(this, openId));
                break;
            case 3:
                //取消授权
                Toast.makeText(holder.activity.context, R.string.wechat_login_cancel, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                //用户拒绝授权
                Toast.makeText(holder.activity.context, R.string.wechat_login_reject, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
