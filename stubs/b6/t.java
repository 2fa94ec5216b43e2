package b6;

import a6.d_2;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the renamed Kotlin standard library's mapOf(pairs): a map in argument order. */
public final class t {
  public static Map R(d_2... pairs) {
    Map map = new LinkedHashMap(pairs.length);
    for (d_2 pair : pairs) {
      map.put(pair.a, pair.b);
    }
    return map;
  }
}
