package cn.obnezo.campus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 商品专题：one element of getGoodsInfo's "_arr", shown in the theme carousel. url is the picture;
 * themeID is passed on as a String extra to ThemeGoodsActivity.
 */
public class ThemeInfo {

	@SerializedName("themeID")
	@Expose
	private String themeID;

	@SerializedName("themeName")
	@Expose
	private String themeName;

	@SerializedName("url")
	@Expose
	private String url;

	public String getThemeID() {
		return themeID;
	}

	public String getThemeName() {
		return themeName;
	}

	public String getUrl() {
		return url;
	}
}
