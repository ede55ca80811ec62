package unnamed;

/** A crash report: its session and the events in it, down to an event's log (LogMessage). */
public abstract class CrashReport {
    /** The app session a crash report covers. */
    public abstract static class Session {
        /** One event of a session. */
        public abstract static class Event {
            /** The log text kept with an event. */
            public abstract static class Log {
                public abstract String getContent();

                /** Builds a Log from its content. */
                public abstract static class Builder {
                    public abstract Builder setContent(String content);

                    public abstract Log build();
                }
            }
        }
    }
}
