package z3;

/** Stand-in for a renamed font source type that the app only names. */
public interface i_2 {
}
