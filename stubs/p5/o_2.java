package p5;

/** Stand-in for the Flutter engine's method result type. */
public interface o_2 {
}
