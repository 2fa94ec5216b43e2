/*
 * Keeps handlers in one static map by name, unlike Flutter, whose channels take a BinaryMessenger;
 * send stands in for Dart.
 */
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's method channels: keeps a handler by channel name and, for the
 * Dart side, hands a call to one and records its reply.
 */
public final class MethodChannel {
  private static final Map<String, MethodCallHandler> handlers = new HashMap<>();
  private final String name;

  public MethodChannel(String name) {
    this.name = name;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    handlers.put(name, handler);
  }

  public static Reply send(String name, MethodCall call) {
    Reply reply = new Reply();
    MethodCallHandler handler = handlers.get(name);
    if (handler == null) {
      reply.notImplemented();
    } else {
      handler.onMethodCall(call, reply);
    }
    return reply;
  }

  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  public interface Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
  }

  /** The reply a handler gives, as the Dart side receives it. */
  public static final class Reply implements Result {
    public Object value;
    public String errorCode;
    public String errorMessage;
    public boolean notImplemented;

    @Override
    public void success(Object result) {
      value = result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
      this.errorCode = errorCode;
      this.errorMessage = errorMessage;
    }

    @Override
    public void notImplemented() {
      notImplemented = true;
    }

    @Override
    public String toString() {
      return notImplemented ? "not implemented" : errorCode != null ? "error " + errorCode + ": " + errorMessage : String.valueOf(value);
    }
  }
}
