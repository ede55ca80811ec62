/*
 * Sets a logger's mode to 3 as its default configuration.
 */
package unnamed;

public final class LoggingDefaults extends CharsetHolder {
  public static void applyDefault(LoggerConfig logger) {
    logger.setMode(3);
  }
}
