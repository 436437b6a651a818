/*
 * Mutable record of a role's server, level, currency, item and event data, filled through setters
 * and read back only through toString. zh37SDK.submitExtraData sends that toString text to the
 * channel, so the text format is exactly what the channel receives. Adding, renaming or reordering
 * a field in toString therefore changes the reported string.
 */
package com.u8.sdk;

/**
 * Role and event data that the game submits to the user plugin; toString shows every field.
 */
public class UserExtraData {
    /**
     * An int code for the kind of report; this class defines no constants for it, so the caller
     * chooses the values.
     */
    private int dataType;
    /**
     * A free-form string copied into the report as it is; the class does not parse or check it.
     */
    private String extMapData;
    /**
     * Unlike roleID, the server id is an int, so it prints as 0 rather than null when never set.
     */
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Stored as a String, so a level prints exactly as the caller formatted it, for example "12".
     */
    private String roleLevel;
    private String roleType;
    private String roleBronLevel;
    private String power;
    private String partyName;
    private String vip;
    private String deviceOS;
    private int moneyNum;
    /**
     * Printed as a plain long; this class applies no time unit or format, and an unset value
     * prints 0.
     */
    private long roleCreateTime;
    private long roleLevelUpTime;
    private int totleCoin;
    private int consumeCoin;
    /**
     * The item fields keep their underscore names, and toString uses those names verbatim as keys,
     * for example item_id=.
     */
    private String item_id;
    private String item_name;
    private String item_total_price;
    private String item_remain_coin;
    /**
     * An int while the other item fields are Strings, so it prints 0 rather than null when unset.
     */
    private int item_consume_time;
    private String ranking;
    private int powerChangeTime;
    /**
     * The event fields are reported with every submit; an unset one prints as null.
     */
    private String eventKey;
    private String eventName;
    private String eventValue;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setExtMapData(String extMapData) {
        this.extMapData = extMapData;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setRoleBronLevel(String roleBronLevel) {
        this.roleBronLevel = roleBronLevel;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setTotleCoin(int totleCoin) {
        this.totleCoin = totleCoin;
    }

    public void setConsumeCoin(int consumeCoin) {
        this.consumeCoin = consumeCoin;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setItem_total_price(String item_total_price) {
        this.item_total_price = item_total_price;
    }

    public void setItem_remain_coin(String item_remain_coin) {
        this.item_remain_coin = item_remain_coin;
    }

    public void setItem_consume_time(int item_consume_time) {
        this.item_consume_time = item_consume_time;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setPowerChangeTime(int powerChangeTime) {
        this.powerChangeTime = powerChangeTime;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    @Override
    public String toString() {
        // Plain concatenation: null strings print as the word null, and unset ints and longs print
        // as 0. Values are neither quoted nor escaped. For example, setting only roleName to Ann
        // gives "UserExtraData{dataType=0, extMapData=null, …, roleName=Ann, …}".
        return "UserExtraData{"
                + "dataType=" + dataType
                + ", extMapData=" + extMapData
                + ", serverID=" + serverID
                + ", serverName=" + serverName
                + ", roleID=" + roleID
                + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel
                + ", roleType=" + roleType
                + ", roleBronLevel=" + roleBronLevel
                + ", power=" + power
                + ", partyName=" + partyName
                + ", vip=" + vip
                + ", deviceOS=" + deviceOS
                + ", moneyNum=" + moneyNum
                + ", roleCreateTime=" + roleCreateTime
                + ", roleLevelUpTime=" + roleLevelUpTime
                + ", totleCoin=" + totleCoin
                + ", consumeCoin=" + consumeCoin
                + ", item_id=" + item_id
                + ", item_name=" + item_name
                + ", item_total_price=" + item_total_price
                + ", item_remain_coin=" + item_remain_coin
                + ", item_consume_time=" + item_consume_time
                + ", ranking=" + ranking
                + ", powerChangeTime=" + powerChangeTime
                + ", eventKey=" + eventKey
                + ", eventName=" + eventName
                + ", eventValue=" + eventValue
                + "}";
    }
}
