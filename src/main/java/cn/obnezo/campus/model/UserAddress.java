/*
 * All six fields are set once by the constructor and are only read afterwards through getters.
 * There are no setters and no checks, so nulls and any schId pass through unchanged.
 */
package cn.obnezo.campus.model;

/**
 * 收货地址 of a mall order: who receives it and where, as submitOrder sends it.
 */
public class UserAddress {

	private String name;
	/**
	 * The school is held as a numeric id, not a name.
	 */
	private int schId;
	private String phone;
	private String phoneShort;
	private String dormBldg;
	private String dormRoom;

	public UserAddress(String name, int schId, String phone, String phoneShort, String dormBldg,
			String dormRoom) {
		this.name = name;
		this.schId = schId;
		this.phone = phone;
		this.phoneShort = phoneShort;
		this.dormBldg = dormBldg;
		this.dormRoom = dormRoom;
	}

	public String getName() {
		return name;
	}

	public int getSchId() {
		return schId;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhoneShort() {
		return phoneShort;
	}

	public String getDormBldg() {
		return dormBldg;
	}

	public String getDormRoom() {
		return dormRoom;
	}
}
