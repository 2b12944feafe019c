/*
 * Collects the outcome of one run (time, distance, the road where it ended and three scores)
 * through setters. toJson writes all six under keys that match the field names.
 */
package com.telrelix.gamecenter.sdk.offline.data;

import org.json.JSONObject;

public final class RunResult {

    /**
     * 花费时间
     */
    private int time;
    /**
     * 走的距离
     */
    private int distance;
    /**
     * 死在那条路上
     */
    private int deadRoadName;
    /**
     * 分数
     */
    private int score;
    /**
     * 其他分数
     */
    private int otherScore;
    /**
     * 基础分数
     */
    private int baseScore;
    public void setTime(int time) {
        this.time = time;
    }
    public void setDistance(int distance) {
        this.distance = distance;
    }
    public void setDeadRoadName(int deadRoadName) {
        this.deadRoadName = deadRoadName;
    }
    public void setScore(int score) {
        this.score = score;
    }
    public void setOtherScore(int otherScore) {
        this.otherScore = otherScore;
    }
    public void setBaseScore(int baseScore) {
        this.baseScore = baseScore;
    }

    /**
     * A null result is caught and returns "", so callers should treat an empty string as no
     * result. For time 30 and score 500, with the rest left at 0, the output holds "time":30 and
     * "score":500 and 0 for the other four keys.
     */
    public static String toJson(RunResult result) {
        String resultStr = "";
        try {
            JSONObject json = new JSONObject();
            json.put("time", result.time);
            json.put("distance", result.distance);
            json.put("deadRoadName", result.deadRoadName);
            json.put("score", result.score);
            json.put("otherScore", result.otherScore);
            json.put("baseScore", result.baseScore);
            resultStr = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }
}
