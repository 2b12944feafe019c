/*
 * Keeps one LogEvent per log type in a lazily created singleton and routes the game's calls to
 * them by numeric id. A caller first runs createLog(id), then the matching setters, then
 * reportLog(id, method), which serializes the record and posts it on a new thread. Each setter
 * wrapper reaches straight into its slot, so calling one before createLog for that type throws
 * NullPointerException. The ids are 1 death, 2 consume, 3 charge, 5 output, 6 snap, 7 click and 8
 * page.
 */
package com.telrelix.gamecenter.sdk.offline.log;

public final class LogManager {
	private static LogManager instance = null;
	/**
	 * Every slot stays null until createLog fills it with a fresh subclass instance.
	 */
	private LogEvent clickLog = null;
	private LogEvent chargeLog = null;
	private LogEvent consumeLog = null;
	private LogEvent deathLog = null;
	private LogEvent outputLog = null;
	private LogEvent pageLog = null;
	private LogEvent snapLog = null;
	
	private LogManager() {
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static LogManager getInstance() {
		if (null == instance) {
			instance = new LogManager();
		}
		return instance;
	}
	
	/**
	 * Like every wrapper below, this needs createLog for its type to have run; here that is
	 * createLog(3).
	 */
	public final void setChargeMoney(final float money) {
		chargeLog.setMoney(money);
	}

	/**
	 * Replaces the slot with a new object, so values set for an earlier record of the same type
	 * are lost: setDeathScore(50) then createLog(1) leaves score at 0. Id 4 or any id not listed
	 * hits default and changes nothing.
	 */
	public final void createLog(final int logId) {
		switch (logId) {
		case 5:
			outputLog = new OutputLog();
			break;
		case 6:
			snapLog = new SnapLog();
			break;
		case 1:
			deathLog = new DeathLog();
			break;
		case 8:
			pageLog = new PageLog();
			break;
		case 2:
			consumeLog = new ConsumeLog();
			break;
		case 7:
			clickLog = new ClickLog();
			break;
		case 3:
			chargeLog = new ChargeLog();
			break;
		default:
			break;
		}
	}


	/**
	 * report builds the JSON at once and posts it on a new thread, so setters called after this
	 * returns do not alter the sent record, and the same object can be reported again. An unlisted
	 * id does nothing; a listed id whose log was never created throws NullPointerException.
	 */
	public final void reportLog(final int logId, final String unityMethod) {
		switch (logId) {
		case 5:
			outputLog.report(unityMethod);
			break;
		case 6:
			snapLog.report(unityMethod);
			break;
		case 1:
			deathLog.report(unityMethod);
			break;
		case 8:
			pageLog.report(unityMethod);
			break;
		case 2:
			consumeLog.report(unityMethod);
			break;
		case 7:
			clickLog.report(unityMethod);
			break;
		case 3:
			chargeLog.report(unityMethod);
			break;
		default:
			break;
		}
	}
	
	public final void setDeathItemCosts(final String itemCosts) {
		deathLog.setItemCosts(itemCosts);
	}
	
	public final void resetClickPage() {
		clickLog.setDefaultPage();
	}
	
	public final void setDeathItems(final String items) {
		deathLog.setItems(items);
	}
	
	public final void reportLogWithoutParam(final int logId) {
		// An empty method name is passed on to the thread, which still forwards the reply to Unity
		// when the developer type is 1.
		reportLog(logId, "");
	}
	
	public final void resetClickTargetId() {
		clickLog.setDefaultTargetId();
	}
	
	public final void setDeathHeroId(final String heroId) {
		deathLog.setHeroId(heroId);
	}
		
	public final void setDeathScore(final int score) {
		deathLog.setScore(score);
	}
		
	/**
	 * Takes no argument and always writes type 1 into the output log.
	 */
	public final void setOutputType() {
		outputLog.setType(1);
	}	
		
	public final void setDeathDistance(final int distance) {
		deathLog.setDistance(distance);
	}

	public final void setConsumeHeroId(final String heroId) {
		consumeLog.setHeroId(heroId);
	}

	public final void resetOutputGameMode() {
		outputLog.setDefaultGameMode();
	}

	public final void setDeathDeadRoadName(final int deadRoadName) {
		deathLog.setDeadRoadName(deadRoadName);
	}
	
	public final void setChargeHeroId(final String heroId) {
		chargeLog.setHeroId(heroId);
	}
	
	/**
	 * Writes the fixed type 1, which SnapLog sends under the key type.
	 */
	public final void setSnapType() {
		snapLog.setType(1);
	}
	
	public final void setDeathReviveCount(final int reviveCount) {
		deathLog.setReviveCount(reviveCount);
	}
	
	public final void setClickHeroId(final String heroId) {
		clickLog.setHeroId(heroId);
	}
	
	/**
	 * Writes the fixed level 2; SnapLog sends it under the key level.
	 */
	public final void setSnapLevel() {
		snapLog.setLevel(2);
	}
	
	public final void setDeathDiamondNum(final int diamondNum) {
		deathLog.setDiamondNum(diamondNum);
	}
	
	public final void setConsumeItems(final String items) {
		outputLog.setItems(items);
	}
	
	public final void setDeathResult(final int result) {
		deathLog.setResult(result);
	}
	
	public final void setSnapHeroId(final String heroId) {
		snapLog.setHeroId(heroId);
	}

	public final void setDeathGameStar(final int gameStar) {
		deathLog.setGameStar(gameStar);
	}
	
	public final void setSnapItems(final String items) {
		snapLog.setItems(items);
	}

	public final void setDeathCoinCollection(final int coinCollection) {
		deathLog.setCoinCollection(coinCollection);
	}
	
	public final void setSnapPetId(final String petId) {
		snapLog.setPetId(petId);
	}	
	
	public final void setDeathGameTime(final int gameTime) {
		deathLog.setGameTime(gameTime);
	}
	
	/**
	 * Sent as-is under the key from; if it is never set the key is left out.
	 */
	public final void setPageFrom(final String from) {
		pageLog.setFromPage(from);
	}
	
	public final void setDeathPath(final int path) {
		deathLog.setPath(path);
	}
	
	public final void setPageTo(final String to) {
		pageLog.setToPage(to);
	}
	
	public final void setConsumeItemId(final int itemId) {
		consumeLog.setItemId(itemId);
	}
	
	public final void setPageRemark(final String remark) {
		pageLog.setRemark(remark);
	}
	
	public final void setConsumeDistance(final int distance) {
		consumeLog.setDistance(distance);
	}

 	public final void setConsumeMaxLevel(final int maxLevel) {
		consumeLog.setMaxLevel(maxLevel);
	}
	
	public final void setConsumeCardNum(final int cardNum) {
		consumeLog.setCardNum(cardNum);
	}

	public final void setConsumeDiamondNum(final int diamondNum) {
		consumeLog.setDiamondNum(diamondNum);
	}

	public final void setConsumePath(int path) {
		consumeLog.setPath(path);
	}

	public final void setChargeChargeId(final int chargeId) {
		chargeLog.setChargeId(chargeId);
	}
	
	public final void setChargeLevel(final int level) {
		chargeLog.setLevel(level);
	}
	
	public final void setChargeMaxLevel(final int maxLevel) {
		chargeLog.setMaxLevel(maxLevel);
	}
	
	public final void setChargePath(final int path) {
		chargeLog.setPath(path);
	}
	
	public final void setPageType(final int type) {
		pageLog.setType(type);
	}
}
