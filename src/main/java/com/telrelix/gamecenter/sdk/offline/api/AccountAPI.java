/*
 * Exposes account operations (login, registration, stored login records, tokens, avatars and
 * profile updates) as static methods, each delegating to a new AccountManager built from the
 * caller's context. The logged-in player lives only in SdkGlobals.currentAccount:
 * getCurrentAccount and the JSON variant read it, and both logout methods clear it. Avatar lookups
 * resolve a file path on disk and return null when the file is absent. Update methods catch any
 * exception, log it through Logger and return false or null instead of throwing.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.account.AccountManager;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.data.FileEntry;
import com.telrelix.gamecenter.sdk.offline.data.PlayerInfo;
import com.telrelix.gamecenter.sdk.offline.data.ResultWrapper;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;
import com.telrelix.gamecenter.sdk.offline.util.FileUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger;
import com.telrelix.gamecenter.sdk.offline.SdkGlobals;

import java.io.File;
import java.util.ArrayList;

/**
 * Static facade over AccountManager; every call builds a fresh AccountManager from the given
 * context, so no state is kept between calls except SdkGlobals.currentAccount.
 */
public class AccountAPI {
	
	public static void clearAllLoginRecord(Context context) {
		(new AccountManager(context)).clearAllAccounts();
	}
	
	public static void deleteLastLoginUsername(Context context) {
		(new AccountManager(context)).deleteLastLogin();
	}
	
	public static void deleteLoginRecord(Context context, String username) {
		(new AccountManager(context)).removeAccount(username);
	}
	
	public static Bitmap getAvatar(Context context, String filename, int index)
   {
     return new AccountManager(context).getAvatar(filename,index);
   }
	
	/**
	 * Builds the expected avatar location and returns it only if the file exists, otherwise null;
	 * for example a null filename with defaultIndex 3 looks for sysAvatarPrefix + "3.png" under
	 * PATH_SYS_AVATAR.
	 */
	public static String getAvatarPath(Context context, String filename, int defaultIndex) {
		String filepath = null;
		String dir = null;
		// no custom file name: fall back to the numbered system avatar
		if (filename == null || "".equals(filename)) {
			filename = ApiEndpoints.sysAvatarPrefix + defaultIndex + ".png";
			dir = Constants.PATH_SYS_AVATAR;
		} else {
			dir = Constants.PATH_CUSTOMER_AVATAR;
		}
		// The storage root depends on whether the SD card is mounted: the external storage path
		// plus "/" when it is, otherwise the app's private /data/data/<package>/ directory.
		if (AppUtils.isSdCardMounted()) {
			filepath = Environment.getExternalStorageDirectory().getPath() + "/";
			filepath += dir;
		} else {
			filepath = "/data/data/" + context.getPackageName() + "/" + dir;
		}
		
		// Only the name part that FileUtil.getFileName extracts from filename is appended, so a
		// filename carrying a directory part still resolves inside dir.
		filepath += FileUtil.getFileName(filename);
		// A missing file yields null rather than a path, so callers must null-check before
		// loading.
		if (!new File(filepath).exists()) {
			filepath = null;
		}
		return filepath;
	}
	
  public static PlayerInfo getCurrentAccount()
  {
    return SdkGlobals.currentAccount;
  }
  
  public static String getCurrentAccountJson() {
		// Returns an empty string rather than null when no player is logged in.
		return SdkGlobals.currentAccount != null ? SdkGlobals.currentAccount.toJson() : "";
	}
  
	public static PlayerInfo getLastLoginRecord(Context context) {
		return (new AccountManager(context)).getLastAccount();
	}
	
	public static PlayerInfo getLoginRecord(Context context, String username) {
		return (new AccountManager(context)).findAccount(username);
	}
	
	public static ArrayList getLoginRecords(Context context) {
		return (new AccountManager(context)).getAccountList();
	}
	
	public static int getSysAvatarCount(Context context) {
		return (new AccountManager(context)).getAvatarCount();
	}
	
	public static FileEntry getToken(Context context, String username) {
		return (new AccountManager(context)).getToken(username);
	}
	
	public static ResultWrapper getUserInfo(Context context, String username)
   {
     return new AccountManager(context).getUserInfo(username);
   }
	
	public static boolean isEmailExists(Context context, String username) {
		return (new AccountManager(context)).isAccountValid(username);
	}
	
	public static boolean isUsernameExists(Context context, String username) {
		return (new AccountManager(context)).checkUsernameExists(username);
	}
	
	public static boolean keepToken(Context context, String username) {
		return (new AccountManager(context)).refreshToken(username);
	}
	
  public static ResultWrapper login(Context context, String username, String password, boolean autoLogin, boolean remember)
   {
     return new AccountManager(context).login(username, password, autoLogin, remember);
   }
	
	/**
	 * Hands the current player's nickname to a UrlLoadThread started in the background, so this
	 * call returns without waiting on it.
	 */
	public static void logout(Context context) {
		PlayerInfo account = getCurrentAccount();
		if (account != null) {
			String uiCode = account.nickname;
			(new UrlLoadThread(context, uiCode)).start();
		}
		// The current account is cleared whether or not a player was logged in, and before the
		// background thread finishes.
		SdkGlobals.currentAccount = null;
	}
	
	/**
	 * Unlike logout, starts no thread: the only AccountManager call, made with the current
	 * nickname, runs on the calling thread before the account is cleared.
	 */
	public static void logoutWithoutThread(Context context) {
		AccountManager manager = (new AccountManager(context));
		if (getCurrentAccount() != null) {
			 // The boolean returned by isTokenValid is not used; logout proceeds the same either
			 // way.
			 manager.isTokenValid(getCurrentAccount().nickname);
		}
		SdkGlobals.currentAccount = null;
	}

	public static ResultWrapper quickReg(Context context) {
		return (new AccountManager(context)).autoLogin();
	}
	
  public static ResultWrapper reg(Context context, String username, String password, String customerEmail, String customerMail, int gameId)
   {
     return new AccountManager(context).registerAccount(username, password, customerEmail, customerMail, gameId);
   }
	
	public static int showCoin(Context context) {
		return (new AccountManager(context)).getCurrentAccountState();
	}
  
  public static boolean updateCityInfo(Context context, String username, int city)
    {
      // Starts as false so that an exception from AccountManager, caught and logged below, is
      // reported to the caller as a plain failure; updatePassword, updateSysAvatar, updateUserInfo
      // and updateUsername follow the same pattern.
      boolean ret = false;
      try {
        ret = new AccountManager(context).setCity(username, city);
      } catch(Exception e) {
        Logger.logException(e);
      }
      
      return ret;
    }
  
  /**
   * 更换历史头像
   */
  public static ResultWrapper updateCustomAvatart(Context context, String username, File avatar)
  {
    // Stays null if AccountManager throws, so callers must treat null as failure as well as
    // checking the wrapper's own result.
    ResultWrapper ret = null; 
    try 
    {
      ret = new AccountManager(context).loginByFile(username,avatar);
    } 
    catch(Exception e) 
    {
      Logger.logException(e);
    }
    
    return ret;
  }
  
  
  public static boolean updatePassword(Context context, String username, String password, String customerEmail)
    {
      boolean ret = false;
      try {
        ret = new AccountManager(context).resetPassword(username, password, customerEmail);
      } catch(Exception e) {
        Logger.logException(e);
      }
      
      return ret;
    }
  
  public static boolean updateSysAvatar(Context context, String username, int index)
    {
      boolean ret = false;
      try {
        ret = new AccountManager(context).setSystemAvatar(username, index);
      } catch(Exception e) {
        Logger.logException(e);
      }
      
      return ret;
    }
  
  public static boolean updateUserInfo(Context context, String username, String city, int gender, int year, String selfsign)
    {
      boolean ret = false;
      try {
        ret = new AccountManager(context).updateProfile(username, city, gender, year, selfsign);
      } catch(Exception e) {
        Logger.logException(e);
      }
      
      return ret;
    }
  
  public static boolean updateUsername(Context context, String username, String newUsername, String password)
    {
      boolean ret = false;
      try {
        ret = new AccountManager(context).bindUsername(username, newUsername, password);
      } catch (Exception e) {
        Logger.logException(e);
      }
      
      return ret;
    }
  
  public static ResultWrapper uploadAvatarFromWeb(Context context, String username, File avatar)
    {
      ResultWrapper ret = null;
      try {
        // Uses the two-argument getUserInfo overload that also takes the avatar file; as in
        // updateCustomAvatart, a thrown exception is logged and null is returned.
        ret = (new AccountManager(context)).getUserInfo(username, avatar);
      } catch (Exception e) {
        Logger.logException(e);
      }
      
      return ret;
    }

}
