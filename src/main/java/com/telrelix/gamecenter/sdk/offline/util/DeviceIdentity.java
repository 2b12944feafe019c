/*
 * Process-wide singleton that appends SDK session parameters to URLs and derives a per-device UUID
 * from telephony ids and the Android id. The first getInstance call fixes the Context used by
 * every later call, and the instance is created lazily without synchronization. URL values are
 * read from SdkAPI and SdkGlobals at call time, so they reflect the current session.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

import java.util.UUID;

public final class DeviceIdentity
{
  private static DeviceIdentity instance = null;
  public String fallbackUuid = "00000000-0000-0000-ffff-000000000000";
  private Context context = null;

  public static DeviceIdentity getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new DeviceIdentity(context);
    }
    return instance;
  }

  private DeviceIdentity(Context context)
  {
    this.context = context;
  }

  public final String buildUrl(String url)
  {
    if (!url.contains("?"))
      url = new StringBuilder(String.valueOf(url)).append("?").toString();
    if (!url.contains("uid"))
      url = new StringBuilder(String.valueOf(url)).append("&uid=").append(SdkAPI.getUid()).toString();
    if (!url.contains("channel_id"))
      url = new StringBuilder(String.valueOf(url)).append("&channel_id=").append(SdkAPI.getChannelId()).toString();
    if (!url.contains("app_id"))
      url = new StringBuilder(String.valueOf(url)).append("&app_id=").append(String.valueOf(SdkGlobals.appId)).toString();
    if (!url.contains("token"))
      url = new StringBuilder(String.valueOf(url)).append("&token=").append(SdkAPI.getToken()).toString();
    if (!url.contains("uuid"))
      url = new StringBuilder(String.valueOf(url)).append("&uuid=").append(computeDeviceUuid()).toString();

    return url;
  }

  private String computeDeviceUuid()
  {
    String uuidString = this.fallbackUuid;
    try
    {
      // The ""+ prefix turns a null id into the text "null", so hashing never sees null. Any
      // exception, such as a missing telephony permission, yields fallbackUuid.
      TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
      String deviceId = ""+tm.getDeviceId();
      String simNumber = ""+tm.getSimSerialNumber();
      String androidId = ""+ Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      // The Android id hash fills the high 64 bits. The device id hash, shifted left 32 bits and
      // ORed with the SIM serial hash, fills the low 64 bits.
      UUID uuid = new UUID(androidId.hashCode(), (long)deviceId.hashCode() << 32 | simNumber.hashCode());
      uuidString = uuid.toString();
    }
    catch (Exception e)
    {
      uuidString = this.fallbackUuid;
    }
    return uuidString;

  }
}
