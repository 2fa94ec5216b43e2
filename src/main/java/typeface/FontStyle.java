package typeface;

/** The style of a typeface; the app only names this type. */
public class FontStyle {
}
