package typeface;

/** The source of a typeface request. */
public class e_2 implements z3.i_2 {
}
