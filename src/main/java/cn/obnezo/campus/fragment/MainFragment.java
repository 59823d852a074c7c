/*
 * Home screen with an ad banner and three shortcut buttons. Each onStart runs initViews, which
 * loads the cached ads from the local eme_ads.db database. It then sizes the banner to a 16:9 box
 * as wide as the screen and binds the three buttons to listeners that are handed this fragment.
 * All of these views are looked up through the activity, not rootView. onResume and onPause start
 * and stop the banner cycling, and both check for null because the banner field stays null when no
 * ads were found.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.Ad;
import cn.obnezo.common.view.ImageCycleView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment {
    private View rootView;

    //滚动广告控件
    private ImageCycleView imageCycleView;

    //图片广告数据列表
    private ArrayList<String> imageUrls = null;
    /**
     * Filled by loadAds from the local database; it stays null when the table yields nothing.
     */
    List<Ad> ads = null;

    Activity activity = null;

    private ImageButton shortcutButtonOne;
    private ImageButton shortcutButtonTwo;
    private ImageButton shortcutButtonThree;

    private String defaultImageOne = "drawable://" + R.drawable.pic_ad_default;
    private String defaultImageTwo = "drawable://" + R.drawable.pic_recommend_default;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageCycleView != null) {
            imageCycleView.startImageCycle();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (imageCycleView != null) {
            imageCycleView.stopImageCycle();
        }

    }

    /**
     * Rebuilds the banner from the stored Ad rows, using one picture URL per ad.
     */
    private void loadAds() {
        int size = 0;
        DbUtils adsDb = DbUtils.create(activity, "eme_ads.db");
        try {
            ads = adsDb.findAll(Ad.class);
            // This early return happens before the banner is looked up, so imageCycleView can stay
            // null. If a DbException is caught instead, size stays 0 and the banner gets an empty
            // URL list.
            if (ads == null) {
                return;
            }
            size = ads.size();
        } catch (DbException e) {
            e.printStackTrace();
        }

        imageUrls = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            imageUrls.add(ads.get(i).getPicUrl());
        }

        // The lookup goes through the activity's view hierarchy, which contains this fragment's
        // view by the time onStart runs.
        imageCycleView = (ImageCycleView) getActivity().findViewById(R.id.image_cycle_view);

        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        // Rounded down after the division: a width of 720 gives 720 / 16 = 45, and 45 * 9 = 405.
        int height = width / 16 * 9;    // 按16:9计算的高度（像素）
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        imageCycleView.setLayoutParams(lp);
        imageCycleView.setImageResources(imageUrls, new MainAdListener(this));
    }

    private void initViews() {
        // Ads load first, then each shortcut button gets its own listener: express, sign and
        // toast.
        loadAds();

        shortcutButtonOne = (ImageButton) activity.findViewById(R.id.button_one);
        shortcutButtonOne.setOnClickListener(new ExpressClickListener(this));

        shortcutButtonTwo = (ImageButton) activity.findViewById(R.id.button_two);
        shortcutButtonTwo.setOnClickListener(new SignClickListener(this));

        shortcutButtonThree = (ImageButton) activity.findViewById(R.id.button_three);
        shortcutButtonThree.setOnClickListener(new ToastClickListener(this));

    }


}
