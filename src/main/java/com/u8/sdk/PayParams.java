/*
 * Mutable holder that the game fills through setters and passes through U8Platform.pay and U8Pay
 * to the pay plugin. Only productId, price, extension and mallId have getters, and those four are
 * exactly the values zh37SDK reads; the other fields have setters only.
 */
package com.u8.sdk;

/**
 * Payment parameters that the game hands to the pay plugin.
 */
public class PayParams {
    /**
     * Fields left unset stay null for strings and 0 for ints, and those defaults reach the channel
     * as they are. The product id is sent together with the extension and the price.
     */
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Passed to the channel unchanged by zh37SDK; this class does no conversion or range check, so
     * a zero or negative price goes through as set.
     */
    private int price;
    private int buyNum;
    private int ratio;
    private int gameCoin;
    private int coinNum;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String vip;
    private String sdkTime;
    /**
     * Sent to the channel as the first order argument in zh37SDK.pay.
     */
    private String extension;
    /**
     * Not sent with the order; zh37SDK puts it into the success payload only after the channel
     * reports the order as paid.
     */
    private String mallId;
    private String cpProductId;
    private String ext;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setGameCoin(int gameCoin) {
        this.gameCoin = gameCoin;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setSdkTime(String sdkTime) {
        this.sdkTime = sdkTime;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public String getMallId() {
        return mallId;
    }

    public void setCpProductId(String cpProductId) {
        this.cpProductId = cpProductId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
