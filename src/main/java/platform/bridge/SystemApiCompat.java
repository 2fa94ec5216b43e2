/*
 * Static wrappers over Android calls that exist only on newer releases, so callers can keep their
 * own SDK_INT checks and reach these APIs through one place. The shown caller checks for API 30
 * before getProcessExitReasons.
 */
package platform.bridge;

import static android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
import static android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.hardware.biometrics.BiometricPrompt;
import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowInsetsController;

import java.util.List;

/**
 * Abstract only to prevent instantiation; every member is static.
 */
public abstract class SystemApiCompat {
  public static List<ApplicationExitInfo> getProcessExitReasons(ActivityManager am, String packageName) {
    // At most the five most recent exit records of the package.
    return am.getHistoricalProcessExitReasons(packageName, 0, 5);
  }

  public static void setBiometricAuthenticators(BiometricPrompt.Builder builder, int authenticators) {
    // authenticators is a bit set of allowed authenticator types.
    builder.setAllowedAuthenticators(authenticators);
  }

  public static void setAuthenticationTimeout(KeyGenParameterSpec.Builder builder, int authenticatorTypes) {
    // Timeout 0: authentication required for every use of the key.
    builder.setUserAuthenticationParameters(0, authenticatorTypes);
  }

  public static void setLightStatusBars(WindowInsetsController wic) {
    // The second argument is a mask: only bits in it change, so passing the flag as both value and
    // mask sets light status bars and leaves other appearance bits alone.
    wic.setSystemBarsAppearance(APPEARANCE_LIGHT_STATUS_BARS, APPEARANCE_LIGHT_STATUS_BARS);
  }

  public static void clearLightStatusBars(WindowInsetsController wic) {
    // Value 0 under the same mask clears only the light status bar bit.
    wic.setSystemBarsAppearance(0, APPEARANCE_LIGHT_STATUS_BARS);
  }

  public static void setLightNavigationBars(WindowInsetsController wic) {
    // Same value-and-mask pattern, for the navigation bar bit.
    wic.setSystemBarsAppearance(APPEARANCE_LIGHT_NAVIGATION_BARS, APPEARANCE_LIGHT_NAVIGATION_BARS);
  }

  public static void clearLightNavigationBars(WindowInsetsController wic) {
    wic.setSystemBarsAppearance(0, APPEARANCE_LIGHT_NAVIGATION_BARS);
  }
}
