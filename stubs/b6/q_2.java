package b6;

import java.util.Collections;
import java.util.List;

/** Stand-in for the renamed Kotlin standard library's empty list. */
public final class q_2 {
  public static final List n = Collections.emptyList();
}
