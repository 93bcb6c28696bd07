/*
 * Collects device and runtime state (screen state, battery, network signal, hardware and IP
 * addresses, screen type, brightness, language) and assembles most of it into one JSONObject in
 * buildDeviceInfo. Static volatile flags make the screen receiver, package receiver and signal
 * listener skip registration once it has succeeded. The receivers and the PhoneStateListener then
 * update the static screenOn and signalStrength fields, which isScreenOn and getNetworkSignal
 * read. getDeviceId caches its result in a static field. Most methods catch Throwable and return a
 * fixed fallback instead of throwing, while saveDeviceInfo writes a second set of values through
 * c_2.a(context).
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.bykv.vk.component.ttvideo.mediakit.downloader.a;
import com.bykv.vk.component.ttvideo.mediakit.medialoader.AVMDLDataLoader;
import com.bytedance.JProtect;
import com.bytedance.sdk.component.utils.k;
import com.bytedance.sdk.component.utils.l;
import com.bytedance.sdk.component.video.a.b.b;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.core.ae;
import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.g_2;
import com.bytedance.sdk.openadsdk.core.l_2;
import com.bytedance.sdk.openadsdk.core.o.h;
import com.bytedance.sdk.openadsdk.core.o.n;
import com.bytedance.sdk.openadsdk.core.u_2;
import com.bytedance.sdk.openadsdk.core.w_2;
import com.bytedance.sdk.openadsdk.core.device.m;
import com.bytedance.sdk.openadsdk.core.device.o;
import com.bytedance.sdk.openadsdk.core.device.u;
import com.bytedance.sdk.openadsdk.core.device.v;
import com.bytedance.sdk.openadsdk.core.z;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfo {

  /**
   * Filled lazily by getDeviceId. Null or empty means it has not been resolved yet, so the lookup
   * chain runs again on the next call.
   */
  private static String cachedDeviceId = null;
  /**
   * These three flags are set true only after registration succeeds, so a failed attempt is
   * retried on a later call.
   */
  private static volatile boolean screenReceiverRegistered = false;
  private static volatile boolean packageReceiverRegistered = false;
  private static volatile boolean signalListenerRegistered = false;
  /**
   * Starts true. registerScreenReceiver seeds it from PowerManager, ScreenStateReceiver flips it,
   * and isScreenOn re-polls only while it is false.
   */
  private static volatile boolean screenOn = true;
  /**
   * Holds the elapsedRealtime of the last poll in isScreenOn. Starting at 0 lets the first poll
   * run as soon as screenOn is false, provided at least 10 seconds have passed since boot.
   */
  private static long lastScreenCheckTime = 0L;
  /**
   * Integer.MIN_VALUE marks that no reading has arrived yet, and getNetworkSignal returns its
   * fixed string instead of converting it. Otherwise this holds the raw value from
   * getGsmSignalStrength.
   */
  private static int signalStrength = Integer.MIN_VALUE;

  /**
   * Sets screenOn to true or false depending on which of two actions the intent carries and logs
   * each change through k.c. Any other action leaves the field untouched.
   */
  static class ScreenStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (AVMDLDataLoader.AVMDLDataLoader1627547730676dc("")
              .equals(intent.getAction())) {
        screenOn = true;
        k.c(AVMDLDataLoader.AVMDLDataLoader1627547730676dc(""),
                AVMDLDataLoader.AVMDLDataLoader1627547730676dc(""));
      } else if (AVMDLDataLoader.AVMDLDataLoader1627547730676dc("")
              .equals(intent.getAction())) {
        screenOn = false;
        k.c(AVMDLDataLoader.AVMDLDataLoader1627547730676dc(""),
                AVMDLDataLoader.AVMDLDataLoader1627547730676dc(""));
      }
    }
  }

  /**
   * Appends one record per matching broadcast to a JSON array kept as a string. It reads the
   * stored text through c_2.a(context).b, parses it or starts an empty array, adds the intent's
   * data string with the current wall-clock millis, and writes the whole array back. Nothing here
   * trims the array.
   */
  static class IntentRecordReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      try {
        // An intent with no action makes this throw, and the catch below swallows that, as it does
        // for stored text that is not a valid JSON array.
        if (!intent.getAction()
                .equals(com.bytedance.sdk.component.b.b.z.a.z$a1627547730678dc(""))) {
          return;
        }
        JSONObject obj = new JSONObject();
        String dataString = intent.getDataString();
        obj.put(com.bytedance.sdk.component.b.b.z.a.z$a1627547730678dc(""), dataString);
        obj.put(com.bytedance.sdk.component.b.b.z.a.z$a1627547730678dc(""), System.currentTimeMillis());
        String jsonStr = c_2.a(context)
                .b(com.bytedance.sdk.component.b.b.z.a.z$a1627547730678dc(""), "");
        JSONArray arr = null;
        if (!TextUtils.isEmpty(jsonStr)) {
          arr = new JSONArray(jsonStr);
        } else {
          arr = new JSONArray();
        }
        arr.put(obj);
        c_2.a(context)
                .a(com.bytedance.sdk.component.b.b.z.a.z$a1627547730678dc(""), arr.toString());
      } catch (Throwable ignored) {
      }

    }
  }

  /**
   * Passing a null receiver to registerReceiver returns the current sticky intent matching the
   * filter, if any, without registering anything. Both methods share the one filter built here.
   */
  public static class BatteryInfo {

    private static final IntentFilter batteryFilter = new IntentFilter(h.h1627547730660dc(""));

    /**
     * Returns level * 100 / scale. For example, level 45 with scale 50 gives 90.0. A null sticky
     * intent or any exception gives 0.0. Because the division is float, a scale of 0 yields
     * infinity or NaN rather than an exception.
     */
    public static float getBatteryLevel(Context context) {
      try {
        Intent batteryStatus = context.registerReceiver(null, batteryFilter);
        if (batteryStatus == null) {
          return 0.0F;
        }
        int level = batteryStatus.getIntExtra(com.bytedance.sdk.component.video.a.b.c_2.c1627547730666dc(""), -1);
        int scale = batteryStatus.getIntExtra(com.bytedance.sdk.component.video.a.b.c_2.c1627547730666dc(""), -1);
        return (float) (level * 100) / scale;
      } catch (Throwable throwable) {
        return 0.0F;
      }
    }

    /**
     * Maps the status extra to three results: -1 when the intent or extra is missing or an
     * exception occurs, 1 when the status equals 2, and 0 for any other value.
     */
    public static int getChargingState(Context context) {
      try {
        Intent batteryStatus = context.registerReceiver(null, batteryFilter);
        if (batteryStatus != null) {
          int status = batteryStatus.getIntExtra(com.bytedance.sdk.component.video.a.b.c_2.c1627547730666dc(""), -1);
          if (status == -1) {
            return status;
          } else {
            return status == 2 ? 1 : 0;
          }
        }
      } catch (Throwable ignored) {
      }

      return -1;
    }
  }

  /**
   * Returns 1 or 0 from AccessibilityManager.isEnabled, or -1 when the service lookup on z.a()
   * returns null.
   */
  public static int getAccessibilityEnabled() {
    int state = -1;
    boolean isDeviceSupport = false;
    AccessibilityManager am = (AccessibilityManager) z.a()
            .getSystemService(AVMDLDataLoader.AVMDLDataLoader1627547730676dc(""));
    if (am != null) {
      isDeviceSupport = am.isEnabled();
      if (isDeviceSupport) {
        state = 1;
      } else {
        state = 0;
      }
    }
    return state;
  }

  /**
   * Resolves in up to three stages: the cached field, then l_2.a with a 172800000 ms (48 hour)
   * argument, then a freshly built value that is stored back through l_2.a(key, value). The built
   * value starts as a default string and is replaced by a hardware address only when a
   * TTCustomController exists and grants both Wi-Fi state and location use. Once non-empty, the
   * cached result is returned without any further lookups.
   */
  @JProtect
  @Keep
  @NonNull
  public static String getDeviceId() {
    if (TextUtils.isEmpty(cachedDeviceId)) {
      cachedDeviceId = l_2.a(h.h1627547730660dc(""), 172800000L);
    }

    if (TextUtils.isEmpty(cachedDeviceId)) {
      String mac = h.h1627547730660dc("");
      // The MAC address is only read when the custom controller allows it
      TTCustomController customController = l_2.d().g();
      if (customController != null && customController.isCanUseWifiState()
              && customController.isCanUseLocation()) {
        mac = getMacAddress(h.h1627547730660dc(""));
        if (TextUtils.isEmpty(mac)) {
          // A second interface name is tried only when the first yields no address.
          mac = getMacAddress(h.h1627547730660dc(""));
        }
      }

      // An address that is still empty falls back to the same default string that the method
      // started with.
      cachedDeviceId = TextUtils.isEmpty(mac) ? h.h1627547730660dc("") : mac;
      l_2.a(h.h1627547730660dc(""), cachedDeviceId);
    }

    return cachedDeviceId;
  }

  /**
   * A true screenOn is returned directly without querying. It becomes false only through
   * ScreenStateReceiver or the seed in registerScreenReceiver. With the last check at 5000 ms and
   * now at 14000 ms, the gap of 9000 is under 10000, so the cached false is returned.
   */
  public static boolean isScreenOn() {
    // While the screen is considered off, the power manager is queried again at most every 10 seconds
    if (!screenOn && SystemClock.elapsedRealtime() - lastScreenCheckTime >= 10000L) {
      // The timestamp is updated before querying, so a query that throws still waits the full
      // interval before the next attempt.
      lastScreenCheckTime = SystemClock.elapsedRealtime();

      try {
        PowerManager pm = (PowerManager) z.a()
                .getSystemService(b.b1627547730659dc(""));
        if (pm != null) {
          // isInteractive is used from API 20 onward and isScreenOn below it, and the result
          // overwrites the cached flag.
          if (Build.VERSION.SDK_INT >= 20) {
            screenOn = pm.isInteractive();
          } else {
            screenOn = pm.isScreenOn();
          }
        }
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    }

    return screenOn;
  }

  /**
   * Seeds screenOn from PowerManager first, so isScreenOn has a current value before any broadcast
   * arrives. A failed seed does not stop the receiver from being registered.
   */
  public static void registerScreenReceiver(Context context) {
    if (!screenReceiverRegistered) {
      try {
        PowerManager pm = (PowerManager) context.getSystemService(h.h1627547730660dc(""));
        if (pm != null) {
          screenOn = pm.isScreenOn();
        }
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }

      try {
        ScreenStateReceiver screenReceiver = new ScreenStateReceiver();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(h.h1627547730660dc(""));
        screenFilter.addAction(h.h1627547730660dc(""));
        context.registerReceiver(screenReceiver, screenFilter);
        screenReceiverRegistered = true;
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }

    }
  }

  /**
   * Registers IntentRecordReceiver with one action and one data scheme. Only intents whose data
   * uses that scheme match, and a failure silently leaves the flag false.
   */
  public static void registerPackageReceiver(Context context) {
    if (!packageReceiverRegistered) {
      try {
        DeviceInfo.IntentRecordReceiver packageReceiver = new IntentRecordReceiver();
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(n.a.n$a1627547730660dc(""));
        packageFilter.addDataScheme(n.a.n$a1627547730660dc(""));
        context.registerReceiver(packageReceiver, packageFilter);
        packageReceiverRegistered = true;
      } catch (Throwable ignored) {
      }

    }
  }

  /**
   * The branch is chosen by the code from com.bytedance.sdk.component.utils.n.c. For code 4, the
   * method reads the RSSI only when type is 0 and w_2.b is null or allows Wi-Fi state. For other
   * codes, o.a() must be true, type must be 1 and a signal reading must exist. Every other case
   * returns a fixed string.
   */
  public static String getNetworkSignal(Context context, int type) {
    String signal;
    int network = com.bytedance.sdk.component.utils.n.c(z.a());

    if (network == 4) {
      try {
        if (type != 0 || w_2.b != null && !w_2.b.isCanUseWifiState()) {
          signal = n.a.n$a1627547730660dc("");
        } else {
          // A null WifiManager throws here, and the catch returns its own fallback string.
          WifiManager wifiManager = (WifiManager) context.getSystemService(n.a.n$a1627547730660dc(""));
          WifiInfo wifiInfo = wifiManager.getConnectionInfo();
          if (wifiInfo != null) {
            signal = wifiInfo.getRssi() + n.a.n$a1627547730660dc("");
          } else {
            signal = n.a.n$a1627547730660dc("");
          }
        }
      } catch (Throwable throwable) {
        signal = com.bytedance.sdk.component.video.a.b.c_2.c1627547730666dc("");
      }
    } else if (!o.a()) {
      signal = n.a.n$a1627547730660dc("");
    } else {
      // Starts the listener lazily on each call. Until the first callback fires, signalStrength
      // stays Integer.MIN_VALUE and the fallback string is returned.
      listenSignalStrength(context);
      if (type == 1 && Integer.MIN_VALUE != signalStrength) {
        switch (network) {
          case 3:
          case 5:
          case 6:
          case 1:
            // Subtracts 140 from the raw value, so a raw 50 becomes "-90" plus the suffix.
            signal = signalStrength - 140 + n.a.n$a1627547730660dc("");
            break;
          case 2:
            // Doubles the raw value and subtracts 113, so a raw 10 becomes "-93" plus the suffix.
            signal = signalStrength * 2 - 113 + n.a.n$a1627547730660dc("");
            break;
          default:
            signal = n.a.n$a1627547730660dc("");
        }
      } else {
        signal = n.a.n$a1627547730660dc("");
      }
    }

    return signal;
  }

  public static void listenSignalStrength(Context context) {
    try {
      // Listening starts only when w_2.b is null or permits phone state, and at most once after a
      // successful listen call.
      if (!signalListenerRegistered && (w_2.b == null || w_2.b.isCanUsePhoneState())) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(n.a.n$a1627547730660dc(""));
        if (tm != null) {
          tm.listen(new PhoneStateListener() {
                      @Override
                      public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                        super.onSignalStrengthsChanged(signalStrength);
                        if (signalStrength != null) {
                          // The callback parameter shadows the static field, so the field has to
                          // be qualified with the class name. A null update keeps the previous
                          // reading.
                          DeviceInfo.signalStrength = signalStrength.getGsmSignalStrength();
                        }

                      }
                    }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
          );
          signalListenerRegistered = true;
        }
      }
    } catch (Throwable ignored) {
    }
  }

  /**
   * The first interface whose name matches case-insensitively decides the result, or the very
   * first interface when the name is null. A missing hardware address gives "". Otherwise each
   * byte is formatted and appended, and the last character of the joined text is removed. No match
   * or any exception also gives "".
   */
  @JProtect
  @SuppressLint("NewApi")
  @Keep
  private static String getMacAddress(String interfaceName) {
    String mac = "";

    try {
      List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
      Iterator<NetworkInterface> iterator = all.iterator();

      while (iterator.hasNext()) {
        NetworkInterface nif = iterator.next();
        if (interfaceName == null || nif.getName().equalsIgnoreCase(interfaceName)) {
          byte[] macBytes = nif.getHardwareAddress();
          if (macBytes == null) {
            return "";
          }

          StringBuilder builder = new StringBuilder();
          int length = macBytes.length;

          for (int i = 0; i < length; ++i) {
            byte b = macBytes[i];
            builder.append(String.format(com.bytedance.sdk.component.video.a.b.c_2.c1627547730666dc(""), b));
          }

          if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
          }

          String res = builder.toString();
          return res;
        }
      }
    } catch (Throwable throwable) {
      return mac;
    }

    return "";
  }

  /**
   * Returns the first non-loopback address of the requested family, in interface enumeration
   * order, upper-cased, or "" when none exists or enumeration fails. For IPv6, "fe80::1%wlan0"
   * becomes "FE80::1%WLAN0" and then "FE80::1".
   */
  @JProtect
  @Keep
  public static String getIpAddress(boolean useIPv4) {
    try {
      Iterator<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
              .iterator();

      while (interfaces.hasNext()) {
        NetworkInterface intf = interfaces.next();

        Iterator<InetAddress> addresses = Collections.list(intf.getInetAddresses())
                .iterator();

        while (addresses.hasNext()) {
          InetAddress addr = addresses.next();
          if (!addr.isLoopbackAddress()) {
            boolean isIPv4 = addr instanceof Inet4Address;
            String sAddr = addr.getHostAddress()
                    .toUpperCase();
            if (useIPv4) {
              if (isIPv4) {
                return sAddr;
              }
            } else if (!isIPv4) {
              // Strip the zone index ('%') from IPv6 addresses
              int delim = sAddr.indexOf(37);
              return delim < 0 ? sAddr : sAddr.substring(0, delim);
            }
          }
        }
      }
    } catch (Throwable ignored) {
    }

    return "";
  }

  /**
   * Keeps the low four bits of screenLayout, which Configuration uses for the screen size class,
   * and treats any value of 3 or more as large. An exception yields false.
   */
  public static boolean isLargeScreen(Context context) {
    boolean isTablet = false;
    try {
      int screenLayout = context.getResources()
              .getConfiguration().screenLayout;
      isTablet = (screenLayout & 15) >= 3;
    } catch (Throwable ignored) {
    }

    return isTablet;
  }

  /**
   * Keeps the low four bits of uiMode, which Configuration uses for the UI mode type, and compares
   * them with 4.
   */
  public static boolean isTelevision(Context context) {
    boolean isTV = false;
    try {
      int uiMode = context.getResources()
              .getConfiguration().uiMode;
      isTV = (uiMode & 15) == 4;
    } catch (Throwable ignored) {
    }

    return isTV;
  }

  /**
   * The television check runs first, so a device that is both television and large returns 3.
   * Otherwise the result is 2 for large and 1 for anything else.
   */
  public static int getScreenType(Context context) {
    return isTelevision(context) ? 3 : (isLargeScreen(context) ? 2 : 1);
  }

  /**
   * Reads an integer system setting with a default of -1, scales it by 1/255 and rounds it to one
   * decimal. 128 gives 0.50196, then 5.0196 is rounded to 5, giving 0.5. A null context, a
   * negative value or an exception yields -1.0.
   */
  public static float getScreenBrightness() {
    int screenBrightness = -1;

    try {
      Context context = z.a();
      if (context == null) {
        return screenBrightness;
      }

      screenBrightness = Settings.System.getInt(context.getContentResolver(),
              AVMDLDataLoader.AVMDLDataLoader1627547730676dc(""), -1);
    } catch (Throwable throwable) {
      k.f(AVMDLDataLoader.AVMDLDataLoader1627547730676dc(""), throwable.getMessage());
    }

    return screenBrightness < 0 ? -1.0F : (float) Math.round((float) screenBrightness / 255.0F * 10.0F) / 10.0F;
  }

  /**
   * Below API 21 only the language code is returned. From API 21 the full tag from toLanguageTag
   * is returned, such as "en-US".
   */
  public static String getLanguage2() {
    String language = "";
    if (Build.VERSION.SDK_INT < 21) {
      language = Locale.getDefault()
              .getLanguage();
    } else {
      language = Locale.getDefault()
              .toLanguageTag();
      if (TextUtils.isEmpty(language)) {
        language = "";
      }
    }

    return language;
  }

  /**
   * Fills the object key by key inside one try block. If any call throws, the remaining keys are
   * skipped, but the partly filled object is still returned.
   */
  @JProtect
  @Keep
  public static JSONObject buildDeviceInfo(Context context) {
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put(com.bytedance.sdk.component.b.b.z.a.z$a1627547730678dc(""), u_2.d(context));
      jsonObject.put(com.bytedance.sdk.component.b.b.z.a.z$a1627547730678dc(""), u_2.c(context));
      jsonObject.put(com.bytedance.sdk.component.b.b.z.a.z$a1627547730678dc(""), u_2.e(context));
      jsonObject.put(a.a1627547730666dc(""), u_2.g(context));
      jsonObject.put(a.a1627547730666dc(""), u_2.h(context));
      jsonObject.put(a.a1627547730666dc(""), u_2.f(context));
      // Wall-clock time minus elapsed realtime gives the boot moment in epoch millis. For example,
      // 1000000000 minus 400000 gives "999600000".
      jsonObject.put(a.a1627547730666dc(""), "" + (System.currentTimeMillis() - SystemClock.elapsedRealtime()));
      jsonObject.put(a.a1627547730666dc(""), "" + SystemClock.elapsedRealtime());
      jsonObject.put(a.a1627547730666dc(""), com.bytedance.sdk.openadsdk.core.x.n.a());
      jsonObject.put(a.a1627547730666dc(""), u_2.b(context));
      jsonObject.put(a.a1627547730666dc(""), getScreenType(context));
      jsonObject.put(a.a1627547730666dc(""), 1);
      jsonObject.put(a.a1627547730666dc(""), Build.VERSION.SDK_INT);
      jsonObject.put(a.a1627547730666dc(""), "" + Build.VERSION.RELEASE);
      jsonObject.put(a.a1627547730666dc(""), Build.MANUFACTURER);
      jsonObject.put(a.a1627547730666dc(""), Build.MODEL);
      jsonObject.put(a.a1627547730666dc(""), Locale.getDefault().getLanguage());
      jsonObject.put(a.a1627547730666dc(""), com.bytedance.sdk.component.utils.n.b(context));
      jsonObject.put(a.a1627547730666dc(""), getDeviceId());
      jsonObject.put(a.a1627547730666dc(""), v.c(context));
      jsonObject.put(a.a1627547730666dc(""), v.d(context));
      jsonObject.put(a.a1627547730666dc(""), m.a());
      jsonObject.put(a.a1627547730666dc(""), com.bytedance.sdk.openadsdk.core.x.h.a);
      jsonObject.put(a.a1627547730666dc(""), g_2.a().b());
      jsonObject.put(a.a1627547730666dc(""), ae.a().b());
      jsonObject.put(a.a1627547730666dc(""), getLanguage2());
      float e = getScreenBrightness();
      // Rounds up to one decimal. An already rounded 0.5 stays 0.5, and -1.0 stays -1.0.
      jsonObject.put(a.a1627547730666dc(""), Math.ceil((double) (e * 10.0F)) / 10.0D);
      boolean isScreenOn = isScreenOn();
      // Stores the inverse of the flag: 0 when the screen is on and 1 when it is off.
      jsonObject.put(a.a1627547730666dc(""), isScreenOn ? 0 : 1);
      jsonObject.put(a.a1627547730666dc(""), u.b(context));
      jsonObject.put(a.a1627547730666dc(""), u.c(context));
      jsonObject.put(a.a1627547730666dc(""), u.d(context));
      // The level is truncated, so 89.7 is stored as 89.
      jsonObject.put(a.a1627547730666dc(""), (int) BatteryInfo.getBatteryLevel(context));
      jsonObject.put(a.a1627547730666dc(""), BatteryInfo.getChargingState(context));
      String ram = u.a(context);
      // Long.parseLong throws on a null or non-numeric string, which ends filling here. Otherwise
      // "2048" becomes "2097152".
      long ramTotal = Long.parseLong(ram) * 1024L;
      jsonObject.put(a.a1627547730666dc(""), String.valueOf(ramTotal));
      jsonObject.put(a.a1627547730666dc(""), String.valueOf(u.e(context)));
      jsonObject.put(a.a1627547730666dc(""), String.valueOf(u.f(context)));
      jsonObject.put(a.a1627547730666dc(""), String.valueOf(u.g(context)));
      jsonObject.put(a.a1627547730666dc(""), u.h(context));
      jsonObject.put(a.a1627547730666dc(""), getAccessibilityEnabled());
      jsonObject.put(a.a1627547730666dc(""), o.c());
      jsonObject.put(a.a1627547730666dc(""), o.b());
      jsonObject.put(a.a1627547730666dc(""), com.bytedance.sdk.openadsdk.core.d.a.b(context));
      jsonObject.put(a.a1627547730666dc(""), g_2.a().b());
      jsonObject.put(a.a1627547730666dc(""), ae.a().b());
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }

    return jsonObject;
  }

  /**
   * Writes up to eight values through c_2.a(context).a under separate keys, and does nothing when
   * z.a() returns null. Nothing here catches exceptions, so a throwing step leaves the later
   * values unwritten.
   */
  public static void saveDeviceInfo() {
    Context context = z.a();
    if (context != null) {
      int battery = u.g();
      c_2.a(context)
              .a(a.a1627547730666dc(""), battery);
      // u.g() is called again for each of these two derived values rather than reusing the earlier
      // result.
      int cpu = u.c(u.g());
      c_2.a(context)
              .a(a.a1627547730666dc(""), cpu);
      int core = u.d(u.g());
      c_2.a(context)
              .a(a.a1627547730666dc(""), core);
      String cpuName = u.e(context, a.a1627547730666dc(""));
      // Only a non-null name is written, so any value stored earlier under that key is kept.
      if (cpuName != null) {
        c_2.a(context)
                .a(a.a1627547730666dc(""), cpuName);
      }

      long memAvail = u.h();
      c_2.a(context)
              .a(a.a1627547730666dc(""), memAvail);
      long memTotal = l.a();
      c_2.a(context)
              .a(a.a1627547730666dc(""), memTotal);
      long rom = u.i();
      c_2.a(context)
              .a(a.a1627547730666dc(""), rom);
      int isRoot = u.j() ? 1 : 0;
      c_2.a(context)
              .a(a.a1627547730666dc(""), isRoot);
    }

  }
}
