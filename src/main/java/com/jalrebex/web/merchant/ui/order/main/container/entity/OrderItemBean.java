/*
 * Holds one order row as the server sends it, with plain getters and setters and no logic or
 * parcel support. Statuses and delivery kinds are raw ints whose values are not decoded here.
 * Prices, times and distance stay strings, so any formatting or comparison happens in the code
 * that reads them. Every field except showCountdownSecond starts as null or 0 when the answer
 * leaves it out.
 */
package com.jalrebex.web.merchant.ui.order.main.container.entity;

/**
 * One order row of the order lists (web/order/list). Flags the server sends as 0/1 (isSpell,
 * isOnlinePay) and the countdown switch (showCountdownSecond: 0 shows it, 1 hides it) are ints.
 * countdownSecond is the preparation time left, counted down on the device.
 */
public class OrderItemBean {

    private String orderSn;
    private String orderPickUpCode;
    /**
     * A raw status code stored unchanged; this class gives no meaning to any value.
     */
    private int merchantOrderStatus;
    private int confirmStatus;
    /**
     * deliveryType and merchantOrderDeliveryStatus are separate ints, so the kind of delivery and
     * its progress are read independently.
     */
    private int deliveryType;
    private int merchantOrderDeliveryStatus;
    /**
     * 0 when the answer omits it. As an int it counts at most Integer.MAX_VALUE seconds, and
     * nothing here decreases it.
     */
    private int countdownSecond;
    /**
     * Defaults to 1, so a row whose answer omits this field keeps the countdown hidden.
     */
    private int showCountdownSecond = 1;
    /**
     * Any value the server sends is stored unchanged; whether a value other than 0 or 1 counts as
     * set is up to the readers.
     */
    private int isSpell;
    private int isOnlinePay;
    /**
     * Kept as a string like totalPrice, so no arithmetic or rounding happens in this class.
     */
    private String offLinePayPrice;
    private int goodsTotalCount;
    private String totalPrice;
    /**
     * Time values are stored as received; nothing here parses them.
     */
    private String createTime;
    private String consigneeName;
    private String consigneeFullAddress;
    private String distance;
    private String estimatedArriveTime;
    private String deliveryOnShopTime;
    private String driverPhone;

    /**
     * Each getter returns the stored value as is, null included for the string fields.
     */
    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderPickUpCode() {
        return orderPickUpCode;
    }

    public void setOrderPickUpCode(String orderPickUpCode) {
        this.orderPickUpCode = orderPickUpCode;
    }

    public int getMerchantOrderStatus() {
        return merchantOrderStatus;
    }

    public void setMerchantOrderStatus(int merchantOrderStatus) {
        this.merchantOrderStatus = merchantOrderStatus;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getMerchantOrderDeliveryStatus() {
        return merchantOrderDeliveryStatus;
    }

    public void setMerchantOrderDeliveryStatus(int merchantOrderDeliveryStatus) {
        this.merchantOrderDeliveryStatus = merchantOrderDeliveryStatus;
    }

    public int getCountdownSecond() {
        return countdownSecond;
    }

    public void setCountdownSecond(int countdownSecond) {
        this.countdownSecond = countdownSecond;
    }

    public int getShowCountdownSecond() {
        return showCountdownSecond;
    }

    public void setShowCountdownSecond(int showCountdownSecond) {
        this.showCountdownSecond = showCountdownSecond;
    }

    public int getIsSpell() {
        return isSpell;
    }

    public void setIsSpell(int isSpell) {
        this.isSpell = isSpell;
    }

    public int getIsOnlinePay() {
        return isOnlinePay;
    }

    public void setIsOnlinePay(int isOnlinePay) {
        this.isOnlinePay = isOnlinePay;
    }

    public String getOffLinePayPrice() {
        return offLinePayPrice;
    }

    public void setOffLinePayPrice(String offLinePayPrice) {
        this.offLinePayPrice = offLinePayPrice;
    }

    public int getGoodsTotalCount() {
        return goodsTotalCount;
    }

    public void setGoodsTotalCount(int goodsTotalCount) {
        this.goodsTotalCount = goodsTotalCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneeFullAddress() {
        return consigneeFullAddress;
    }

    public void setConsigneeFullAddress(String consigneeFullAddress) {
        this.consigneeFullAddress = consigneeFullAddress;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getEstimatedArriveTime() {
        return estimatedArriveTime;
    }

    public void setEstimatedArriveTime(String estimatedArriveTime) {
        this.estimatedArriveTime = estimatedArriveTime;
    }

    public String getDeliveryOnShopTime() {
        return deliveryOnShopTime;
    }

    public void setDeliveryOnShopTime(String deliveryOnShopTime) {
        this.deliveryOnShopTime = deliveryOnShopTime;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }
}
