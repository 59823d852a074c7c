/*
 * Shows the local shopping screen, with a category list next to a goods list. onViewCreated finds
 * the views, creates the shopping adapter, starts the category request and wires the click
 * listeners. Each listener is handed this fragment, so it can reach the package-visible lists,
 * views and adapter. loadGoods puts in fresh, empty category and goods lists before it calls the
 * server, so the category callback always starts from empty lists.
 */
package cn.obnezo.campus.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.view.ShoppingAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalLifeFragment extends Fragment {

    private ImageView backButton;
    private ImageView searchButton;
    ListView categoryListView;
    ListView goodsListView;
    Context context;

    List<Map<String, String>> categoryMaps;
    List<GoodsInfo> goodsList;
    ShoppingAdapter shoppingAdapter;


    private TextView cityText;
    private View rootView;

    public LocalLifeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_local_life, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryListView = (ListView) view.findViewById(R.id.list_category);
        goodsListView = (ListView) view.findViewById(R.id.list_goods);
        backButton = (ImageView) view.findViewById(R.id.button_back);
        searchButton = (ImageView) view.findViewById(R.id.button_second);
        cityText = (TextView) view.findViewById(R.id.text_city);

        // context has to be set before the adapter is created, because the adapter is built from
        // it.
        context = getActivity();
        shoppingAdapter = new ShoppingAdapter(context);
        cityText.setOnClickListener(new LocalLifeOrderClickListener(this));

        loadGoods();

        searchButton.setOnClickListener(new LocalLifeSearchClickListener(this));

        goodsListView.setOnItemClickListener(new LocalLifeGoodsItemClickListener(this));

        categoryListView.setOnItemClickListener(new LocalLifeCategoryItemClickListener(this));


        // The left image is wired to the trolley listener.
        backButton.setOnClickListener(new LocalLifeTrolleyClickListener(this));

    }

    /**
     * The lists are replaced before the request, so a repeated call never adds to the results of
     * an earlier load.
     */
    private void loadGoods() {
        categoryMaps = new ArrayList<Map<String, String>>();
        goodsList = new ArrayList<GoodsInfo>();

        ServerApi.getGoodsSort("" + SettingsPrefs.getUserId(), new LocalLifeCategoryCallback(this));
    }


}
