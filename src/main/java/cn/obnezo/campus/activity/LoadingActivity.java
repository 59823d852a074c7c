/*
 * Splash screen. onCreate stores the device id, requests advertisements through AdsLoadCallback,
 * and posts LoadingSplashTask to run 100 ms later. When the install counter is still 0, it also
 * starts InitDatabaseTask. navigateNext picks the next screen from that counter: the guide on the
 * first run, afterwards automatic login or the login screen.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.SettingsPrefs;

/**
 * 加载页类
 * 
 */
public class LoadingActivity extends Activity {

	final String logTag = LoadingActivity.class.getSimpleName();
	// 上下文对象
	Context context = this;
	
	private User user;

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_loading);

		// 初始化数据
		this.initData();
		// This check reads the counter before navigateNext increments it, so the database task
		// runs only while the stored value is still 0.
		if (SettingsPrefs.getFirstInstall() == 0) {
			// 初始化数据库
			new InitDatabaseTask(this).execute();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 初始化应用数据
	 */
	private void initData() {
		// ANDROID_ID is a per-device identifier string read from the system's secure settings.
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		SettingsPrefs.setDeviceId(deviceId);
		loadAdvertisements();
		this.scheduleNavigation();	//处理页面跳转
	}

	//处理页面跳转(定时等待操作)
	private void scheduleNavigation() {
		// The task is posted on the main-thread Handler with a 100 ms delay, so onCreate returns
		// first.
		this.handler.postDelayed(new LoadingSplashTask(this), 100);
	}

	/**
	 * 加载广告信息
	 */
	private void loadAdvertisements() {
		ServerApi.getAdvertisements(new AdsLoadCallback(this));
	}

	/**
	 * 跳转页面
	 */
	final void navigateNext() {
		// The counter grows on every pass: 0 opens GuideActivity and stores 1; a stored 1 stores 2
		// and goes to autoLogin or to LoginActivity with login_mode "1".
		int firstInstall = SettingsPrefs.getFirstInstall();
		if (firstInstall == 0) {
			SettingsPrefs.setFirstInstall(++firstInstall);
			// 下面是 Activity 跳转的标准写法
			startActivity(new Intent(context, GuideActivity.class));
			finish();
		}else {
			SettingsPrefs.setFirstInstall(++firstInstall);
			Intent intent = new Intent();
			if (SettingsPrefs.isLogin()) {
				//自动登录方法
				autoLogin();
			} else {
				intent.putExtra("login_mode", "1");
				intent.setClass(context, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}

	// 自动登录方法
	private void autoLogin() {
		user = new User();
		user.setAccount(SettingsPrefs.getUserAccount());
		// Only the saved account is put on the User, and it is sent with mode "2". This activity
		// is not finished here; LoginAutoCallback receives the reply.
		ServerApi.loginUser(user, "2", new LoginAutoCallback(this));
	}

}
