package android.app;

final class ErrorLogRunnable implements Runnable {
    private final MeasurementLogger owner;
    private final int logLevel;
    private final String message;
    private final Object firstArg;
    private final Object secondArg;
    private final Object thirdArg;
    ErrorLogRunnable(MeasurementLogger owner, int logLevel, String message, Object firstArg,
            Object secondArg, Object thirdArg) {
        this.owner = owner;
        this.logLevel = logLevel;
        this.message = message;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        ConfigManager settings = owner.delegateOwner.getSettings();
        if (!settings.isInitialized()) {
            owner.printLog(6, "Persisted config not initialized. Not logging error/warn");
            return;
        }
        if (owner.pendingChar == '\u0000') {
            if (owner.getAppUtils().getMarkerFlag()) {
                MeasurementLogger measurementLogger = owner;
                measurementLogger.getStorage();
                measurementLogger.pendingChar = 'C';
            } else {
                MeasurementLogger measurementLogger = owner;
                measurementLogger.getStorage();
                measurementLogger.pendingChar = 'c';
            }
        }
        if (this.owner.startTime < 0L) {
            MeasurementLogger measurementLogger = owner;
            measurementLogger.startTime = measurementLogger.getAppUtils().getClientVersion();
        }
        char c = "01VDIWEA?".charAt(logLevel);
        char c2 = owner.pendingChar;
        long l = owner.startTime;
        String formattedString = MeasurementLogger.buildMessage(true, message, firstArg, secondArg, thirdArg);
        StringBuilder sb = new StringBuilder(String.valueOf(formattedString).length() + 24);
        sb.append("2");
        sb.append(c);
        sb.append(c2);
        sb.append(l);
        sb.append(":");
        sb.append(formattedString);
        String text = sb.toString();
        if (text.length() > 1024) {
            text = text.substring(0, 1024);
        }

        settings.errorRecords.record(text, 1L);
    }
}
