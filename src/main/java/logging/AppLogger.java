/*
 * Static facade over one shared Logger, created lazily as a DefaultLogger under the class lock;
 * the volatile field lets flush read it without taking the lock.
 */
package logging;

import events.LogEvent;

import loggers.DefaultLogger;
import loggers.Logger;

public final class AppLogger {

    private static volatile Logger logger;

    private AppLogger() {
    }

    /**
     * Never creates a logger, so it is a no-op before any logging has happened.
     */
    public static void flush() {
        if (logger != null) {
            logger.flush();
        }
    }

    private static synchronized Logger getLogger() {
        if (logger == null) {
            logger = new DefaultLogger();
        }
        return logger;
    }

    public static void logEvent(LogEvent logEvent) {
        getLogger().logEvent(logEvent);
    }

    public static void logMessage(int level, String tag, String msg, Throwable t) {
        getLogger().log(level, tag, msg, t);
    }

    public static Logger createLogger(String prefix) {
        return getLogger().createLogger(prefix);
    }
}
