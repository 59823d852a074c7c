package cn.obnezo.campus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What every express order has: its id (the order number, also the key of the local table) and the
 * id of the user who placed it.
 */
public class Express {
	@SerializedName("id")
	@Expose
	private String id;

	@SerializedName("userId")
	@Expose
	private int userId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
