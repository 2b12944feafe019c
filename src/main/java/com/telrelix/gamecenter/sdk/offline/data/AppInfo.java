/*
 * Holds the description of one app as public fields, filled by hand or from a JSON object, and
 * renders them as a multi-line text dump. The JSON constructor reads most keys each in its own
 * try, so a missing or mistyped key leaves that field at its default while later keys are still
 * read. appId, name and downUrl each have an alternate key that is tried on failure. status is
 * never read from JSON, only assigned directly, and toString turns it into a label.
 */
package com.telrelix.gamecenter.sdk.offline.data;

import org.json.JSONObject;

import com.telrelix.gamecenter.sdk.offline.util.Logger;

public final class AppInfo
{

    public int appId;
    public String name;
    public String type;
    public String adaptScreen;
    public String adaptSDK;
    public String version;
    public int verCode;
    public int upgradeVerCode;
    public String upgradeVersion;
    public int downType;
    public String downUrl;
    public int sort;
    public int isPop;
    public String pkgName;
    public long pkgSize;
    public String iconUrl;
    /**
     * Starts at 1 in both constructors and changes only when the JSON carries an "isShow" key.
     */
    public int isShow;
    /**
     * Download or install state; toString labels 0 to 6 as not downloaded, downloaded, partly
     * downloaded, installed, downloading, paused and failed.
     */
    public int status;
    // 分类
    public String category;
    public int onlineNum;
    public int downNum;

    public String desc;
    public String screenShotUrls;

    public String googleUrl;

    public int noticeType;
    public String mission;

    public AppInfo()
    {
        isShow = 1;
    }

    /**
     * The fallbacks for appId and name are not wrapped in their own try. If neither "appId" nor
     * "id" holds a number, or neither "name" nor "appName" is present, the exception reaches the
     * outer catch and is logged, and every field after it stays unset.
     */
    public AppInfo(JSONObject json)
    {
        isShow = 1;
        try
        {
            try
            {
                appId = json.getInt("appId");
            } catch (Exception e)
            {
                // Reached when "appId" is absent or non-numeric, e.g. {"id":5} gives appId 5.
                appId = json.getInt("id");
            }
            try
            {
                name = json.getString("name");
            } catch (Exception e)
            {
                name = json.getString("appName");
            }
            try
            {
                adaptScreen = json.getString("adaptScreen");
            } catch (Exception e)
            {
            }
            try
            {
                adaptSDK = json.getString("adaptSDK");
            } catch (Exception e)
            {
            }
            try
            {
                type = json.getString("type");
            } catch (Exception e)
            {
            }
            try
            {
                version = json.getString("version");
            } catch (Exception e)
            {
            }
            try
            {
                verCode = json.getInt("verCode");
            } catch (Exception e)
            {
            }
            try
            {
                upgradeVerCode = json.getInt("upgradeVerCode");
            } catch (Exception e)
            {
            }
            try
            {
                upgradeVersion = json.getString("upgradeVersion");
            } catch (Exception e)
            {
            }
            try
            {
                downUrl = json.getString("downUrl");
            } catch (Exception e)
            {
                // Falls back to "downloadUrl"; if that is also missing, downUrl stays unset.
                downUrl = json.optString("downloadUrl", null);
            }
            try
            {
                downType = json.getInt("downType");
            } catch (Exception e)
            {
            }
            try
            {
                sort = json.getInt("sort");
            } catch (Exception e)
            {
            }
            try
            {
                isPop = json.getInt("isPop");
            } catch (Exception e)
            {
            }
            try
            {
                pkgName = json.getString("pkgName");
            } catch (Exception e)
            {
            }

            try
            {
                // Read with getLong so sizes beyond the int range are kept.
                pkgSize = json.getLong("pkgSize");
            } catch (Exception e)
            {
            }

            try
            {
                iconUrl = json.getString("iconUrl");
            } catch (Exception e)
            {
            }

            try
            {
                isShow = json.getInt("isShow");
            } catch (Exception e)
            {
            }

            try
            {
                onlineNum = json.getInt("onlineNum");
            } catch (Exception e)
            {
            }

            try
            {
                downNum = json.getInt("downNum");
            } catch (Exception e)
            {
            }

            try
            {
                category = json.getString("category");
            } catch (Exception e)
            {
            }
            // From here on, keys are checked with has() instead of a per-key try. A bad value,
            // such as a non-numeric notice_type, therefore goes to the outer catch and leaves
            // mission and screenShotUrls unset.
            if (json.has("desc"))
            {
                desc = json.getString("desc");
            }
            if (json.has("googleUrl"))
            {
                googleUrl = json.getString("googleUrl");
            }
            if (json.has("notice_type"))
            {
                noticeType = json.getInt("notice_type");
            }
            if (json.has("mission"))
            {
                mission = json.getString("mission");
            }
            if (json.has("screenShotUrls"))
            {
                screenShotUrls = json.getString("screenShotUrls");
            }

        } catch (Exception e1)
        {
            Logger.logException(e1);
        }
    }

    /**
     * Builds a block framed by lines of '=' with one label:value pair per line. Some labels differ
     * from the field names: name prints as appName, type as appType and noticeType as smallType.
     * category, onlineNum, downNum, desc, screenShotUrls, googleUrl and mission are not printed.
     */
    @Override
    public final String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("====================").append("\n");
        sb.append("appId:").append(appId).append("\n");
        sb.append("appName:").append(name).append("\n");
        sb.append("appType:").append(type).append("\n");
        sb.append("adaptScreen:").append(adaptScreen).append("\n");
        sb.append("adaptSDK:").append(adaptSDK).append("\n");
        sb.append("downType:").append(downType).append("\n");
        sb.append("downUrl:").append(downUrl).append("\n");
        sb.append("version:").append(version).append("\n");
        sb.append("verCode:").append(verCode).append("\n");
        sb.append("upgradeVerCode:").append(upgradeVerCode).append("\n");
        sb.append("upgradeVersion:").append(upgradeVersion).append("\n");
        sb.append("sort:").append(sort).append("\n");
        sb.append("pkgName:").append(pkgName).append("\n");
        sb.append("pkgSize:").append(pkgSize).append("\n");
        sb.append("isPop:").append(isPop).append("\n");
        sb.append("iconUrl:").append(iconUrl).append("\n");
        sb.append("isShow:").append(isShow).append("\n");
        sb.append("smallType:").append(noticeType).append("\n");
        sb.append("status:").append(status);
        // The label is appended right after the number with no separator, e.g. status 3 prints
        // "status:3" followed by the installed label. Values outside 0 to 6 print the number
        // alone.
        switch (status)
        {
            case 0:
                sb.append("未下载");
                break;
            case 1:
                sb.append("已下载");
                break;
            case 2:
                sb.append("下载部分");
                break;
            case 3:
                sb.append("已安装");
                break;
            case 4:
                sb.append("下载中");
                break;
            case 5:
                sb.append("下载暂停");
                break;
            case 6:
                sb.append("下载出错");
                break;

        }
        sb.append("\n");
        sb.append("====================").append("\n");
        return sb.toString();
    }

}
