/*
 * Checks under Robolectric that each SystemApiCompat helper sets only the property it targets on a
 * real platform builder or controller, and that TypefaceRequest hands back what it was built with.
 * Each test builds the platform object, passes it to a helper, then reads the result back through
 * public getters.
 */
package platform.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.hardware.biometrics.BiometricManager.Authenticators;
import android.hardware.biometrics.BiometricPrompt;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.WindowInsetsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import typeface.FontStyle;
import typeface.TypefaceRequest;
import typeface.TypefaceSource;
import typeface.TypefaceSpec;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
  /**
   * Tests AND the appearance with this mask so that appearance bits outside the two light-bar
   * flags cannot affect the checks.
   */
  private static final int BOTH = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
      | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;

  @Test
  public void eachBarCallChangesOnlyItsOwnBit() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    WindowInsetsController wic = activity.getWindow().getInsetsController();
    // Status is set, then navigation, then each is cleared in the same order, so the masked value
    // steps through status alone, both, navigation alone and none.
    SystemApiCompat.setLightStatusBars(wic);
    assertEquals(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, wic.getSystemBarsAppearance() & BOTH);
    SystemApiCompat.setLightNavigationBars(wic);
    assertEquals(BOTH, wic.getSystemBarsAppearance() & BOTH);
    SystemApiCompat.clearLightStatusBars(wic);
    assertEquals(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, wic.getSystemBarsAppearance() & BOTH);
    SystemApiCompat.clearLightNavigationBars(wic);
    assertEquals(0, wic.getSystemBarsAppearance() & BOTH);
  }

  @Test
  public void promptAllowsTheGivenAuthenticators() {
    int authenticators = Authenticators.BIOMETRIC_STRONG | Authenticators.DEVICE_CREDENTIAL;
    BiometricPrompt.Builder builder = new BiometricPrompt.Builder(RuntimeEnvironment.getApplication()).setTitle("t");
    SystemApiCompat.setBiometricAuthenticators(builder, authenticators);
    // Reading the value back from the built prompt shows that both combined flags arrive
    // unchanged, not just one of them.
    assertEquals(authenticators, builder.build().getAllowedAuthenticators());
  }

  @Test
  public void keyAsksAuthenticationForEveryUse() {
    KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("key", KeyProperties.PURPOSE_SIGN);
    SystemApiCompat.setAuthenticationTimeout(builder, KeyProperties.AUTH_BIOMETRIC_STRONG);
    KeyGenParameterSpec spec = builder.build();
    // A validity duration of zero means every use of the key needs a fresh authentication of the
    // given type.
    assertEquals(0, spec.getUserAuthenticationValidityDurationSeconds());
    assertEquals(KeyProperties.AUTH_BIOMETRIC_STRONG, spec.getUserAuthenticationType());
  }

  @Test
  public void typefaceRequestReturnsWhatItWasGiven() {
    TypefaceSource source = new TypefaceSource();
    FontStyle style = new FontStyle();
    // The null second argument is never read back; the test checks only that the same instances
    // come back.
    TypefaceSpec request = new TypefaceRequest(source, null, style, 700);
    assertEquals(Integer.valueOf(700), request.getWeight());
    assertSame(style, request.getStyle());
    assertSame(source, request.getSource());
  }
}
