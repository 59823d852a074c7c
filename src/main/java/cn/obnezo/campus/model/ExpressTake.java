package cn.obnezo.campus.model;

import com.google.gson.a.a_2;
import com.google.gson.a.b;

/**
 * Express pickup order. The id and userId printed by toString come from getId and getUserId on
 * Express.
 */
public class ExpressTake extends Express {
	@b(a = "order_school")
	@a_2
	private int schID;

	@b(a = "order_room_first")
	@a_2
	private String dormBldg;// 寝室楼

	@b(a = "order_room")
	@a_2
	private String dormRoom;// 寝室号

	@b(a = "order_long_phone")
	@a_2
	private String phone;

	@b(a = "order_short_phone")
	@a_2
	private String phoneShort;

	/**
	 * 快递公司的标识ID
	 */
	@b(a = "order_express_company")
	@a_2
	private int expressCompanyId;

	@b(a = "order_express_num")
	@a_2
	private String expressNum;

	@b(a = "order_comment")
	@a_2
	private String message;

	/**
	 * ExpressManager turns this value into a resource ID; anything outside -6 to 3 shows the same
	 * fallback text there.
	 */
	@b(a = "order_status")
	@a_2
	private int status;

	@b(a = "order_star")
	@a_2
	private int star;

	@b(a = "order_name")
	@a_2
	private String orderName;

	/**
	 * An int rather than a boolean, so values other than 0 and 1 pass through unchecked.
	 */
	@b(a = "order_is_heavy")
	@a_2
	private int isHeavy;

	/**
	 * All time fields are plain strings; nothing here parses or orders them.
	 */
	@b(a = "order_time")
	@a_2
	private String orderTime;

	/**
	 * 快递员修改订单状态的时间
	 */
	@b(a = "order_oper_time")
	@a_2
	private String expresserOperTime;

	@b(a = "order_deliver_taketime")
	@a_2
	private String deliverTaketime;

	@b(a = "order_deliver_sendtime")
	@a_2
	private String deliverSendTime;

	@b(a = "order_user_confirmtime")
	@a_2
	private String userConfirmTime;

	/**
	 * The misspelt name is used as it stands by the getter and setter, so renaming it means
	 * renaming those too.
	 */
	@b(a = "order_user_expecttime")
	@a_2
	private String userExprectTime;

	@b(a = "order_deliver_promisetime")
	@a_2
	private String deliverPromisetime;

	/**
	 * Held in senderId though its key is order_deliver_id.
	 */
	@b(a = "order_deliver_id")
	@a_2
	private int senderId;

	/**
	 * Held in orderColor though its key is order_need.
	 */
	@b(a = "order_need")
	@a_2
	private int orderColor;

	@b(a = "order_type")
	@a_2
	private int orderType;

	/**
	 * The only field toString does not print.
	 */
	@b(a = "order_info")
	@a_2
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

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The first three labels are the annotation keys and the rest are field names, so log text
		// does not line up with one scheme. Null strings print as "null".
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
