/*
 * Drives PlatformChannelHandler only through the channel registry that MainActivity fills in
 * onCreate, so every check is on the reply the Dart side would see: a value, an error code and
 * message, or not-implemented. Robolectric shadows stand in for the package manager, the activity
 * manager and the queue of started activities, and each test sets their state before it calls.
 * Each test builds a fresh activity, which registers both channels again and replaces the handlers
 * of the test before.
 */
package platform.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import app.epiqlo.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;

/** Calls go through the channels that MainActivity registers, as the Dart side sends them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformChannelHandlerTest {
  private static final String DEVICE = "platform/device";
  private static final String INSTALL = "platform/install";
  private MainActivity activity;

  @Before
  public void start() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /**
   * A null key sends null arguments, which is how the missing-argument cases are built; Map.of
   * rejects null values, so a key must always come with a value.
   */
  private MethodChannel.Reply call(String channel, String method, String key, String value) {
    return MethodChannel.send(channel, new MethodCall(method, key == null ? null : Map.of(key, value)));
  }

  /**
   * Only for argument-free calls on the device channel; an error or not-implemented reply reads as
   * null here.
   */
  private Object value(String method) {
    return call(DEVICE, method, null, null).value;
  }

  private void setPictureInPictureFeature(boolean present) {
    shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, present);
  }

  // The shadow keeps this answer in a static field, so every test that reads it sets it.
  private void allowInstalls(boolean allowed) {
    shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(allowed);
  }

  /**
   * Each call removes the intent it returns, so the next call sees the following intent or null.
   */
  private Intent nextStarted() {
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void deviceProfileSendsEveryFieldAsString() {
    Map profile = (Map) value("deviceProfile");
    // Comparing as lists also checks key order, so the handler must send a map that keeps
    // insertion order.
    assertEquals(List.of("manufacturer", "model", "device", "socModel", "hardware", "board", "abi", "is64Bit"),
        List.copyOf(profile.keySet()));
    assertEquals(Build.MODEL, profile.get("model"));
    assertEquals(Build.SUPPORTED_ABIS[0], profile.get("abi"));
    assertEquals(String.valueOf(android.os.Process.is64Bit()), profile.get("is64Bit"));
    // Every field must arrive as a string, booleans included, as is64Bit shows.
    assertTrue(profile.values().stream().allMatch(field -> field instanceof String));
  }

  @Test
  public void phoneSupportsPictureInPictureOnlyWithTheFeature() {
    // Robolectric's default configuration is not a television, which the cases below rely on.
    assertEquals(false, value("isTelevision"));
    setPictureInPictureFeature(false);
    assertEquals(false, value("supportsPictureInPicture"));
    // Without the feature, entering must fail; with it, entering must succeed and actually switch
    // the activity into picture-in-picture.
    assertEquals(false, value("enterPictureInPicture"));
    setPictureInPictureFeature(true);
    assertEquals(true, value("supportsPictureInPicture"));
    assertEquals(true, value("enterPictureInPicture"));
    assertTrue(activity.isInPictureInPictureMode());
  }

  @Test
  @Config(qualifiers = "television")
  public void televisionHidesPictureInPicture() {
    // The feature is present here, so the false answers can come only from the television check.
    setPictureInPictureFeature(true);
    assertEquals(true, value("isTelevision"));
    assertEquals(false, value("supportsPictureInPicture"));
    assertEquals(false, value("enterPictureInPicture"));
  }

  @Test
  public void lastExitReasonsSendsAtMostFiveRecords() {
    // Statuses 0 to 5 make six records, one more than the cap.
    for (int i = 0; i < 6; i++) {
      shadowOf(activity.getSystemService(ActivityManager.class)).addApplicationExitInfo(
          ApplicationExitInfoBuilder.newBuilder().setProcessName(activity.getPackageName())
              .setReason(ApplicationExitInfo.REASON_CRASH_NATIVE).setStatus(i).build());
    }
    List<Map> reasons = (List<Map>) value("lastExitReasons");
    assertEquals(5, reasons.size());
    assertEquals("crash_native", reasons.get(0).get("reason"));
    assertEquals(ApplicationExitInfo.REASON_CRASH_NATIVE, reasons.get(0).get("code"));
    // A record with no description is sent as an empty string, not as null.
    assertEquals("", reasons.get(0).get("description"));
    assertEquals("unknown", MainActivity.exitReasonName(99));
  }

  @Test
  public void otherMethodsAreNotImplemented() {
    // A method of the other channel is answered as not implemented, not as an error.
    assertTrue(call(DEVICE, "installApk", null, null).notImplemented);
    assertTrue(call(INSTALL, "deviceProfile", null, null).notImplemented);
  }

  @Test
  public void canInstallPackagesAsksThePackageManager() {
    // Flipping the answer between calls shows that the package manager is asked on every call.
    allowInstalls(false);
    assertEquals(false, call(INSTALL, "canInstallPackages", null, null).value);
    allowInstalls(true);
    assertEquals(true, call(INSTALL, "canInstallPackages", null, null).value);
  }

  @Test
  public void openInstallPermissionSettingsOpensThisPackagesScreen() {
    assertEquals(true, call(INSTALL, "openInstallPermissionSettings", null, null).value);
    Intent intent = nextStarted();
    assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", intent.getAction());
    assertEquals(Uri.parse("package:app.epiqlo"), intent.getData());
  }

  @Test
  public void installApkStartsTheInstallerOnTheProviderUri() throws Exception {
    File apk = new File(activity.getCacheDir(), "app.apk");
    Files.write(apk.toPath(), new byte[] {1});
    allowInstalls(false);
    assertEquals("need_permission", call(INSTALL, "installApk", "path", apk.getPath()).value);
    allowInstalls(true);
    assertEquals("started", call(INSTALL, "installApk", "path", apk.getPath()).value);
    Intent intent = nextStarted();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    // The cache directory maps to the cache path of the app.epiqlo.fileprovider authority, which
    // is why a file elsewhere fails in the next test.
    assertEquals(Uri.parse("content://app.epiqlo.fileprovider/cache/app.apk"), intent.getData());
    assertEquals("application/vnd.android.package-archive", intent.getType());
    // Only the read-grant bit is checked; other flags may be set too.
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
  }

  @Test
  public void installApkReportsMissingOutsideAndBlankPaths() throws Exception {
    allowInstalls(true);
    // A file under filesDir lies outside the cache directory: it gives missing_file while absent,
    // failed once written, and starts no activity either way.
    File outside = new File(activity.getFilesDir(), "app.apk");
    assertEquals("missing_file", call(INSTALL, "installApk", "path", outside.getPath()).value);
    Files.write(outside.toPath(), new byte[] {1});
    assertEquals("failed", call(INSTALL, "installApk", "path", outside.getPath()).value);
    assertNull(nextStarted());
    // A blank path and absent arguments are both argument errors; one checks the message, the
    // other the bad_args code.
    assertEquals("Missing path", call(INSTALL, "installApk", "path", " ").errorMessage);
    assertEquals("bad_args", call(INSTALL, "installApk", null, null).errorCode);
  }

  @Test
  public void openUrlStartsAViewActivityWhenOneCan() {
    assertEquals(true, call(INSTALL, "openUrl", "url", "https://example.org/").value);
    assertEquals(Uri.parse("https://example.org/"), nextStarted().getData());
    // With activity checking on, nothing resolves the URL, so openUrl answers false.
    shadowOf(activity.getApplication()).checkActivities(true);
    assertEquals(false, call(INSTALL, "openUrl", "url", "https://example.org/").value);
    assertEquals("bad_args", call(INSTALL, "openUrl", "url", "").errorCode);
    assertEquals("Missing url", call(INSTALL, "openUrl", null, null).errorMessage);
  }
}
