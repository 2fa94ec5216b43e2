package typeface;

/** The source of a typeface request. */
public class TypefaceSource implements FontSource {
}
