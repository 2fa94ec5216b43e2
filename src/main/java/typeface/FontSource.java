package typeface;

/** Where a typeface comes from; the app only names this type. */
public interface FontSource {
}
