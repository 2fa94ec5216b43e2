package b6;

import java.util.Collection;

/** Stand-in for the renamed Kotlin standard library's collectionSizeOrDefault(10). */
public final class k_2 {
  public static int X(Iterable iterable) {
    return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
  }
}
