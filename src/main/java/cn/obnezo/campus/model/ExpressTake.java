/*
 * Holds one order as read from or written to JSON through Gson, with each field bound to a server
 * key by @SerializedName and marked @Expose, so a Gson built to honour @Expose includes all of
 * them. Keys absent from the JSON leave ints at 0 and Strings null. Times stay as the raw strings
 * received and are never parsed here. The inherited id and userId come from Express and are read
 * here only by toString.
 */
package cn.obnezo.campus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpressTake extends Express {
	/**
	 * Java names here often differ from their JSON keys, such as schID for order_school,
	 * orderColor for order_need and senderId for order_deliver_id; renaming a field leaves the
	 * JSON mapping unchanged, while editing a key string breaks it.
	 */
	@SerializedName("order_school")
	@Expose
	private int schID;

	@SerializedName("order_room_first")
	@Expose
	private String dormBldg;// 寝室楼

	@SerializedName("order_room")
	@Expose
	private String dormRoom;// 寝室号

	/**
	 * phone and phoneShort come from separate keys, order_long_phone and order_short_phone; both
	 * are free strings with no format check.
	 */
	@SerializedName("order_long_phone")
	@Expose
	private String phone;

	@SerializedName("order_short_phone")
	@Expose
	private String phoneShort;

	/**
	 * 快递公司的标识ID
	 */
	@SerializedName("order_express_company")
	@Expose
	private int expressCompanyId;

	@SerializedName("order_express_num")
	@Expose
	private String expressNum;

	@SerializedName("order_comment")
	@Expose
	private String message;

	/**
	 * The type matches the parameter of ExpressManager.getStatusString and getStatusStrShort; a
	 * missing order_status key leaves 0, which those methods map to their own entry rather than to
	 * the fallback.
	 */
	@SerializedName("order_status")
	@Expose
	private int status;

	@SerializedName("order_star")
	@Expose
	private int star;

	@SerializedName("order_name")
	@Expose
	private String orderName;

	/**
	 * Kept as an int rather than a boolean, so any JSON number is accepted; nothing here limits it
	 * to 0 or 1.
	 */
	@SerializedName("order_is_heavy")
	@Expose
	private int isHeavy;

	/**
	 * This and the other time fields below are plain strings, so comparing or sorting them needs
	 * parsing first.
	 */
	@SerializedName("order_time")
	@Expose
	private String orderTime;

	/**
	 * 快递员修改订单状态的时间
	 */
	@SerializedName("order_oper_time")
	@Expose
	private String expresserOperTime;

	@SerializedName("order_deliver_taketime")
	@Expose
	private String deliverTaketime;

	@SerializedName("order_deliver_sendtime")
	@Expose
	private String deliverSendTime;

	@SerializedName("order_user_confirmtime")
	@Expose
	private String userConfirmTime;

	@SerializedName("order_user_expecttime")
	@Expose
	private String userExprectTime;

	@SerializedName("order_deliver_promisetime")
	@Expose
	private String deliverPromisetime;

	/**
	 * Filled from order_deliver_id and left at 0 when that key is absent.
	 */
	@SerializedName("order_deliver_id")
	@Expose
	private int senderId;

	/**
	 * Bound to the key order_need; the getter and setter keep the orderColor name.
	 */
	@SerializedName("order_need")
	@Expose
	private int orderColor;

	@SerializedName("order_type")
	@Expose
	private int orderType;

	/**
	 * Reached through getOrder_info and setOrder_info, which keep the underscore name.
	 */
	@SerializedName("order_info")
	@Expose
	private String order_info;

	public int getSchID() {
		return schID;
	}

	public void setSchID(int schID) {
		this.schID = schID;
	}

	public String getDormBldg() {
		return dormBldg;
	}

	public void setDormBldg(String dormBldg) {
		this.dormBldg = dormBldg;
	}

	public String getDormRoom() {
		return dormRoom;
	}

	public void setDormRoom(String dormRoom) {
		this.dormRoom = dormRoom;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhoneShort() {
		return phoneShort;
	}

	public void setPhoneShort(String phoneShort) {
		this.phoneShort = phoneShort;
	}

	public int getExpressCompanyId() {
		return expressCompanyId;
	}

	public void setExpressCompanyId(int expressCompanyId) {
		this.expressCompanyId = expressCompanyId;
	}

	public String getExpressNum() {
		return expressNum;
	}

	public void setExpressNum(String expressNum) {
		this.expressNum = expressNum;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOrder_info() {
		return order_info;
	}

	public void setOrder_info(String order_info) {
		this.order_info = order_info;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public int getIsHeavy() {
		return isHeavy;
	}

	public void setIsHeavy(int isHeavy) {
		this.isHeavy = isHeavy;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getExpresserOperTime() {
		return expresserOperTime;
	}

	public void setExpresserOperTime(String expresserOperTime) {
		this.expresserOperTime = expresserOperTime;
	}

	public String getDeliverTaketime() {
		return deliverTaketime;
	}

	public void setDeliverTaketime(String deliverTaketime) {
		this.deliverTaketime = deliverTaketime;
	}

	public String getDeliverSendTime() {
		return deliverSendTime;
	}

	public void setDeliverSendTime(String deliverSendTime) {
		this.deliverSendTime = deliverSendTime;
	}

	public String getUserConfirmTime() {
		return userConfirmTime;
	}

	public void setUserConfirmTime(String userConfirmTime) {
		this.userConfirmTime = userConfirmTime;
	}

	public int getSenderId() {
		return senderId;
	}

	public void setSenderId(int senderId) {
		this.senderId = senderId;
	}

	public int getOrderColor() {
		return orderColor;
	}

	public void setOrderColor(int orderColor) {
		this.orderColor = orderColor;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public String getUserExprectTime() {
		return userExprectTime;
	}

	public void setUserExprectTime(String userExprectTime) {
		this.userExprectTime = userExprectTime;
	}

	public String getDeliverPromisetime() {
		return deliverPromisetime;
	}

	public void setDeliverPromisetime(String deliverPromisetime) {
		this.deliverPromisetime = deliverPromisetime;
	}

	/**
	 * Builds a single-line dump in which null Strings appear as the text null; order_info is not
	 * part of the output.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(ExpressTake.class.getSimpleName()).append("[").append("id=").append(getId()).append(",userId=")
				.append(getUserId()).append(",order_school=").append(schID).append(",order_room_first=")
				.append(dormBldg).append(",order_room=").append(dormRoom).append(",phone =").append(phone)
				.append(",phoneShort =").append(phoneShort).append(",expressCompanyId =").append(expressCompanyId)
				.append(",expressNum =").append(expressNum).append(",message=").append(message).append(",status=")
				.append(status).append(",star=").append(star).append(",orderName=").append(orderName)
				.append(",isHeavy=").append(isHeavy).append(",orderTime=").append(orderTime)
				.append(",expresserOperTime=").append(expresserOperTime).append(",deliverTaketime=")
				.append(deliverTaketime).append(",deliverSendTime=").append(deliverSendTime)
				.append(",userConfirmTime=").append(userConfirmTime).append(",userExprectTime=").append(userExprectTime)
				.append(",deliverPromisetime=").append(deliverPromisetime).append(",senderId=").append(senderId)
				.append(",orderColor=").append(orderColor).append(",orderType=").append(orderType).append("]");
		return sb.toString();
	}
}
