/*
 * Keeps the mail list in memory in mails and mirrors it as JSON under the "mail" key of the
 * "mail_file" preferences. loadMails fetches mails through GameApiClient.fetchTaskList and drops
 * ids listed under "delete_mail_id". It carries the read and rewarded flags over from the cached
 * copy, keeps cached mails the fetch no longer returns, and writes the merged list back. sortMails
 * puts unread mails first, countUnread counts read == 0, and saveMails writes the current list
 * after local changes. The preferences are opened from SdkGlobals.appContext when the single
 * instance is created, so that context must be set before the first getInstance call.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.data.MailMessage;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final public class MailManager {

    private static MailManager instance = null;

    public int count = 0;
    public ArrayList mails = null;
    SharedPreferences prefs = SdkGlobals.appContext.getSharedPreferences("mail_file", Context.MODE_PRIVATE);

    /**
     * 静态方法，在MailManager第一次被调用的时候执行构造函数
     *
     * @return
     */
    public static MailManager getInstance() {
        if (instance == null) {
            instance = new MailManager();
        }

        return instance;
    }

    /**
     * 将邮件的id列表序列化为JSON字符串
     *
     * @param items
     */
	public static String serialize(final ArrayList items) {
		// Returns "" for null or empty input and on any JSON failure; otherwise an array of id
		// objects, so ids 3 and 5 give [{"id":3},{"id":5}].
		String ret = "";

		if (items == null || items.size() == 0) {
			return ret;
		}

		try {
			// 构造JsonArray,将每封邮件的id放入数组中
			JSONArray ja = new JSONArray();
			JSONObject jo = null;
			for (int i = 0; i < items.size(); i++) {
				MailMessage mi = (MailMessage) items.get(i);
				jo = new JSONObject();
				jo.put("id", mi.id);
				ja.put(jo);
			}

			ret = ja.toString();
		} catch (Exception e) {
			e.printStackTrace();
			ret = "";
		}

		return ret;
	}

    /**
     * 获取邮件并与本地缓存合并，已删除的邮件直接丢弃
     * @param type
     */
    public final void loadMails(final String type) {
        // mails starts empty, so a failed fetch together with an unreadable cache leaves it empty,
        // and that empty list is then written to the cache.
        mails = new ArrayList();
        ArrayList tempMailList = new ArrayList();

        String deleteIndex = prefs.getString("delete_mail_id", "");
        ArrayList deleteIndexList = new ArrayList();
        if(!"".equals(deleteIndex)) {
            try {
                JSONArray ja = new JSONArray(deleteIndex);
                for(int j = 0; j < ja.length(); j++) {
                    JSONObject jo = ja.getJSONObject(j);
                    // A malformed delete list stops parsing there, but ids read before the failure
                    // still take effect.
                    deleteIndexList.add(jo.getInt("id"));
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // 获取该用户的邮件
            GameApiClient gac = new GameApiClient(SdkGlobals.appContext);
            JSONObject mailObj = gac.fetchTaskList(type);
            // Only replies with status 1 are used; anything else leaves tempMailList empty.
            if (mailObj != null && mailObj.has("status") && mailObj.getInt("status") == 1) {
                JSONArray mail = mailObj.getJSONArray("data");
                for (int i = 0; i < mail.length(); i++) {
                    JSONObject mo = mail.getJSONObject(i);
                    MailMessage mi = new MailMessage(mo);
                    boolean b = false;
                    // A fetched mail whose id was deleted locally is dropped.
                    for(int id : (ArrayList<Integer>)deleteIndexList) {
                        if(mi.id == id) {
                            b = true;
                        }
                    }
                    if(!b) {
                        tempMailList.add(mi);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // mails shares the MailMessage objects with tempMailList, so the flag updates below also
        // show up in mails.
        mails.addAll(tempMailList);

        // 合并本地缓存中的邮件状态
        ArrayList deleteList = new ArrayList();
        boolean b = true;
        try {
            String mailJson = prefs.getString("mail", "");
            if(!"".equals(mailJson)) {
                JSONArray mail = new JSONArray(mailJson);
                for (int i = 0; i < mail.length(); i++) {
                    JSONObject mo = mail.getJSONObject(i);
                    MailMessage mi = new MailMessage(mo);
                    b = true;
                    for(int j = 0; j < tempMailList.size(); j++) {
                        // A matching cached entry overwrites the fetched read and rewarded flags,
                        // so local state wins over the reply.
                        if(mi.id == ((MailMessage)(tempMailList.get(j))).id) {
                            ((MailMessage)(tempMailList.get(j))).read = mi.read;
                            ((MailMessage)(tempMailList.get(j))).rewarded = mi.rewarded;

                            b = false;
                        }
                    }
                    // 新获取的邮件中没有这封缓存邮件，保留这条记录
                    if(b) {
                        // 非未读邮件列为可清理
                        if(mi.read != 0) {
                            deleteList.add(mi);
                        }
                        // Such mails are kept even when the fetch fails, so the cache alone can
                        // refill the list.
                        mails.add(mi);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // 邮件太多时去除可清理的邮件
        if(mails.size() >= 10) {
            // The threshold counts all mails. For example, 12 mails of which 4 are removable
            // leftovers shrink to 8; fetched mails are never removed here.
            for(MailMessage mi : (ArrayList<MailMessage>)deleteList) {
                mails.remove(mi);
            }
        }

        // 保存邮件的最后记录状态
        SharedPreferences.Editor editor = prefs.edit();
        // The empty MailMessage only provides toJsonArray.
        MailMessage mi = new MailMessage();
        editor.putString("mail", mi.toJsonArray(mails));
        editor.commit();
    }

    /**
     * 对邮件进行排序，未读邮件排在前面，已读邮件排在后面
     */
    public final void sortMails() {
        // Any read value other than 0 or 1 goes with unread, and order within each group is kept.
        // When mails is null or empty, the cached copy is parsed instead, and mails is always
        // replaced by a new list.
        ArrayList noReadList = new ArrayList();
        ArrayList readList = new ArrayList();
        if(mails != null && mails.size() != 0) {
            for(MailMessage mi : (ArrayList<MailMessage>)mails) {
                // 未读
                if(mi.read == 0) {
                    noReadList.add(mi);
                }
                // 已读
                else if(mi.read == 1){
                    readList.add(mi);
                }
                // 默认未读
                else {
                    noReadList.add(mi);
                }
            }
        }
        // 内存中没有邮件时从缓存读取
        else {
            String mailJson = prefs.getString("mail", "");
            if(!"".equals(mailJson)) {
                try {
                    JSONArray mail = new JSONArray(mailJson);
                    for (int i = 0; i < mail.length(); i++) {
                        JSONObject mo = mail.getJSONObject(i);
                        MailMessage mi = new MailMessage(mo);
                        // 未读
                        if(mi.read == 0) {
                            noReadList.add(mi);
                        }
                        // 已读
                        else if(mi.read == 1){
                            readList.add(mi);
                        }
                        // 默认未读
                        else {
                            noReadList.add(mi);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 清空现有的
        mails = new ArrayList();
        mails.addAll(noReadList);
        mails.addAll(readList);
    }

    /**
     * 返回未读的邮件数量
     *
     * @return
     */
    public final int countUnread() {
        // Counts only read == 0, whereas sortMails also groups other non-1 values with unread.
        int count = 0;
        if(mails != null && mails.size() != 0) {
            for (MailMessage mi : (ArrayList<MailMessage>) mails) {
                // 未读
                if (mi.read == 0){
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 将当前邮件列表保存到缓存中
     */
    public final void saveMails() {
        // Call after changing read or rewarded flags so that the next loadMails merges them back.
        MailMessage mi = new MailMessage();
        String json = mi.toJsonArray(mails);
        if(prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("mail", json);
            editor.commit();
        }
    }

}
