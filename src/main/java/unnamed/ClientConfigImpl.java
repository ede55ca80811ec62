package unnamed;

/**
 * The {@link ClientConfig} that its builder makes: the start time it was given.
 */
public final class ClientConfigImpl extends ClientConfig {
    public final long startTime;

    public ClientConfigImpl(long startTime) {
        this.startTime = startTime;
    }

    /** Builds a {@link ClientConfigImpl}. */
    public static final class Builder extends ClientConfig.Builder {
        public long startTime;

        @Override
        public ClientConfig build() {
            return new ClientConfigImpl(startTime);
        }

        @Override
        public ClientConfig.Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }
    }
}
