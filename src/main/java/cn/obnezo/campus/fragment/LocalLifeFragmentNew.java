/*
 * Shows the newer local shopping screen: a rotating ad banner, a category spinner and a goods
 * grid, all inside a scroll view. onViewCreated wires the views and listeners, then initSpinner
 * asks the server for goods categories. The category callback and the spinner selection listener
 * are handed this fragment and can call loadGoods with a chosen category id. showAds runs on every
 * onStart and builds the banner from the themes field, hiding the banner while themes is null.
 * onResume starts the banner cycling and onPause stops it.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.GoodsCategory;
import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.campus.model.ThemeInfo;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.view.ImageCycleView;
import cn.obnezo.common.view.ScrollGridView;
import cn.obnezo.common.view.ShoppingAdapterNew;

import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalLifeFragmentNew extends Fragment {
    private static final String TAG = LocalLifeFragmentNew.class.getSimpleName();
    /**
     * Argument keys that onCreate reads into mParam1 and mParam2 when arguments are present.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ImageView leftIcon;
    private ImageView rightIcon;

    ScrollView scrollView;

    //滚动广告控件
    private ImageCycleView imageCycleView;
    Spinner spinner;
    ScrollGridView gridView;
    ArrayAdapter<String> spinnerAdapter;

    List<GoodsCategory> categoryList;
    List<GoodsInfo> goodsList;
    ShoppingAdapterNew shoppingAdapter;
    ArrayList<String> spinnerItems;
    Context context;

    private ArrayList<String> imageUrls;
    List<ThemeInfo> themes;
    String trolleyDbName = "eme_trolley.db";

    private View rootView;

    public LocalLifeFragmentNew() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getActivity() already returns the host during onAttach, so context is ready before
        // onViewCreated builds the adapter from it.
        context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_local_life_new, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is the view that onCreateView returned, so these lookups find the same views as
        // lookups on view.
        imageCycleView = (ImageCycleView) rootView.findViewById(R.id.image_cycle_view);
        gridView = (ScrollGridView) rootView.findViewById(R.id.grid_view);
        spinner = (Spinner) rootView.findViewById(R.id.spinner);
        spinnerItems = new ArrayList<String>();
        shoppingAdapter = new ShoppingAdapterNew(context);

        leftIcon = (ImageView) rootView.findViewById(R.id.image_left);
        rightIcon = (ImageView) rootView.findViewById(R.id.image_right);

        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);

        //点击事件
        rightIcon.setOnClickListener(new LocalLifeSearchClickListenerNew(this));
        leftIcon.setOnClickListener(new LocalLifeTrolleyClickListenerNew(this));

        //设置下拉框
        initSpinner();
        //设置商品网格点击事件
        initGridView();

    }

    /**
     * A tap on a grid cell goes to the item click listener, and a long press goes to
     * LocalLifeTrolleyAddListener.
     */
    private void initGridView() {
        gridView.setOnItemClickListener(new LocalLifeGoodsItemClickListenerNew(this));
        gridView.setOnItemLongClickListener(new LocalLifeTrolleyAddListener(this));
    }

    void initSpinner() {

        // The drop-down is made as wide as the screen. setDropDownWidth exists only from API 16,
        // so older devices keep the default width.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            spinner.setDropDownWidth(width);
        }
        spinner.setOnItemSelectedListener(new LocalLifeCategorySelectListener(this));
        // Categories load asynchronously; LocalLifeCategoryCallbackNew receives this fragment to
        // fill the spinner from the reply.
        ServerApi.getGoodsSort("" + SettingsPrefs.getUserId(), new LocalLifeCategoryCallbackNew(this));

    }

    /**
     * Asks the server for the goods in one category; the reply goes to LocalLifeGoodsCallbackNew
     * with this fragment.
     */
    final void loadGoods(String categoryId) {

        ServerApi.getGoodsInfo(categoryId, new LocalLifeGoodsCallbackNew(this));
    }

    final void showAds() {

        DbUtils.create(getActivity(), "eme_ads.db");

        // While themes is null the banner is hidden; a non-null list, even an empty one, makes it
        // visible.
        if (themes == null) {
            imageCycleView.setVisibility(View.GONE);
        } else {
            imageCycleView.setVisibility(View.VISIBLE);

            // Collects one image URL per theme, in list order, and hands them to the banner
            // together with an item listener.
            int size = themes.size();
            imageUrls = new ArrayList<String>();
            for (int i = 0; i < size; i++) {
                imageUrls.add(themes.get(i).getUrl());
            }
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels;     // 屏幕宽度（像素）
            // The division happens first, so the result is rounded down. For example, a width of
            // 1080 gives 1080 / 16 = 67, and 67 * 9 = 603.
            int height = width / 16 * 9;    // 按16:9计算的高度（像素）
            new RelativeLayout.LayoutParams(width, height);
            imageCycleView.setImageResources(imageUrls, new LocalLifeItemListener(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the banner is rebuilt from whatever themes holds at that moment.
        showAds();

    }

    @Override
    public void onResume() {
        super.onResume();

        // imageCycleView is assigned in onViewCreated, which runs before onResume.
        imageCycleView.startImageCycle();
    }

    @Override
    public void onPause() {
        super.onPause();
        imageCycleView.stopImageCycle();
    }


}
