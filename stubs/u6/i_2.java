package u6;

/** Stand-in for the renamed Kotlin standard library's isBlank(). */
public final class i_2 {
  public static boolean g0(CharSequence text) {
    for (int i = 0; i < text.length(); i++) {
      if (!Character.isWhitespace(text.charAt(i))) {
        return false;
      }
    }
    return true;
  }
}
