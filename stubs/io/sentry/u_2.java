package io.sentry;

import android.app.PictureInPictureParams;

/** Stand-in for an outlined helper class of the app's build. */
public final class u_2 {
  // Called before d(); its result is not used.
  public static void r() {
  }

  public static PictureInPictureParams.Builder d() {
    return new PictureInPictureParams.Builder();
  }
}
