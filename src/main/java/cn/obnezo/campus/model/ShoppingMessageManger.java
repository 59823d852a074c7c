package cn.obnezo.campus.model;

import cn.obnezo.campus.net.SignedApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近团购：reads the deals of a city and category from the deal service (find_deals), signed by
 * SignedApiClient with the same key as ShoppingMessageActivity. The last list read is kept in deals,
 * where ShopFragment's list takes it from. Each deal becomes a GoodsInfo for ShoppingAdapter: deal
 * id, title, description, current price and small picture.
 */
public class ShoppingMessageManger {

	private static final String DEALS_URL = "http://api.dianping.com/v1/deal/find_deals";
	private static final String APP_KEY = "YOUR_APP_KEY";
	private static final String APP_SECRET = "YOUR_APP_SECRET";
	/**
	 * The sort names of ShopFragment's spinner and the service's sort codes: default, lowest price,
	 * most bought, nearest.
	 */
	private static final String[][] SORTS = { { "随意", "1" }, { "价格低", "2" }, { "购买人数", "4" },
			{ "距离最近", "7" } };

	/**
	 * The deals of the last successful getDeals, empty before the first.
	 */
	public static volatile List<GoodsInfo> deals = new ArrayList<GoodsInfo>();

	/**
	 * Blocking; runs off the UI thread. latitude and longitude are "-1" while no location is known,
	 * and are then left out. Returns the deals read, or null when the service did not answer with a
	 * deal list.
	 */
	public static List<GoodsInfo> getDeals(String city, String category, String sort,
			String latitude, String longitude) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city", city);
		params.put("category", category);
		for (String[] s : SORTS) {
			if (s[0].equals(sort)) {
				params.put("sort", s[1]);
			}
		}
		if (!"-1".equals(latitude) && !"-1".equals(longitude)) {
			params.put("latitude", latitude);
			params.put("longitude", longitude);
		}
		String response = SignedApiClient.httpGet(DEALS_URL, APP_KEY, APP_SECRET, params);
		try {
			JSONObject object = new JSONObject(response);
			if (!"OK".equals(object.optString("status"))) {
				return null;
			}
			JSONArray array = object.getJSONArray("deals");
			List<GoodsInfo> list = new ArrayList<GoodsInfo>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject deal = array.getJSONObject(i);
				GoodsInfo goods = new GoodsInfo(deal.getString("title"),
						deal.getString("current_price"), null);
				goods.setID(deal.getString("deal_id"));
				goods.setGoods_instruction(deal.optString("description"));
				goods.setGoods_page(deal.getString("s_image_url"));
				list.add(goods);
			}
			deals = list;
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
