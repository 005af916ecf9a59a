// Stand-in for the DataSdk channel SDK's role record: holds what the app sets.
package com.datasdk.entity;

public class GameRoleInfo {
	private String serverID, serverName, gameRoleName, gameRoleID, gameBalance, vipLevel, gameRoleLevel, partyName, roleCreateTime;

	public void setServerID(String serverID) { this.serverID = serverID; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setGameRoleName(String gameRoleName) { this.gameRoleName = gameRoleName; }
	public void setGameRoleID(String gameRoleID) { this.gameRoleID = gameRoleID; }
	public void setGameBalance(String gameBalance) { this.gameBalance = gameBalance; }
	public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
	public void setGameRoleLevel(String gameRoleLevel) { this.gameRoleLevel = gameRoleLevel; }
	public void setPartyName(String partyName) { this.partyName = partyName; }
	public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }

	public String getGameRoleID() { return gameRoleID; }
}
