/*
 * Subclasses supply all three values; the boxed weight allows null.
 */
package typeface;

/** A typeface request: its weight, style and source. */
public abstract class TypefaceSpec {
    public abstract Integer getWeight();

    public abstract FontStyle getStyle();

    public abstract FontSource getSource();
}
