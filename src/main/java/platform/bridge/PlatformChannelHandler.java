/*
 * Answers Flutter method-channel calls for one MainActivity, with the index field choosing which
 * of two method groups a call is matched against. One group reports device facts, recent exit
 * records and picture-in-picture support; the other checks and requests install permission,
 * launches the package installer for an APK and opens URLs. Each branch answers exactly once
 * through success, error or notImplemented and then returns. Release-dependent Android calls are
 * gated on SDK_INT, and their exceptions are swallowed so the caller gets false, "failed" or an
 * empty list instead of an error.
 */
package platform.bridge;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.util.Rational;

import androidx.core.content.FileProvider;

import app.epiqlo.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * Neither field changes after construction, so an instance always serves the same method group.
 */
public final class PlatformChannelHandler implements MethodCallHandler {
  // 0: device profile and picture-in-picture calls; any other value: install and URL calls.
  public final int index;
  /**
   * Source of the package name, PackageManager and system services, and the context every intent
   * is started from.
   */
  public final MainActivity activity;

  public PlatformChannelHandler(MainActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void onMethodCall(MethodCall call, Result result) {
    // Only 0 selects the first group; 1, -1 or any other value falls to the default group.
    switch (this.index) {
      case 0:
        switch (call.method) {
          case "deviceProfile":
            // Build.SOC_MODEL exists only from API 31, so the short-circuit keeps it from being
            // read on older releases, which get "" instead.
            String socModel = (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || (socModel = Build.SOC_MODEL) == null) ? "" : socModel;
            String[] supportedAbis = Build.SUPPORTED_ABIS;
            // The first ABI is the device's preferred one; an empty array yields "".
            String abi = supportedAbis.length != 0 ? supportedAbis[0] : null;
            if (abi == null) {
              abi = "";
            }
            boolean is64Bit = Process.is64Bit();
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null) {
              manufacturer = "";
            }
            String model = Build.MODEL;
            if (model == null) {
              model = "";
            }
            String device = Build.DEVICE;
            if (device == null) {
              device = "";
            }
            String hardware = Build.HARDWARE;
            if (hardware == null) {
              hardware = "";
            }
            String board = Build.BOARD;
            // Every value is a non-null string, including is64Bit as "true" or "false", so the
            // Dart side receives a map of strings with no nulls.
            result.success(MapsKt.mapOf(new Pair("manufacturer", manufacturer), new Pair("model", model), new Pair("device", device), new Pair("socModel", socModel), new Pair("hardware", hardware), new Pair("board", board != null ? board : ""), new Pair("abi", abi), new Pair("is64Bit", String.valueOf(is64Bit))));
            return;
          case "isTelevision":
            result.success(Boolean.valueOf(this.activity.isTelevision()));
            return;
          case "supportsPictureInPicture":
            // Support needs API 26 or later, a non-television device and the picture_in_picture
            // system feature; the identical test is repeated for enterPictureInPicture, so a
            // change here must be made there too.
            result.success(Boolean.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? !this.activity.isTelevision() && this.activity.getPackageManager().hasSystemFeature("android.software.picture_in_picture") : false));
            return;
          case "enterPictureInPicture":
            boolean entered = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? !this.activity.isTelevision() && this.activity.getPackageManager().hasSystemFeature("android.software.picture_in_picture") : false) {
              try {
                // The window is always requested at a fixed 16:9 ratio.
                Rational ratio = new Rational(16, 9);
                // The boolean returned by the activity is passed back; an exception leaves entered
                // false.
                entered = this.activity.enterPictureInPictureMode(new PictureInPictureParams.Builder()
                        .setAspectRatio(ratio)
                        .build());
              } catch (Exception e) {
              }
            }
            result.success(Boolean.valueOf(entered));
            return;
          case "lastExitReasons":
            // Below API 30, or on any exception, the initial empty list is sent. The list is
            // filled completely before it is assigned, so a failure partway through never sends a
            // partial list.
            Object exitReasons = CollectionsKt.emptyList();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
              try {
                // ApplicationExitInfo exists only from API 30, hence the R check above; "activity"
                // is the ActivityManager service name.
                Iterable processExitReasons = SystemApiCompat.getProcessExitReasons((ActivityManager) this.activity.getSystemService("activity"), this.activity.getPackageName());
                // Capacity is the collection's size, or 10 when the iterable does not report one.
                ArrayList reasons = new ArrayList(CollectionsKt.collectionSizeOrDefault(processExitReasons, 10));
                Iterator iterator = processExitReasons.iterator();
                while (iterator.hasNext()) {
                  ApplicationExitInfo applicationExitInfo = (ApplicationExitInfo) iterator.next();
                  int reason = applicationExitInfo.getReason();
                  // The raw code is also sent as "code", so a caller still has the number
                  // alongside the mapped name.
                  String reasonName = MainActivity.exitReasonName(reason);
                  String description = applicationExitInfo.getDescription();
                  if (description == null) {
                    description = "";
                  }
                  reasons.add(MapsKt.mapOf(new Pair("reason", reasonName), new Pair("code", Integer.valueOf(applicationExitInfo.getReason())), new Pair("description", description), new Pair("status", Integer.valueOf(applicationExitInfo.getStatus())), new Pair("importance", Integer.valueOf(applicationExitInfo.getImportance())), new Pair("timestamp", Long.valueOf(applicationExitInfo.getTimestamp()))));
                }
                exitReasons = reasons;
              } catch (Exception e) {
              }
            }
            result.success(exitReasons);
            return;
          default:
            result.notImplemented();
            return;
        }
      default:
        switch (call.method) {
          case "canInstallPackages":
            // The per-app install permission exists only from API 26; older releases are reported
            // as allowed.
            result.success(Boolean.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? this.activity.getPackageManager().canRequestPackageInstalls() : true));
            return;
          case "openInstallPermissionSettings":
            boolean settingsOpened = false;
            try {
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The package: URI opens the unknown-sources screen for this app only; below API
                // 26 nothing is launched and false is returned.
                Intent settingsIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES").setData(Uri.parse("package:" + this.activity.getPackageName()));
                // Needed because the settings screen is started as its own task.
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(settingsIntent);
                settingsOpened = true;
              }
            } catch (Exception e) {
            }
            // True only means the screen was started without an exception, not that the permission
            // was granted.
            result.success(Boolean.valueOf(settingsOpened));
            return;
          case "installApk":
            // Possible results are "need_permission", "missing_file", "started" or "failed". A
            // null or blank path gets the bad_args error.
            String path = call.argument("path");
            if (path != null) {
              String status = "failed";
              if (!StringsKt.isBlank(path)) {
                // Permission is checked before the file, so a missing file on a device without
                // permission reports need_permission.
                if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? this.activity.getPackageManager().canRequestPackageInstalls() : true)) {
                  result.success("need_permission");
                  return;
                }
                File file = new File(path);
                // A directory at the path also reports missing_file.
                if (!file.exists() || !file.isFile()) {
                  result.success("missing_file");
                  return;
                }
                try {
                  // The authority is the package name plus ".fileprovider"; if the file lies
                  // outside the provider's configured paths this call throws, and status stays
                  // "failed".
                  Uri apkUri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", file);
                  Intent intent = new Intent("android.intent.action.VIEW");
                  intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  // The installer cannot read the content URI without the read grant.
                  intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                  this.activity.startActivity(intent);
                  // "started" means the installer activity was launched, not that installation
                  // finished.
                  status = "started";
                } catch (Exception e) {
                }
                result.success(status);
                return;
              }
            }
            // Reached both when path is null and when it is blank, since neither inner branch
            // returns.
            result.error("bad_args", "Missing path", null);
            return;
          case "openUrl":
            String url = call.argument("url");
            if (url != null) {
              if (!StringsKt.isBlank(url)) {
                boolean urlOpened = false;
                try {
                  // Uri.parse does not validate the text; if no activity can handle the URI,
                  // startActivity throws and false is returned.
                  Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                  viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  this.activity.startActivity(viewIntent);
                  urlOpened = true;
                } catch (Exception e) {
                }
                result.success(Boolean.valueOf(urlOpened));
                return;
              }
            }
            // Reached for a null or blank url.
            result.error("bad_args", "Missing url", null);
            return;
          default:
            // Unknown method names in either group get notImplemented rather than an error.
            result.notImplemented();
            return;
        }
    }
  }
}
