/*
 * Wraps a MeasurementLogger with a priority and two flags fixed at construction, so each call
 * supplies only a message and up to three arguments. Every public method reaches logMessage with
 * the stored priority and flags, filling unused argument slots with null. The aliases differ only
 * in name and argument count; logPlain, logOneArg, logTwoArgs and logThreeArgs are the four that
 * call the logger directly.
 */
package android.app;

/**
 * Logs messages at a fixed priority through {@link MeasurementLogger}, optionally sanitizing the arguments
 * and optionally skipping the scheduler.
 */
public final class PriorityLogger {

    private final MeasurementLogger logger;
    private final int priority;
    /**
     * Only forwarded to logMessage; any sanitizing happens there, not in this class.
     */
    private final boolean sanitize;
    /**
     * Also only forwarded; its effect is decided inside logMessage.
     */
    private final boolean withTrace;


    /**
     * Package-private, so loggers come from MeasurementLogger's getters; each one fixes its priority and
     * both flags for every call.
     */
    PriorityLogger(
             MeasurementLogger logger,
            int priority,
            boolean sanitize,
            boolean withTrace) {

        this.logger = logger;
        this.priority = priority;
        this.sanitize = sanitize;
        this.withTrace = withTrace;
    }

    /**
     * Passes null for all three argument slots, so the message goes out with no arguments.
     */
    public final void logPlain(String msg) {
        logger.logMessage(priority, sanitize, withTrace, msg,
         null, null, null);
    }

  public final void logOneArg(String msg, Object arg0) {
        logger.logMessage(priority, sanitize, withTrace, msg,
                arg0, null, null);
  }

  public final void logTwoArgs(String msg, Object arg0, Object arg1) {
        logger.logMessage(priority, sanitize, withTrace, msg,
                arg0, arg1, null);
  }

  /**
   * Widest form; every three-argument alias below delegates here.
   */
  public final void logThreeArgs(String msg, Object arg0, Object arg1, Object arg2) {
        logger.logMessage(priority, sanitize, withTrace, msg,
                arg0, arg1, arg2);
  }

  // The callers name these entry points by the argument count; all go to logMessage.
  public final void log(String msg) {
        logPlain(msg);
  }

  public final void log(String msg, Object arg0) {
        logOneArg(msg, arg0);
  }

  public final void log(String msg, Object arg0, Object arg1) {
        logTwoArgs(msg, arg0, arg1);
  }

  public final void log(String msg, Object arg0, Object arg1, Object arg2) {
        logThreeArgs(msg, arg0, arg1, arg2);
  }

  public final void logValue(String msg, Object arg0) {
        logOneArg(msg, arg0);
  }

  public final void logWithArg(String msg, Object arg0) {
        logOneArg(msg, arg0);
  }

  public final void logPair(String msg, Object arg0, Object arg1) {
        logTwoArgs(msg, arg0, arg1);
  }

  public final void logWithArgs(String msg, Object arg0, Object arg1) {
        logTwoArgs(msg, arg0, arg1);
  }

  /**
   * Shares its name with the logger's method but takes two arguments and goes through logTwoArgs.
   */
  public final void logMessage(String msg, Object arg0, Object arg1) {
        logTwoArgs(msg, arg0, arg1);
  }

  public final void logTriple(String msg, Object arg0, Object arg1, Object arg2) {
        logThreeArgs(msg, arg0, arg1, arg2);
  }

  public final void logFormatted(String msg, Object arg0, Object arg1, Object arg2) {
        logThreeArgs(msg, arg0, arg1, arg2);
  }

  /**
   * Same as log(String) and logPlain; all three send a message with no arguments.
   */
  public final void logInfo(String msg) {
        logPlain(msg);
  }
}
