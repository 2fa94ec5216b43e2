package p5;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Flutter engine's method channels: keeps handlers by channel name and hands a call to one. */
public final class Channels {
  private static final Map<String, n_2> handlers = new HashMap<>();

  public static void register(String channel, n_2 handler) {
    handlers.put(channel, handler);
  }

  public static o5.m_2 send(String channel, m_2 call) {
    o5.m_2 result = new o5.m_2();
    n_2 handler = handlers.get(channel);
    if (handler == null) {
      result.b();
    } else {
      handler.onMethodCall(call, result);
    }
    return result;
  }
}
