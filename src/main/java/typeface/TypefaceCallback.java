package typeface;

/** Told of a typeface request's outcome; the app only names this type. */
public interface TypefaceCallback {
}
