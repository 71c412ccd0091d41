/*
 * Role description the game passes to the bridge for payment and account reporting: role id, name
 * and level, plus zone id and name, all strings. Unset fields stay null. Gson leaves null fields
 * out of its JSON, so a role with only gameRoleId set serializes to {"gameRoleId":"r1"}.
 */
package com.minozo.overseas.sdk.bean;

/**
 * 游戏角色信息
 */
public class SDKGameRoleParam {
    private String gameRoleId;
    private String gameRoleName;
    private String gameRoleLevel;
    private String zoneId;
    private String zoneName;

    public String getGameRoleId() {
        return gameRoleId;
    }

    public void setGameRoleId(String gameRoleId) {
        this.gameRoleId = gameRoleId;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public String getGameRoleLevel() {
        return gameRoleLevel;
    }

    public void setGameRoleLevel(String gameRoleLevel) {
        this.gameRoleLevel = gameRoleLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
