package unnamed;

/**
 * A logger whose mode can be set.
 */
public interface LoggerConfig {
    void setMode(int mode);
}
