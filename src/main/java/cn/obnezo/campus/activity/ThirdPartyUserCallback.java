/*
 * Handles the server's answer to a third-party sign-in and keeps the open id it was created with.
 * A returned user is signed in: the account, id, user directory and login flag are stored, push
 * starts, and the cached user row is replaced. MainActivity then opens and the login screen
 * finishes. A removed user goes to RegisterActivity with register_way 0, and an empty success with
 * register_way 1, in both cases carrying the open id as union id. Errors show a short toast.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.UserActionCallback;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.push.PushRestClient;
import cn.obnezo.campus.session.CampusPaths;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class ThirdPartyUserCallback implements UserActionCallback {
    final ThirdPartyLoginCallback parent;
    final String unionId;

    ThirdPartyUserCallback(ThirdPartyLoginCallback parent, String unionId) {
        this.parent = parent;
        this.unionId = unionId;
    }

    /**
     * The account stored is the user id as text, since no account was typed on this path.
     */
    @Override
    public void onSuccessUser(User user) {
        //保存账户信息
        SettingsPrefs.setUserAccount("" + user.getId());
        SettingsPrefs.setUserId(user.getId());
        // The per-user directory is set from SettingsPrefs.getUserIdSecret after the new user id
        // has been stored.
        CampusPaths.setUserDir(SettingsPrefs.getUserIdSecret());
        SettingsPrefs.setLogin(true);
        //开启百度推送
        PushRestClient.startPush(parent.holder.activity.getApplicationContext());
        if (user != null) {
            //清空表
            UserDao.getInstance(parent.holder.activity.context).clearTable();
            //存入数据库
            UserDao.getInstance(parent.holder.activity.context).save(user);
        }
        //跳转到首页
        parent.holder.activity.startActivity(new Intent(parent.holder.activity.context, MainActivity.class));
        // Finishing the login screen keeps back from the main page from returning to it.
        parent.holder.activity.finish();
    }

    @Override
    public void onUserRemoved(User user) {
        //用户被注销
        ToastUtil.showShort(parent.holder.activity.context, R.string.user_is_remove);
        LoadingDialog.dismiss(parent.holder.activity.context);
        // The returned user object is reused with the open id added, so RegisterActivity gets the
        // server's data for it. register_way 0 sets this case apart from a new sign-up.
        user.setUnionid(unionId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        bundle.putInt("register_way", 0);
        parent.holder.activity.startActivity(new Intent(parent.holder.activity.context, RegisterActivity.class).putExtras(bundle));
    }

    @Override
    public void onSuccess() {
        //跳转到注册界面。
        LoadingDialog.dismiss(parent.holder.activity.context);
        // onSuccess carries no user, so a blank User holding only the union id is sent to
        // registration.
        User user = new User();
        user.setUnionid(unionId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        bundle.putInt("register_way", 1);
        parent.holder.activity.startActivity(new Intent(parent.holder.activity.context, RegisterActivity.class).putExtras(bundle));
    }

    @Override
    public void onError(int errorCode) {
        LoadingDialog.dismiss(parent.holder.activity.context);
        ToastUtil.showShort(parent.holder.activity.context, parent.holder.activity.getString(errorCode));
    }
}
