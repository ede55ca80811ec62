/*
 * Holds one immutable log event of seven fields as a SessionSnapshot and exposes some of them
 * through the snapshot getters. equals, hashCode and toString all cover the same seven fields.
 * They treat the byte array by content and the nullable references null-safely, so two events
 * built from equal values compare and hash alike. The nested Builder carries only boxed
 * counterparts of those fields, each null at first.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends SessionSnapshot {

  public final long eventTimeMs;
  public final Integer eventCode;
  public final long eventUptimeMs;
  public final byte[] sourceExtension;
  public final String sourceExtensionJsonProto3;
  public final long timezoneOffsetSeconds;
  public final NetworkConnectionInfo networkConnectionInfo;

  public LogEvent(
          long eventTimeMs,
          Integer eventCode,
          long eventUptimeMs,
          byte[] sourceExtension,
          String sourceExtensionJsonProto3,
          long timezoneOffsetSeconds,
          NetworkConnectionInfo networkConnectionInfo) {
    this.eventTimeMs = eventTimeMs;
    this.eventCode = eventCode;
    this.eventUptimeMs = eventUptimeMs;
    // The array reference is stored as given, so later writes to the caller's array show through
    // this event and change its hash.
    this.sourceExtension = sourceExtension;
    this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
    this.timezoneOffsetSeconds = timezoneOffsetSeconds;
    this.networkConnectionInfo = networkConnectionInfo;
  }

  @Override
  public long getStartTime() {
    return eventTimeMs;
  }

  @Override
  public long getEndTime() {
    return eventUptimeMs;
  }

  @Override
  public byte[] getPayload() {
    return sourceExtension;
  }

  @Override
  public long getDuration() {
    return timezoneOffsetSeconds;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SessionSnapshot) {
      SessionSnapshot that = (SessionSnapshot) o;
      // Compares field by field: primitives with ==, eventCode, the JSON string and
      // networkConnectionInfo with null-safe equals, and sourceExtension with Arrays.equals so
      // that arrays with equal contents match.
      return (this.eventTimeMs == ((LogEvent) that).eventTimeMs)
          && (this.eventCode == null
          ? ((LogEvent) that).eventCode == null
          : this.eventCode.equals(((LogEvent) that).eventCode))
          && (this.eventUptimeMs == ((LogEvent) that).eventUptimeMs)
          && (Arrays.equals(
          this.sourceExtension,
          (that instanceof LogEvent
              ? ((LogEvent) that).sourceExtension
              : ((LogEvent) that).sourceExtension)))
          && (this.sourceExtensionJsonProto3 == null
          ? ((LogEvent) that).sourceExtensionJsonProto3 == null
          : this.sourceExtensionJsonProto3.equals(((LogEvent) that).sourceExtensionJsonProto3))
          && (this.timezoneOffsetSeconds == ((LogEvent) that).timezoneOffsetSeconds)
          && (this.networkConnectionInfo == null
          ? ((LogEvent) that).networkConnectionInfo == null
          : this.networkConnectionInfo.equals(((LogEvent) that).networkConnectionInfo));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each step multiplies the running hash by 1000003 before xoring in the next field, so the
    // order of the fields changes the result.
    h *= 1000003;
    // Each long is folded to 32 bits by xoring its high and low halves: for eventTimeMs = (1L <<
    // 32) | 5, the halves 1 and 5 give 4.
    h ^= (int) ((eventTimeMs >>> 32) ^ eventTimeMs);
    h *= 1000003;
    h ^= (eventCode == null) ? 0 : eventCode.hashCode();
    h *= 1000003;
    h ^= (int) ((eventUptimeMs >>> 32) ^ eventUptimeMs);
    h *= 1000003;
    // Hashes the array by content, matching the Arrays.equals test in equals.
    h ^= Arrays.hashCode(sourceExtension);
    h *= 1000003;
    h ^= (sourceExtensionJsonProto3 == null) ? 0 : sourceExtensionJsonProto3.hashCode();
    h *= 1000003;
    h ^= (int) ((timezoneOffsetSeconds >>> 32) ^ timezoneOffsetSeconds);
    h *= 1000003;
    h ^= (networkConnectionInfo == null) ? 0 : networkConnectionInfo.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // The array is printed with Arrays.toString, so its bytes appear as a list of numbers rather
    // than an identity string.
    return StringUtils2.builder("LogEvent{")
        .append("eventTimeMs=")
        .append(this.eventTimeMs)
        .append(", ")
        .append("eventCode=")
        .append(this.eventCode)
        .append(", ")
        .append("eventUptimeMs=")
        .append(this.eventUptimeMs)
        .append(", ")
        .append("sourceExtension=")
        .append(Arrays.toString(this.sourceExtension))
        .append(", ")
        .append("sourceExtensionJsonProto3=")
        .append(this.sourceExtensionJsonProto3)
        .append(", ")
        .append("timezoneOffsetSeconds=")
        .append(this.timezoneOffsetSeconds)
        .append(", ")
        .append("networkConnectionInfo=")
        .append(this.networkConnectionInfo)
        .append("}")
        .toString();
  }

  public static final class Builder extends SessionSnapshot.Builder {
    /**
     * Boxed types let each builder field stay null until it is given a value.
     */
    public Long eventTimeMs;
    public Integer eventCode;
    public Long eventUptimeMs;
    public byte[] sourceExtension;
    public String sourceExtensionJsonProto3;
    public Long timezoneOffsetSeconds;
    public NetworkConnectionInfo networkConnectionInfo;

  }

}
