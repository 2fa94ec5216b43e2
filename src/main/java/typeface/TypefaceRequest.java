package typeface;

/**
 * Holds one typeface request. F, X and G return the weight, style and source given at construction
 * unchanged.
 */
public final class TypefaceRequest extends m_2 {
    public final o5.c callback;
    public final e_2 source;
    public final Integer weight;
    public final p4.a_2 fontStyle;

    public TypefaceRequest(e_2 source, o5.c callback, p4.a_2 fontStyle, Integer weight) {
        this.source = source;
        this.callback = callback;
        this.fontStyle = fontStyle;
        this.weight = weight;
    }

    @Override
    public Integer F() {
        return weight;
    }

    @Override
    public p4.a_2 X() {
        return fontStyle;
    }

    @Override
    public z3.i_2 G() {
        return source;
    }

}
