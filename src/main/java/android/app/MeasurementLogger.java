package android.app;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

/**
 * Logging utilities.
 *
 * <p>{@link #getVerboseLogger()}, {@link #getDebugLogger()}, {@link #getInfoLogger()}, {@link
 * #getWarnLogger()}, {@link #getErrorLogger()}, and {@link #getSanitizedErrorLogger()} get a
 * logger object.
 *
 * <p>{@link PriorityLogger} provides methods to log a message with 0 to 3 arguments.
 *
 * <p>Sanitizing loggers replace integer and long arguments with the range of their digit count.
 * Warnings and errors are also passed to the scheduler unless the logger is set to skip it.
 */
public final class MeasurementLogger extends LifecycleComponentBase {
  /**
   * Computed on first use by getTag and then kept for this component's lifetime.
   */
  private String tag;

  long startTime = -1;
  char pendingChar = 0;

  /**
   * Arguments after the priority are the sanitize flag, then the skip-scheduler flag; each level
   * keeps one logger per combination.
   */
  private final PriorityLogger errorLogger =
      new PriorityLogger(this, Log.ERROR, false, false);
  private final PriorityLogger sanitizedErrorLogger =
      new PriorityLogger(this, Log.ERROR, true, false);
  private final PriorityLogger errorLoggerWithTrace =
      new PriorityLogger(this, Log.ERROR, false, true);
  private final PriorityLogger warnLogger = new PriorityLogger(this, Log.WARN, false, false);
  private final PriorityLogger sanitizedWarnLogger =
      new PriorityLogger(this, Log.WARN, true, false);
  private final PriorityLogger warnLoggerWithTrace =
      new PriorityLogger(this, Log.WARN, false, true);
  private final PriorityLogger infoLogger = new PriorityLogger(this, Log.INFO, false, false);
  private final PriorityLogger debugLogger = new PriorityLogger(this, Log.DEBUG, false, false);
  private final PriorityLogger verboseLogger = new PriorityLogger(this, Log.VERBOSE, false, false);

  MeasurementLogger(AppMeasurementCore dh) {
    super(dh);
  }

  // Levels
  /** Retrieve the error level logger. */
  public final PriorityLogger getErrorLogger() {
    return errorLogger;
  }

  /** Retrieve the sanitized error level logger. Its messages are not printed locally. */
  public final PriorityLogger getSanitizedErrorLogger() {
    return sanitizedErrorLogger;
  }

  /** Retrieve the error level logger whose messages are not passed to the scheduler. */
  public final PriorityLogger getErrorLoggerWithTrace() {
    return errorLoggerWithTrace;
  }

  /** Retrieve the warn level logger. */
  public final PriorityLogger getWarnLogger() {
    return warnLogger;
  }

  /** Retrieve the sanitized warn level logger. Its messages are not printed locally. */
  public final PriorityLogger getSanitizedWarnLogger() {
    return sanitizedWarnLogger;
  }

  /** Retrieve the warn level logger whose messages are not passed to the scheduler. */
  public final PriorityLogger getWarnLoggerWithTrace() {
    return warnLoggerWithTrace;
  }

  /** Retrieve the info level logger. */
  public final PriorityLogger getInfoLogger() {
    return infoLogger;
  }

  /** Retrieve the Debug level logger. */
  public final PriorityLogger getDebugLogger() {
    return debugLogger;
  }

  /** Retrieve the verbose level logger. */
  public final PriorityLogger getVerboseLogger() {
    return verboseLogger;
  }

  /**
   * Wraps a string so that it is logged unchanged, even by sanitizing loggers.
   */
  protected static Object toLogString(String str) {
    return str == null ? null : new LogString(str);
  }

  /**
   * Local printing and scheduler forwarding are independent. A sanitized message is never printed,
   * and a WARN or higher message without withTrace goes to the scheduler whether or not it was
   * printed.
   */
  public final void logMessage(
      int priority, boolean sanitize, boolean withTrace, String msg,
      Object arg0, Object arg1, Object arg2) {
    // The tag's loggable level decides local output, so sanitized text never reaches the device
    // log.
    if (!sanitize && isLoggable(priority)) {
      printLog(priority, buildMessage(false, msg, arg0, arg1, arg2));
    }

    // Log.WARN and above covers WARN, ERROR and ASSERT.
    if (!withTrace && priority >= Log.WARN) {
      // Forwarded messages need a non-null msg, even though buildMessage accepts null.
      Preconditions.checkNotNull(msg);
      MeasurementTaskExecutor schedulerInternal = owner.getSchedulerInternal();
      // Scheduler isn't set, don't log the error
      if (schedulerInternal == null) {
        // The local print above has already happened, so only the scheduler copy is dropped.
        printLog(Log.ERROR, "Scheduler not set. Not logging error/warn");
        return;
      }

      // Scheduler isn't initialized, don't log the error
      if (!schedulerInternal.isInitialized()) {
        printLog(Log.ERROR, "Scheduler not initialized. Not logging error/warn");
        return;
      }

      // Log level is not within bounds. Adjust level to fit bounds.
      if (priority < 0) {
        priority = 0;
      }

      // Priorities above 8 are stored as 8.
      if (priority >= 9) {
        priority = 8;
      }

      // Scheduler is initialized, send event logic to scheduler.
      schedulerInternal.submitRunnable(
          new ErrorLogRunnable(this, priority, msg, arg0, arg1, arg2));
    }
  }

  protected final boolean isLoggable(int priority) {
    return Log.isLoggable(getTag(), priority);
  }

  protected final void printLog(int priority, String message) {
    Log.println(priority, getTag(), message);
  }

  /**
   * Locked so the tag is set once; the id or default tag read on first use stays the tag for later
   * calls.
   */
  private final String getTag() {
    synchronized (this) {
      if (tag == null) {
        tag = owner.getFirebaseInstanceId() != null ? owner.getFirebaseInstanceId() : MeasurementSettings.getDefaultLogTag();
      }
      return tag;
    }
  }

  /**
   * Produces "msg: a0, a1, a2" and skips empty parts with their separators. For example, a null
   * msg with args 5, null, "x" gives "5, x", and msg "Upload" with args null, 7 gives "Upload: 7".
   */
  static String buildMessage(
      boolean sanitize, String msg, Object arg0, Object arg1, Object arg2) {
    String res;
    if (msg == null) {
      res = "";
    } else {
      res = msg;
    }
    String res0 = formatArgument(sanitize, arg0);
    String res1 = formatArgument(sanitize, arg1);
    String res2 = formatArgument(sanitize, arg2);

    String separator = "";
    StringBuilder builder = new StringBuilder();
    if (!TextUtils.isEmpty(res)) {
      builder.append(res);
      separator = ": ";
    }
    if (!TextUtils.isEmpty(res0)) {
      builder.append(separator).append(res0);
      separator = ", ";
    }
    if (!TextUtils.isEmpty(res1)) {
      builder.append(separator).append(res1);
      separator = ", ";
    }
    if (!TextUtils.isEmpty(res2)) {
      builder.append(separator).append(res2);
    }

    return builder.toString();
  }

  /**
   * A null argument gives an empty string, which buildMessage then leaves out.
   */
  static private String formatArgument(boolean sanitize, Object arg) {
    if (arg == null) {
      return "";
    }

    if (arg instanceof Integer) {
      // Integers are widened so they follow the same digit-range rule as longs.
      arg = Long.valueOf(((Integer) arg).intValue());
    }
    if (arg instanceof Long) {
      if (!sanitize) {
        return String.valueOf(arg);
      }

      long longVal = ((Long) arg).longValue();
      // Values under 100 in magnitude are shown as they are, even when sanitizing.
      if (Math.abs(longVal) < 100) {
        return String.valueOf(arg);
      }

      // Sanitized longs are shown only as the range of their digit count.
      String prefix = String.valueOf(arg).charAt(0) == '-' ? "-" : "";
      String absStrLong = String.valueOf(Math.abs(longVal));
      long left = Math.round(Math.pow(10, absStrLong.length() - 1));
      long right = Math.round(Math.pow(10, absStrLong.length()) - 1);

      StringBuilder longBuilder = new StringBuilder(43 + prefix.length() + prefix.length());
      longBuilder.append(prefix);
      longBuilder.append(left);
      longBuilder.append("...");
      longBuilder.append(prefix);
      longBuilder.append(right);

      return longBuilder.toString();
    }

    if (arg instanceof Boolean) {
      return String.valueOf(arg);
    }

    // exception.toString() contains the classname and exception message
    if (arg instanceof Throwable) {
      StringBuilder errorStringBuilder =
          new StringBuilder(
              sanitize ? ((Throwable) arg).getClass().getName() : ((Throwable) arg).toString());

      // Append the first non-native stack frame from the owner's package.
      String prefixPackage = getPackageName(AppMeasurementCore.class.getCanonicalName());

      StackTraceElement traces[] = ((Throwable) arg).getStackTrace();
      // Native frames are skipped. Only the first matching frame is appended; if none matches,
      // nothing is added.
      for (StackTraceElement trace : traces) {
        if (trace.isNativeMethod()) {
          continue;
        }

        String className = trace.getClassName();
        if (className != null && getPackageName(className).equals(prefixPackage)) {
          errorStringBuilder.append(": ").append(trace);
          break;
        }
      }

      return errorStringBuilder.toString();
    }

    // Wrapped strings are logged unchanged.
    if (arg instanceof LogString) {
      return ((LogString) arg).message;
    }

    if (sanitize) {
      return "-";
    }

    return String.valueOf(arg);
  }

  /**
   * @return the part before the last dot, the name itself if it has no dot, or empty string for
   *     empty input
   */
  private static String getPackageName(String fullyQualifiedClassName) {
    if (TextUtils.isEmpty(fullyQualifiedClassName)) {
      return "";
    }

    int end = fullyQualifiedClassName.lastIndexOf('.');
    return end == -1 ? fullyQualifiedClassName : fullyQualifiedClassName.substring(0, end);
  }

  /**
   * Gives "second:first", e.g. a pair ("abc", 3) becomes "3:abc". Returns null when nothing is
   * stored or the stored pair is the NO_PAIR sentinel, which is compared by identity.
   */
  public final String getOriginInfo() {
    Pair localPair = getSettings().storedPair.get();
    if ((localPair == null) || (localPair == ConfigManager.NO_PAIR)) {
      return null;
    }
    return new StringBuilder(String.valueOf(String.valueOf(localPair.second)).length()
            + 1
            + String.valueOf((String)localPair.first).length())
        .append(localPair.second)
        .append(":")
        .append((String)localPair.first)
        .toString();
  }

  @Override
  protected final boolean isDebuggable() {
    return false;
  }

}
