package p4;

/** Stand-in for a renamed font style type that the app only names. */
public class a_2 {
}
