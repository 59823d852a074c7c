package cn.obnezo.campus.model;

/**
 * 购物车中的一行，kept in the xUtils database eme_trolley.db. The key id is the goods ID; count,
 * prices and collection are text as the goods give them.
 */
public class TrolleyInfo {

	private String id;
	private String picture;
	private String tile;
	private String price;
	private String count;
	private String totalPrice;
	private String goods_number;
	private String collection;
	private boolean isSelected;

	/**
	 * Used by DbUtils when it reads rows back.
	 */
	public TrolleyInfo() {
	}

	public TrolleyInfo(String id, String picture, String tile, String price, String count,
			String totalPrice, String goods_number, String collection) {
		this.id = id;
		this.picture = picture;
		this.tile = tile;
		this.price = price;
		this.count = count;
		this.totalPrice = totalPrice;
		this.goods_number = goods_number;
		this.collection = collection;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getTile() {
		return tile;
	}

	public String getPrice() {
		return price;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getGoods_number() {
		return goods_number;
	}

	public String getCollection() {
		return collection;
	}

	public boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
