package p5;

import java.util.Map;

/** Stand-in for the Flutter engine's method call: a method name and a map of arguments. */
public final class m_2 {
  public final String a;
  public final Map<String, Object> b;

  public m_2(String a, Map<String, Object> b) {
    this.a = a;
    this.b = b;
  }

  public Object a(String key) {
    return b == null ? null : b.get(key);
  }
}
