package android.app;

/**
 * A string that is logged without modification, even by sanitizing loggers. Created by {@link
 * MeasurementLogger#toLogString}.
 */
final class LogString {
  /**
   * toLogString never passes null, so this text is always logged.
   */
  final String message;

  public LogString(String message) {
    this.message = message;
  }
}
