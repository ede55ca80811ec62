package unnamed;

/**
 * The timings and details of one image request, as a RequestLogger records them.
 */
public class RequestTimings {
    public long startTime;
    public long endTime;
    public TrackedRequest provider;
    public Object hint;
    public String role;
    public boolean actualTimestamps;
}
