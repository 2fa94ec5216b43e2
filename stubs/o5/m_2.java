package o5;

/** Stand-in for the Flutter engine's reply to one method call: it records the reply the handler gives. */
public final class m_2 implements p5.o_2 {
  public Object value;
  public String errorCode;
  public String errorMessage;
  public boolean notImplemented;

  public void a(Object value) {
    this.value = value;
  }

  public void b() {
    notImplemented = true;
  }

  public void c(String code, String message, Object details) {
    errorCode = code;
    errorMessage = message;
  }

  @Override
  public String toString() {
    return notImplemented ? "not implemented" : errorCode != null ? "error " + errorCode + ": " + errorMessage : String.valueOf(value);
  }
}
