package typeface;

/**
 * Holds one typeface request. getWeight, getStyle and getSource return the weight, style and
 * source given at construction unchanged.
 */
public final class TypefaceRequest extends TypefaceSpec {
    public final TypefaceCallback callback;
    public final TypefaceSource source;
    public final Integer weight;
    public final FontStyle fontStyle;

    public TypefaceRequest(TypefaceSource source, TypefaceCallback callback, FontStyle fontStyle, Integer weight) {
        this.source = source;
        this.callback = callback;
        this.fontStyle = fontStyle;
        this.weight = weight;
    }

    @Override
    public Integer getWeight() {
        return weight;
    }

    @Override
    public FontStyle getStyle() {
        return fontStyle;
    }

    @Override
    public FontSource getSource() {
        return source;
    }

}
