package typeface;

/** A typeface request: its weight, style and source. */
public abstract class m_2 {
    public abstract Integer F();

    public abstract p4.a_2 X();

    public abstract z3.i_2 G();
}
