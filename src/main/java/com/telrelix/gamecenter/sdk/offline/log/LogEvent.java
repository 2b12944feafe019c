/*
 * Holds every field any log type can carry in one mutable object; each subclass's report reads
 * only its own subset and ignores the rest. Fields keep Java defaults, 0 for numbers and null for
 * strings, until a setter runs. LogManager.createLog replaces the whole object, which clears them
 * all.
 */
package com.telrelix.gamecenter.sdk.offline.log;

public abstract class LogEvent {
	/**
	 * Each subclass's report writes its own id here just before serializing, so it reads 0 until
	 * the first report.
	 */
	protected int logId;
	protected int score;
	protected int distance;
	protected int deadRoadName;
	protected int reviveCount;
	protected int diamondNum;
	protected int result;
	protected int gameStar;
	protected int coinCollection;
	protected int gameTime;
	protected int path;
	
	protected int page;
	protected int targetId;
		
	protected int cardNum;
	protected int itemId;
	protected int gameMode;
	
	
	protected int type;
	protected int level;
	protected String petId;
	
	protected String fromPage;
	protected String toPage;
	protected String remark;

	
	/**
	 * A float, so 6.5f reaches the JSON as the double 6.5; NaN or infinity makes put throw inside
	 * report.
	 */
	protected float money;
	protected int chargeId;
	protected String heroId;
	
	protected int maxLevel;
	
	protected String items;
	protected String itemCosts;
	
	
	/**
	 * Subclasses add param and param2 to the JSON only when they differ from the empty string.
	 */
	protected String param;
	protected String param2;

	/**
	 * page changes only through this fixed value in this class, and ClickLog sends it under the
	 * key page.
	 */
	public final void setDefaultPage() {
		page = 103;
	}
	
	public final void setMoney(float money) {
		this.money = money;
	}
	
	public final void setScore(int score) {
		this.score = score;
	}
	
	public final void setItemCosts(String itemCosts) {
		this.itemCosts = itemCosts;
	}
	
	/**
	 * ClickLog sends targetId under the key id.
	 */
	public final void setDefaultTargetId() {
		targetId = 20;
	}
	
	public final void setDistance(int distance) {
		this.distance = distance;
	}
	
	public final void setItems(String items) {
		this.items = items;
	}
	
	/**
	 * Only OutputLog reads gameMode, sending it under the key gamemode.
	 */
	public final void setDefaultGameMode() {
		gameMode = 2;
	}

	public final void setDeadRoadName(int deadRoadName) {
		this.deadRoadName = deadRoadName;
	}
	
	public final void setHeroId(String heroId) {
		this.heroId = heroId;
	}
	
	public final void setReviveCount(int reviveCount) {
		this.reviveCount = reviveCount;
	}
	
	public final void setFromPage(String fromPage) {
		this.fromPage = fromPage;
	}
	
	public final void setDiamondNum(int diamondNum) {
		this.diamondNum = diamondNum;
	}
	
	public final void setToPage(String toPage) {
		this.toPage = toPage;
	}
	
	public final void setResult(int result) {
		this.result = result;
	}
	
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	
	public final void setGameStar(int gameStar) {
		this.gameStar = gameStar;
	}
	
	public final void setPetId(String petId) {
		this.petId = petId;
	}
	
	/**
	 * Does nothing here, so LogManager can hold any log as a LogEvent and call report on it; each
	 * of the seven subclasses overrides it to serialize and send.
	 */
	public void report(String unityMethod) {
		
	}
	
	public final void setCoinCollection(int coinCollection) {
		this.coinCollection = coinCollection;
	}
	
	public final void setGameTime(int gameTime) {
		this.gameTime = gameTime;
	}
	
	public final void setPath(int path) {
		this.path = path;
	}
	
	public final void setItemId(int itemId) {
		this.itemId = itemId;
	}
	
	public final void setCardNum(int cardNum) {
		this.cardNum = cardNum;
	}
	
	public final void setChargeId(int chargeId) {
		this.chargeId = chargeId;
	}
	
	public final void setLevel(int level) {
		this.level = level;
	}
	
	public final void setType(int type) {
		this.type = type;
	}
	
	public final void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}
}
