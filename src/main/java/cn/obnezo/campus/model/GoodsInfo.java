/*
 * Carries one goods record, mapped from JSON keys through Gson and marked Serializable so it can
 * go through Java serialization. Every field, prices and counts included, is a String, so numbers
 * arrive unparsed and any arithmetic must parse them first. Four constructors build it: an empty
 * one usable by Gson, a full one taking all twenty fields in declaration order, a package-private
 * copy constructor, and a short one for name, latest price and collection count.
 */
package cn.obnezo.campus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品信息数据模型
 */
public class GoodsInfo implements Serializable {
	/**
	 * Bound to the upper-case key ID, unlike the lower-case keys below; its accessors are getID
	 * and setID.
	 */
	@SerializedName("ID")
	@Expose
	private String id;
	
	@SerializedName("goods_number")
	@Expose
	private String goods_number; // 商品条码
	
	@SerializedName("goods_name")
	@Expose
	private String goods_name;// 商品名称
	
	@SerializedName("goods_sort")
	@Expose
	private String goods_sort; // 商品类别

	/**
	 * add_time and change_time are raw strings; nothing here parses or compares them.
	 */
	@SerializedName("add_time")
	@Expose
	private String add_time;
	
	@SerializedName("goods_brand")
	@Expose
	private String goods_brand; // 商品品牌
	
	@SerializedName("goods_supplier")
	@Expose
	private String goods_supplier; // 商品供应商

	@SerializedName("goods_format")
	@Expose
	private String goods_format;// 商品规格
	
	/**
	 * The three price fields are strings, so a value of 12.50 stays the text 12.50 until some
	 * caller parses it.
	 */
	@SerializedName("add_price")
	@Expose
	private String add_price; // 初收价

	@SerializedName("historical_price")
	@Expose
	private String historical_price; // 历史价 
	
	@SerializedName("latest_price")
	@Expose
	private String latest_price; // 最新价格
	
	@SerializedName("goods_photo")
	@Expose
	private String goods_photo;// 商品照片 
	
	@SerializedName("goods_instruction")
	@Expose
	private String goods_instruction; // 商品说明  

	@SerializedName("goods_quality")
	@Expose
	private String goods_quality;// 品质得分
	
	@SerializedName("goods_collection")
	@Expose
	private String goods_collection;  // 收藏人数

	@SerializedName("goods_salenum")
	@Expose
	private String goods_salenum;// 销量

	@SerializedName("goods_url")
	@Expose
	private String goods_url;// 商品二维码

	@SerializedName("goods_page")
	@Expose
	private String goods_page; // 页数

	@SerializedName("change_time")
	@Expose
	private String change_time;//更新时间

	@SerializedName("goods_unit")
	@Expose
	private String goods_unit;//商品单位

	/**
	 * All twenty parameters are Strings in the same order as the fields, so swapping two arguments
	 * compiles without error and stores values in the wrong fields; each value is stored as given,
	 * null included.
	 */
	public GoodsInfo(String goodsId,String goods_number,String goods_name,String goods_sort, String addTime,
			String goodsBrand, String goodsSupplier, String goodsFormat,
					 String addPrice, String historicalPrice,String latestPrice, String goodsPhoto,
					 String goods_instruction,String goods_quality, String goodsCollection, String goodsSalenum,
					 String goods_url, String goodsPage, String changeTime,
					 String goodsUnit) {
		this.id = goodsId;
		this.goods_number = goods_number;
		this.goods_name = goods_name;
		this.goods_sort = goods_sort;
		this.add_time = addTime;
		this.goods_brand = goodsBrand;
		this.goods_supplier = goodsSupplier;
		this.goods_format = goodsFormat;
		this.add_price = addPrice;
		this.historical_price = historicalPrice;
		this.latest_price = latestPrice;
		this.goods_photo = goodsPhoto;
		this.goods_instruction = goods_instruction;
		this.goods_quality = goods_quality;
		this.goods_collection = goodsCollection;
		this.goods_salenum = goodsSalenum;
		this.goods_url = goods_url;
		this.goods_page = goodsPage;
		this.change_time = changeTime;
		this.goods_unit = goodsUnit;
	}

	/**
	 * Copies each of the twenty fields through the getters, so both objects share the same String
	 * references; setting a field on one later does not affect the other, since setters replace
	 * references and Strings are immutable. A null argument throws NullPointerException at the
	 * first getter call. A new field must be added here and to the full constructor to be carried
	 * over.
	 */
	GoodsInfo(GoodsInfo goodsInfo){
		this.id = goodsInfo.getID();
		this.goods_number = goodsInfo.getGoods_number();
		this.goods_name = goodsInfo.getGoods_name();
		this.goods_sort = goodsInfo.getGoods_sort();
		this.add_time = goodsInfo.getAdd_time();
		this.goods_brand = goodsInfo.getGoods_brand();
		this.goods_supplier = goodsInfo.getGoods_supplier();
		this.goods_format = goodsInfo.getGoods_format();
		this.add_price = goodsInfo.getAdd_price();
		this.historical_price = goodsInfo.getHistorical_price();
		this.latest_price = goodsInfo.getLatest_price();
		this.goods_photo = goodsInfo.getGoods_photo();
		this.goods_instruction = goodsInfo.getGoods_instruction();
		this.goods_quality = goodsInfo.getGoods_quality();
		this.goods_collection = goodsInfo.getGoods_collection();
		this.goods_salenum = goodsInfo.getGoods_salenum();
		this.goods_url = goodsInfo.getGoods_url();
		this.goods_page = goodsInfo.getGoods_page();
		this.change_time = goodsInfo.getChange_time();
		this.goods_unit = goodsInfo.getGoods_unit();
	}

	public String getID() { return id; }

	public void setID(String goodsId){ this.id = goodsId; }

	public String getGoods_number() {
		return goods_number;
	}

	public void setGoods_number(String goods_number){ this.goods_number = goods_number; }

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) { this.goods_name = goods_name; }

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time){ this.add_time = add_time; }

	public String getGoods_sort() {
		return goods_sort;
	}

	public void setGoods_sort(String goods_sort) { this.goods_sort = goods_sort; }

	public String getGoods_brand(){ return goods_brand; }

	public void setGoods_brand(String goods_brand) { this.goods_brand = goods_brand; }



	public String getGoods_supplier() {
		return goods_supplier;
	}

	public void setGoods_supplier(String goods_supplier) { this.goods_supplier = goods_supplier; }

	public String getGoods_format() {
		return goods_format;
	}

	public void setGoods_format(String goods_format){ this.goods_format = goods_format; }

	public String getAdd_price() {
		return add_price;
	}

	public void setAdd_price(String add_price){ this.add_price = add_price; }

	public String getHistorical_price() {
		return historical_price;
	}

	public void setHistorical_price(String historical_price){ this.historical_price = historical_price; }

	public String getLatest_price() {
		return latest_price;
	}

	public void setLatest_price(String latest_price){ this.latest_price = latest_price; }

	public String getGoods_photo() {
		return goods_photo;
	}

	public void setGoods_photo(String goods_photo){ this.goods_photo = goods_photo; }

	public String getGoods_instruction() {
		return goods_instruction;
	}

	public void setGoods_instruction(String goods_instruction){ this.goods_instruction = goods_instruction; }

	public String getGoods_quality() {
		return goods_quality;
	}

	public void setGoods_quality(String goods_quality){ this.goods_quality = goods_quality; }

	public String getGoods_collection() {
		return goods_collection;
	}

	public void setGoods_collection(String goods_collection){ this.goods_collection = goods_collection;}

	public String getGoods_salenum() {
		return goods_salenum;
	}

	public void setGoods_salenum(String goods_salenum){ this.goods_salenum = goods_salenum; }

	public String getGoods_url() {
		return goods_url;
	}

	public void setGoods_url(String goods_url){ this.goods_url = goods_url; }

	public String getGoods_page() {
		return goods_page;
	}

	public void setGoods_page(String goods_page){ this.goods_page = goods_page; }

	public String getChange_time() {
		return change_time;
	}

	public void setChange_time(String change_time){ this.change_time = change_time; }

	public String getGoods_unit() {
		return goods_unit;
	}

	public void setGoods_unit(String goods_unit) {
		this.goods_unit = goods_unit;
	}

	/**
	 * Leaves every field null; Gson can build instances through it and then fill fields from JSON.
	 */
	public GoodsInfo(){}

	/**
	 * Sets only name, latest price and collection count; the other seventeen fields stay null, so
	 * getters such as getID return null for objects built this way.
	 */
	public GoodsInfo(String goods_name,String latest_price,String goods_collection){
		this.goods_name = goods_name;
		this.latest_price = latest_price;
		this.goods_collection = goods_collection;
	}
}
