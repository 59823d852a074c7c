/*
 * Shows the about page: a header image sized to the screen width, the installed version name, and
 * click targets that each hand off to a listener class given this fragment. The lifecycle drives
 * it in order: onCreate keeps the activity, onViewCreated wires the views, onActivityCreated
 * registers an update listener with the Umeng update agent with its automatic dialog turned off,
 * onResume shows or hides a "New" badge on the update row from a saved preference, and onDestroy
 * unregisters the listener.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.update.UmengUpdateAgent;

import cn.obnezo.campus.R;
import cn.obnezo.campus.session.SettingsPrefs;

public class AboutEmeFragment extends Fragment {

	/**
	 * Set in onCreate and used by every later view lookup, so initViews and onResume depend on
	 * onCreate having run first.
	 */
	Activity activity;
	/**
	 * Created on the first resume that finds the update preference set, then reused; it stays null
	 * until then, which is why the hide branch checks for null.
	 */
	private BadgeView badgeView;
	private final static String logTag = AboutEmeFragment.class
			.getSimpleName();
	int pendingCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		checkForUpdate();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.about_eme_fragment, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The update agent keeps its listener for the whole process; this one must not outlive
		// the page.
		UmengUpdateAgent.setUpdateListener(null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is read again on each resume, so the badge follows changes made while the page
		// was in the background.
		if (SettingsPrefs.isUpdateChecked()) {
			if (badgeView == null) {
				badgeView = new BadgeView(activity,
						activity.findViewById(R.id.mine_about_update));
				badgeView.setBadgePosition(BadgeView.POSITION_CENTER);
			}

			badgeView.setVisibility(View.VISIBLE);
			badgeView.setText("New");
			badgeView.show();
		} else if (badgeView != null) {
			badgeView.setVisibility(View.GONE);
		}
	}

	public void initViews() {
		// 1、图片宽自适应
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without loading the pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.about_logo_placehold_bg, options);
		int bitmap_width = 0;
		int bitmap_height = 0;
		bitmap_height = options.outHeight;
		bitmap_width = options.outWidth;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		// Scales the height by the same ratio as the width so the aspect ratio holds; for example,
		// a 720x300 image on a 1080-pixel-wide screen gives 300*1080/720 = 450, so 1080x450.
		// Integer division drops any fraction.
		if (displayMetrics.widthPixels != bitmap_width) {
			bitmap_height = (bitmap_height * displayMetrics.widthPixels)
					/ bitmap_width;
			bitmap_width = displayMetrics.widthPixels;
		}
		// 设置图片
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bitmap_width,
				bitmap_height);
		activity.findViewById(R.id.about_logo_view).setLayoutParams(layoutParams);
		activity.findViewById(R.id.mine_about_goback).setOnClickListener(
				new AboutEmeFinishListener(this));

		// 设置版本号
		String versionName = "0.0";
		PackageManager pm = getActivity().getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(getActivity()
					.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		((TextView) activity.findViewById(R.id.mine_about_eme_version))
				.setText(getActivity().getResources().getString(
						R.string.CheckVersion)
						+ " " + versionName);

		activity.findViewById(R.id.mine_about_service).setOnClickListener(
				new AboutEmeServiceClickListener(this));
		activity.findViewById(R.id.mine_about_help).setOnClickListener(
				new AboutHelpClickListener(this));
		activity.findViewById(R.id.mine_about_feedback).setOnClickListener(
				new AboutFeedbackListener(this));
		activity.findViewById(R.id.mine_user_agreement).setOnClickListener(
				new AboutUserProtocolClickListener(this));
		activity.findViewById(R.id.mine_about_update).setOnClickListener(
				new AboutEmeUpdateClickListener(this));
		((ImageView) activity.findViewById(R.id.about_logo_view))
				.setOnClickListener(new AboutEmeDebugClickListener(this));
	}

	private void checkForUpdate() {
		// With the popup off, update results reach only the listener set next, which onDestroy
		// clears.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new AboutEmeUpdateListener(this));
	}
}
