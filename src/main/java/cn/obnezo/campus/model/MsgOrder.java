/*
 * A mutable bean for one order message. Each field is set through its setter, and every field
 * except comp also has a getter. toString prints all six fields, so comp can only be read back
 * through that text.
 */
package cn.obnezo.campus.model;

/**
 * 订单消息：一条订单推送一行（订单id、描述、订单状态、快递公司、时间）
 */
public class MsgOrder {

    private int id;
    private int orderId;
    private String description;
    private int orderStatus;
    private int comp;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setComp(int comp) {
        this.comp = comp;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // For an object with only id 1 and orderId 2 set, this gives
        // MsgOrder[id=1,orderId=2,description=null,orderStatus=0,comp=0,time=null]; unset strings
        // print as the word null.
        return MsgOrder.class.getSimpleName() + "[id=" + id + ",orderId=" + orderId + ",description="
                + description + ",orderStatus=" + orderStatus + ",comp=" + comp + ",time=" + time + "]";
    }
}
