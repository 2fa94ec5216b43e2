package o5;

/** Stand-in for a renamed callback type that the app only names. */
public interface c {
}
