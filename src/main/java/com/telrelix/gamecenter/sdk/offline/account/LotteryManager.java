/*
 * Produces three-number lottery results from the lottery/lottery_config.xml asset and a play
 * counter stored in the "lottery_file" preferences. generateResult lays out the three numbers by a
 * script keyed on the play number for the first four plays, and by configured percentages after
 * that. pickRewards counts equal values in the array it receives and returns the configured reward
 * items with weights for that level. getNextTip reads a per-play tip. addLotteryTimes advances the
 * counter that generateResult and getNextTip both read, so it must run after a play for the next
 * play to use the next configuration entry.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.data.ClientInfo;
import com.telrelix.gamecenter.sdk.offline.data.MapHolder;
import com.telrelix.gamecenter.sdk.offline.data.RangeInfo;
import com.telrelix.gamecenter.sdk.offline.data.Size;
import com.telrelix.gamecenter.sdk.offline.util.LotteryConfigParser;

import java.util.ArrayList;
import java.util.Random;

/**
 * 随机获取幸运转盘的结果
 *
 */
final public class LotteryManager {

    public LotteryConfigParser configParser = null;
    private static LotteryManager instance = null;

    private SharedPreferences prefs = null;

    /**
     * 构造函数
     */
    private LotteryManager(Context context) {
        // Exceptions here are printed and swallowed, so prefs or the parsed configuration may be
        // missing afterwards.
        try {
            this.prefs = context.getSharedPreferences("lottery_file", Context.MODE_PRIVATE);
            configParser = new LotteryConfigParser();
            configParser.parse(context.getAssets().open("lottery/lottery_config.xml"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 静态方法，在LotteryManager第一次被调用的时候执行构造函数
     *
     * @param context
     * @return
     */
    public static LotteryManager getInstance(Context context) {
        if (instance == null) {
            instance = new LotteryManager(context);
        }

        return instance;
    }

    /**
     * 读取最新抽奖次数
     *
     * @return
     */
    private int readLotteryTimes() {
        // Count of completed plays, 0 before the first; only addLotteryTimes writes it.
        return prefs.getInt("lottery_times_ley", 0);
    }

    /**
     * 根据转盘的结果，挑选奖品列表.
     *
     * @return 奖品列表
     */
    public final ArrayList pickRewards(final int result[]) {
        ArrayList rewards = new ArrayList();

        int ret = 0;
        // 1,2匹配
        if (result[0] == result[1]) {
            ret++;
        }
        // 2,3匹配
        if (result[1] == result[2]) {
            ret++;
        }
        // 1,3匹配
        if (result[2] == result[0]) {
            ret++;
        }

        // 只有一对相同时按2处理
        if (ret == 1) {
            ret = 2;
        }

        // The first award whose code equals ret decides the rewards and returns at once; if no
        // award has that code, the fallback below runs.
        ArrayList awards = configParser.getAwards();
        for (int i = 0; i < awards.size(); i++) {
            MapHolder mh = (MapHolder)awards.get(i);
            int code = mh.getCode();
            // 确定获奖级别
            if (code != ret) {
                continue;
            }

            // 按配置中的 id_权值 列表加入奖品
            if (ret < 3) {
                // For levels 0 and 2, params[0] is a comma list of id_weight entries; for example
                // "3_50,7_10" adds item 3 with priority 50 and item 7 with priority 10, and
                // entries without an underscore are skipped.
                String rewardInfo = (String)(mh.getParams().get(0));
                if (!"".equals(rewardInfo)) {
                    String[] entries = rewardInfo.split(",");
                    for (int j = 0; j < entries.length; j++) {
                        if(!"".equals(entries[j])) {
                            if(entries[j].contains("_")) {
                                int id = Integer.parseInt(entries[j].split("_")[0]);
                                RangeInfo ri = (RangeInfo)(configParser.getItemsById().get(id));
                                // setPriority changes the RangeInfo object held in the parser's
                                // map, so the weight stays on that item in later calls until it is
                                // overwritten.
                                ri.setPriority(Integer.parseInt(entries[j].split("_")[1]));

                                rewards.add(ri);
                            }
                        }
                    }
                }
            }
            // 三个相同时取对应奖品并设置权值
            else {
                // All three equal: the item whose id is result[0] is used, and its weight is
                // parsed from params at that item's getEndIndex().
                RangeInfo ri = (RangeInfo)(configParser.getItemsById().get(result[0]));
                ri.setPriority(Integer.parseInt((String)(mh.getParams().get(Integer.valueOf(ri.getEndIndex())))));

                rewards.add(ri);
            }
            return rewards;
        }

        // 防止配置文件没有配置
        if(rewards.size() == 0) {
            // Reached only when no award matched ret: items 1 and 2 are returned with fixed
            // weights 10 and 1000.
            RangeInfo ri = (RangeInfo)(configParser.getItemsById().get(1));
            ri.setPriority(10);

            RangeInfo ri2 = (RangeInfo)(configParser.getItemsById().get(2));
            ri2.setPriority(1000);

            rewards.add(ri);
            rewards.add(ri2);
        }

        return rewards;
    }

    /**
     * 动态生成结果
     * @return
     */
    public final int[] generateResult() {
        // maxNum is the item count, and lastId is the 1-based number of the play about to happen.
        int maxNum = configParser.getItems().size();
        int lastId = readLotteryTimes() + 1;
        ArrayList lotteryNums = configParser.getNumbers();

        // 随机数
        int result[] = new int[3];
        // 超过预设次数后按配置的百分比随机生成
        if (lastId > 4) {
            // base is 0..99. With catheriPercent 20 and functionPercent 30, for example, base
            // 0..20 gives consecutive values, 21..50 the pair layout and 51..99 the triple layout;
            // entries with widths other than 0 and 2 have no effect.
            int base = (int)(Math.random() * 100);
            int catheriPercent = 0;
            int functionPercent = 0;

            ArrayList percents = configParser.getPercents();
            for (Size size : (ArrayList<Size>)percents) {
                if (size.getWidth() == 0) {
                    catheriPercent = size.getHeight();
                }
                else if(size.getWidth() == 2) {
                    functionPercent = size.getHeight();
                }
                else {
                    size.getHeight();
                }
            }

            if(base <= catheriPercent) {
                // result[0] is 50..149, followed by +1 and +2.
                result[0] = 50 + (int)(Math.random() * 100);
                result[1] = result[0] + 1;
                result[2] = result[0] + 2;
            }
            else if (base > catheriPercent && base <= (catheriPercent + functionPercent)) {
                result[0] = 50 + (int)(Math.random() * 100);
                result[1] = result[0] + 1;
                // result[1] and result[2] differ by maxNum, so they form a pair.
                result[2] = result[0] + maxNum + 1;
            }
            else {
                int rr = 0;
                do {
                    // rr is drawn from 1..maxNum-1.
                    rr = new Random().nextInt(maxNum);
                } while(rr == 0);

                // Values are k*maxNum-rr, then +maxNum and +2*maxNum, with k in 1..10; for example
                // maxNum 8, k 3 and rr 2 give 22, 30, 38.
                result[0] = (1 + (int)(Math.random() * 10)) * maxNum - rr;
                result[1] = result[0] + maxNum;
                result[2] = result[1] + maxNum;
            }
        }
        // 未超过预设值,查找相对应的数字并展示
        else {
            boolean found = false;
            for (ClientInfo lt : (ArrayList<ClientInfo>)lotteryNums) {
                // Scripted play: getUserId holds the play number, getRank the layout type, and
                // getAvatarUrl the parameter for type 3.
                if (lt.getUserId() == lastId) {
                    found = true;
                    int type = lt.getRank();
                    String value = lt.getAvatarUrl();
                    // 表示普通
                    if (type == 0) {
                        result[0] = 50 + (int)(Math.random() * 100);
                        result[1] = result[0] + 1;
                        result[2] = result[0] + 2;
                    }
                    // 按指定奖品定位结果
                    else if (type == 3) {
                        // Type 3 takes the part before '_' as a start index, and the offset is the
                        // position of the first item with that getStartIndex; for example a match
                        // at the third item gives count 2, and so k*maxNum-2, +maxNum, +2*maxNum.
                        int index = Integer.parseInt(value.split("_")[0]);

                        ArrayList li = configParser.getItems();
                        int count = 0;
                        for (int i = 0; i < li.size(); i++) {
                            RangeInfo ri = (RangeInfo)(li.get(i));
                            if (index == ri.getStartIndex()) {
                                break;
                            } else {
                                count++;
                            }
                        }
                        // 未找到时取首项
                        if (count >= li.size()) {
                            count = 0;
                        }

                        result[0] = (1 + (int)(Math.random() * 10)) * maxNum - count;
                        result[1] = result[0] + maxNum;
                        result[2] = result[1] + maxNum;
                    }
                    else if (type == 2) {
                        result[0] = 50 + (int)(Math.random() * 100);
                        result[1] = result[0] + 1;
                        result[2] = result[0] + maxNum + 1;
                    }
                    // 其他类型生成普通结果
                    else {
                        result[0] = 50 + (int)(Math.random() * 100);
                        result[1] = result[0] + 1;
                        result[2] = result[0] + 2;
                    }
                    break;
                }
            }
            // 没有对应配置时生成普通结果
            if (!found) {
                result[0] = 50 + (int)(Math.random() * 100);
                result[1] = result[0] + 1;
                result[2] = result[0] + 2;
            }
        }

        return result;
    }

    /**
     * 动态生成下次抽奖建议
     * @return
     */
    public final String getNextTip() {

        int lastId = readLotteryTimes() + 1;
        ArrayList lotteryNums = configParser.getNumbers();

        // 未超过预设值,查找相对应的数字并展示
        if(lastId < lotteryNums.size()) {
            for (ClientInfo lt : (ArrayList<ClientInfo>)lotteryNums) {
                if (lt.getUserId() == lastId) {
                    String tip = lt.getSign();
                    return tip;
                }
            }
        }
        else {
            ClientInfo lt = (ClientInfo)(lotteryNums.get(lotteryNums.size() - 1));
            String tip = lt.getSign();
            return tip;
        }

        ClientInfo lt = (ClientInfo)(lotteryNums.get(lotteryNums.size() - 1));
        String tip = lt.getSign();
        return tip;
    }

    /**
     * 更新抽奖次数
     */
    public final void addLotteryTimes() {
        // Read, increment, write, committed synchronously; for example, a stored 4 becomes 5,
        // after which generateResult sees lastId 6 and uses the percentage layouts.
        int t = readLotteryTimes() + 1;
        Log.i("LotteryBiz", "addLotteryTimes " + t);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("lottery_times_ley", t);
        editor.commit();
    }
}
