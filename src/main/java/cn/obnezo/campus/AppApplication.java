package cn.obnezo.campus;

import android.app.Application;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.obnezo.campus.push.PushRestClient;
import cn.obnezo.campus.session.CampusPaths;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.util.ClickUtil;

/**
 * 应用程序类：启动时初始化设置、路径、图片加载和调试模式
 */
public class AppApplication extends Application {

	private static AppApplication instance;

	private Gson gson;
	private PushRestClient pushRestClient;

	public static AppApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		SettingsPrefs.init(this);
		CampusPaths.initRoot();
		ClickUtil.setContext(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 调试模式在“关于”页打开，重启后生效
		AppConfig.debugEnabled = SettingsPrefs.isDebugMode();
	}

	public Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	public PushRestClient getPushRestClient() {
		if (pushRestClient == null) {
			String apiKey = cn.obnezo.common.util.AppConfig.getMetaData(this, "api_key");
			pushRestClient = new PushRestClient(apiKey,
					cn.obnezo.common.util.AppConfig.getMetaData(this, "secret_key"), apiKey);
		}
		return pushRestClient;
	}
}
