/*
 * Registers one PlatformChannelHandler per channel, each given this activity and a number that
 * tells the two apart. It also offers the handlers a television check and a name lookup for exit
 * reason codes.
 */
package app.epiqlo;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import io.flutter.plugin.common.MethodChannel;

import platform.bridge.PlatformChannelHandler;

/** The app's one screen; it registers the handlers of the two platform channels. */
public class MainActivity extends Activity {
  // ApplicationExitInfo's REASON_ constants, indexed by their values.
  private static final String[] EXIT_REASONS = {"unknown", "exit_self", "signaled", "low_memory", "crash",
      "crash_native", "anr", "initialization_failure", "permission_change", "excessive_resource_usage",
      "user_requested", "user_stopped", "dependency_died", "other", "freezer", "package_state_change",
      "package_updated"};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new MethodChannel("platform/device").setMethodCallHandler(new PlatformChannelHandler(this, 0));
    new MethodChannel("platform/install").setMethodCallHandler(new PlatformChannelHandler(this, 1));
  }

  public boolean isTelevision() {
    // uiMode packs the device type together with the night-mode bits, so the mask keeps only the
    // type and a television in night mode still matches.
    int uiMode = getResources().getConfiguration().uiMode;
    return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
  }

  public static String exitReasonName(int reason) {
    // Negative codes and codes past the table map to "unknown" instead of throwing, so 99 gives
    // "unknown".
    return reason >= 0 && reason < EXIT_REASONS.length ? EXIT_REASONS[reason] : "unknown";
  }
}
