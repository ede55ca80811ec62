/*
 * Static logging helpers that forward messages at levels 2 (verbose), 5 (warn) and 6 (error) to
 * the shared sLogger. Each message is tagged with a class's simple name or with a given tag. Each
 * method checks the level first and formats the message only when it will be logged. Every call
 * casts sLogger to LogcatSink, so sLogger must hold a LogcatSink or the call throws
 * ClassCastException.
 */
package unnamed;

public class FrescoLog {
    /**
     * Static and shared by all callers, with no synchronization. Replacing it with a LogSink that
     * is not a LogcatSink breaks every method here.
     */
    public static LogSink sLogger;

    static {
        FrescoLog.sLogger = LogcatSink.DEFAULT;
    }

    public FrescoLog() {
        super();
    }

    public static String format(String template, Object... args) {
        // A null Locale makes String.format apply no localization, so numbers come out the same
        // whatever the default locale is.
        return String.format(null, template, args);
    }

    public static void error(Class<?> cls, Throwable throwable, String template, Object... args) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(6)) {
            ((LogcatSink) FrescoLog.sLogger).log(6, cls.getSimpleName(), FrescoLog.format(template, args), throwable);
        }
    }

    public static void error(Class<?> cls, String template, Object... args) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(6)) {
            ((LogcatSink) FrescoLog.sLogger).log(6, cls.getSimpleName(), FrescoLog.format(template, args));
        }
    }

    public static void error(Class<?> cls, String msg) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(6)) {
            ((LogcatSink) FrescoLog.sLogger).log(6, cls.getSimpleName(), msg);
        }
    }

    public static void error(String tag, String template, Object... args) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(6)) {
            ((LogcatSink) FrescoLog.sLogger).log(6, tag, FrescoLog.format(template, args));
        }
    }

    public static void error(String tag, String msg) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(6)) {
            ((LogcatSink) FrescoLog.sLogger).log(6, tag, msg);
        }
    }

    /**
     * template is passed as the message without formatting, together with t. Java picks this
     * fixed-arity overload over the varargs one when the third argument is a Throwable.
     */
    public static void error(Class<?> cls, String template, Throwable t) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(6)) {
            ((LogcatSink) FrescoLog.sLogger).log(6, cls.getSimpleName(), template, t);
        }
    }

    public static void error(String tag, String template, Throwable t) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(6)) {
            ((LogcatSink) FrescoLog.sLogger).log(6, tag, template, t);
        }
    }

    /**
     * A level passes when it is at or above minimumLevel. For example, minimumLevel 5 lets warn
     * (5) and error (6) through and drops verbose (2).
     */
    public static boolean isLoggable(int level) {
        return ((LogcatSink) FrescoLog.sLogger).minimumLevel <= level;
    }

    public static void verbose(Class<?> cls, String template, Object a1, Object a2, Object a3, Object a4) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(2)) {
            ((LogcatSink) FrescoLog.sLogger).log(2, cls.getSimpleName(), FrescoLog.format(template, a1, a2, a3, a4));
        }
    }

    /**
     * Formats once here. The one-string verbose overload then checks the level again and logs the
     * text without formatting it a second time, so a % that an argument brings in is printed as
     * is.
     */
    public static void verbose(Class<?> cls, String template, Object a1, Object a2, Object a3) {
        if (isLoggable(2)) {
            FrescoLog.verbose(cls, FrescoLog.format(template, a1, a2, a3));
        }
    }

    public static void verbose(Class<?> cls, String template, Object a1, Object a2) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(2)) {
            ((LogcatSink) FrescoLog.sLogger).log(2, cls.getSimpleName(), FrescoLog.format(template, a1, a2));
        }
    }

    public static void verbose(Class<?> cls, String template, Object arg) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(2)) {
            ((LogcatSink) FrescoLog.sLogger).log(2, cls.getSimpleName(), FrescoLog.format(template, arg));
        }
    }

    public static void verbose(Class<?> cls, String msg) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(2)) {
            ((LogcatSink) FrescoLog.sLogger).log(2, cls.getSimpleName(), msg);
        }
    }

    /**
     * Formats the message here, then the warn(Class, String, Throwable) overload logs it with the
     * throwable. The level is checked in both methods.
     */
    public static void warn(Class<?> cls, Throwable throwable, String template, Object... args) {
        if (isLoggable(5)) {
            FrescoLog.warn(cls, FrescoLog.format(template, args), throwable);
        }
    }

    public static void warn(Class<?> cls, String template, Object... args) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(5)) {
            ((LogcatSink) FrescoLog.sLogger).log(5, cls.getSimpleName(), FrescoLog.format(template, args));
        }
    }

    public static void warn(Class<?> cls, String msg) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(5)) {
            ((LogcatSink) FrescoLog.sLogger).log(5, cls.getSimpleName(), msg);
        }
    }

    public static void warn(String tag, String template, Object... args) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(5)) {
            ((LogcatSink) FrescoLog.sLogger).log(5, tag, FrescoLog.format(template, args));
        }
    }

    public static void warn(Class<?> cls, String template, Throwable t) {
        if (((LogcatSink) FrescoLog.sLogger).isLoggable(5)) {
            ((LogcatSink) FrescoLog.sLogger).log(5, cls.getSimpleName(), template, t);
        }
    }
}
