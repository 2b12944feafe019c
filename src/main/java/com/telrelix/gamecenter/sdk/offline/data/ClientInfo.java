/*
 * Mutable holder for one user's id, avatar URL, rank, signature and score, set field by field.
 * score has a setter but no getter, so outside code can write it but not read it back through this
 * class.
 */
package com.telrelix.gamecenter.sdk.offline.data;

public final class ClientInfo {
	
	/**
	 * 用户id
	 */
	private int userId;
	
	/**
	 * 用户头像
	 */
	private String avatarUrl;
	
	private int rank;

	/**
	 * 签名
	 */
	private String sign;
	
	/**
	 * 分数
	 */
	private int score;
	
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getUserId() {
		return userId;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getSign() {
		return sign;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getRank() {
		return rank;
	}

	
	
}
