/*
 * Lets Gson read a JSON array as a list of string-to-string maps.
 */
package cn.obnezo.campus.callback;

import java.util.List;
import java.util.Map;

class GoodsMapListTypeToken extends 
	com.google.gson.reflect.TypeToken<List<Map<String, String>>> {}
