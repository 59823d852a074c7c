/*
 * Subclassing TypeToken keeps the List<Map<String, String>> type at runtime so Gson can parse the
 * goods JSON.
 */
package cn.obnezo.campus.activity;

import java.util.List;
import java.util.Map;

class OrderItemsTypeToken extends com.google.gson.reflect.TypeToken<List<Map<String, String>>> {
	final OrderInfoLoader loader;
	
	OrderItemsTypeToken(OrderInfoLoader loader) {
		this.loader = loader;
	}
}
