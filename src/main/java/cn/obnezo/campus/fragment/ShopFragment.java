/*
 * Shop list screen with three spinners for city, category and sort order, a list with a centered
 * empty-state text, and a relocate button. onViewCreated builds the fixed option lists, wraps them
 * in spinner adapters, registers a LocationReceiver on a Baidu LocationClient and attaches the
 * click listeners. startLocation configures and starts that client, and onDestroyView stops it.
 * Location results come back through onLocationReady, which stores the city, category and sort
 * values for later use.
 */
package cn.obnezo.campus.fragment;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.obnezo.campus.AppConfig;
import cn.obnezo.campus.R;
import cn.obnezo.campus.location.LocationCallback;
import cn.obnezo.campus.location.LocationReceiver;
import cn.obnezo.common.view.ShoppingAdapter;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends Fragment implements LocationCallback  {
	ShoppingAdapter shopAdapter;
	private View rootView;
	ListView listView;
	private Spinner citySpinner;
	private Spinner categorySpinner;
	private Spinner sortSpinner;
	private TextView emptyView;
	private ImageView locateButton;
	private List<String> cityItems;
	private List<String> categoryItems;
	private List<String> sortItems;
	ArrayAdapter<String> cityAdapter;
	ArrayAdapter<String> categoryAdapter;
	ArrayAdapter<String> sortAdapter;
	/**
	 * These defaults equal the first entry of each option list that initOptions builds.
	 */
	String defaultCity;
	String defaultCategory;
	String defaultSort;
	/**
	 * "-1" means no city or category has been chosen yet; onLocationReady replaces both.
	 */
	String categoryId;
	String cityId;
	private String sortValue;
	private LocationManager locationManager;
	private LocationClient locationClient;
	/**
	 * Copied from AppConfig when the fragment is constructed; it decides which empty-state text is
	 * shown.
	 */
	boolean debugEnabled = AppConfig.debugEnabled;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_shopping, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.shopAdapter = new ShoppingAdapter(this.getActivity());
		this.listView = (ListView) view.findViewById(R.id.shops_list);
		this.locateButton = (ImageView) view.findViewById(R.id.relocate);
		this.locationManager = (LocationManager) this.getActivity().getSystemService(Context.LOCATION_SERVICE);
		// The client uses the application context, and its listener receives this fragment as the
		// LocationCallback, so results reach onLocationReady.
		this.locationClient = new LocationClient(this.getActivity().getApplicationContext());
		this.locationClient.registerLocationListener(new LocationReceiver(this, getActivity()));
		this.citySpinner = (Spinner) view.findViewById(R.id.first_spinner);
		this.categorySpinner = (Spinner) view.findViewById(R.id.second_spinner);
		this.sortSpinner = (Spinner) view.findViewById(R.id.third_spinner);
		this.defaultCity = "全国";
		this.defaultCategory = "购物";
		this.defaultSort = "随意";
		this.categoryId = "-1";
		this.cityId = "-1";
		// initOptions must run before setupSpinners, whose adapters wrap these lists.
		initOptions();
		setupSpinners();
		emptyView = new TextView(this.getActivity());
		// The empty text fills its parent in both directions and is centered, so it sits in the
		// middle of the list area.
		emptyView.setLayoutParams(new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		emptyView.setGravity(Gravity.CENTER);
		if (this.debugEnabled) {
			emptyView.setText(R.string.no_items);
		} else {
			emptyView.setText(R.string.category);
		}
		emptyView.setTextSize(35);
		((ViewGroup) listView.getParent()).addView(emptyView);
		// The empty text is added to the list's parent first, because setEmptyView only toggles
		// visibility; the list then hides, and this text shows, whenever its adapter is null or
		// empty.
		listView.setEmptyView(emptyView);
		locateButton.setOnClickListener(new ShopRefreshListener(this));
		listView.setOnItemClickListener(new ShopItemClickListener(this));
	}

	void setupSpinners() {
		// ArrayAdapter keeps cityItems itself rather than a copy, so changes to that list show
		// after notifyDataSetChanged.
		cityAdapter = new ArrayAdapter<String>(
				this.getActivity(),
				android.R.layout.simple_spinner_item, this.cityItems);
		// The closed spinner uses simple_spinner_item and the open list uses
		// simple_spinner_dropdown_item; the other two spinners follow the same pattern.
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.citySpinner.setAdapter(cityAdapter);
		this.citySpinner.setOnItemSelectedListener(new ShopFirstSpinnerListener(this));
		this.categoryAdapter = new ArrayAdapter<String>(
				this.getActivity(),
				android.R.layout.simple_spinner_item, this.categoryItems);
		this.categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.categorySpinner.setAdapter(this.categoryAdapter);
		this.categorySpinner.setOnItemSelectedListener(new ShopSecondSpinnerListener(this));
		this.sortAdapter = new ArrayAdapter<String>(
				this.getActivity(),
				android.R.layout.simple_spinner_item, this.sortItems);
		this.sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.sortSpinner.setAdapter(this.sortAdapter);
		this.sortSpinner.setOnItemSelectedListener(new ShopThirdSpinnerListener(this));
	}
	void initOptions() {
		this.cityItems = new ArrayList<String>();
		this.categoryItems = new ArrayList<String>();
		this.sortItems = new ArrayList<String>();
		this.cityItems.add("全国");
		this.cityItems.add("北京");
		this.cityItems.add("上海");
		this.cityItems.add("广州");
		this.categoryItems.add("购物");
		this.categoryItems.add("美食");
		this.categoryItems.add("酒店");
		this.categoryItems.add("休闲娱乐");
		this.categoryItems.add("生活服务");
		this.sortItems.add("随意");
		this.sortItems.add("价格低");
		this.sortItems.add("购买人数");
		this.sortItems.add("距离最近");
	}
	
	void startLocation()
	{
		// Options are set before start: high-accuracy mode, gcj02 coordinates, and address details
		// in each result.
		LocationClientOption option = new LocationClientOption();
		
		option.setLocationMode(LocationMode.Hight_Accuracy);//设置定位模式
		option.setCoorType("gcj02");//设置坐标类型
		try {
			Integer.valueOf("10000");
		}
		catch (Exception e) {
		}
		option.setIsNeedAddress(true);//返回的定位结果包含地址信息
		this.locationClient.setLocOption(option);
		this.locationClient.start();
	}

	/**
	 * The location client made in onViewCreated stops with this view, so the location service does
	 * not keep holding it and its receiver after the screen is gone.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.locationClient.stop();
	}

	@Override
	public void onLocationReady(String cityId, String categoryId,
			String sortValue) {
		// Only stores the values; nothing is reloaded here.
		this.cityId = cityId;
		this.categoryId = categoryId;
		this.sortValue = sortValue;
	}
}
