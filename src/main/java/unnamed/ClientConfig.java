package unnamed;

/**
 * Configuration that is created through a {@link Builder}.
 */
public abstract class ClientConfig {
  /**
   * Possible status values.
   */
  public enum Status {
    OK,
    BAD_CONFIG,
    AUTH_ERROR;
  }

  /**
   * Abstract builder interface for {@link ClientConfig}
   */
  public abstract static class Builder {
    public abstract ClientConfig build();
    public abstract Builder setStartTime(long startTime);
  }

  /**
   * Every builder starts with a start time of 0. A later setStartTime call replaces it.
   */
  public static Builder newBuilder() {
    ClientConfigImpl.Builder builder = new ClientConfigImpl.Builder();
    builder.setStartTime(0L);
    return builder;
  }
}
