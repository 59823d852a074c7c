package cn.obnezo.campus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 商品分类：one element of getGoodsSort's "arr". The keys are "id" and "name", the same keys the
 * map form of the list is read by.
 */
public class GoodsCategory {

	@SerializedName("id")
	@Expose
	private String id;

	@SerializedName("name")
	@Expose
	private String name;

	public String getID() {
		return id;
	}

	public String getName() {
		return name;
	}
}
