/*
 * Carries either a hex order string or a check-Bluetooth flag. Each constructor sets only its own
 * field, so the other keeps its default: a null string or false.
 */
package com.sellalio.lightbar.entity.event;

public class OrderEvent {
    private String orderHex;
    private boolean checkBle;

    public OrderEvent(String orderHex) {
        this.orderHex = orderHex;
    }
    public OrderEvent(boolean checkBle){
        this.checkBle=checkBle;
    }

    public boolean isCheckBle(){
        return checkBle;
    }

    public void setCheckBle(boolean checkBle){
        this.checkBle=checkBle;
    }

    public String getOrderHex() {
        return orderHex;
    }

    public void setOrderHex(String orderHex) {
        this.orderHex = orderHex;
    }
}
