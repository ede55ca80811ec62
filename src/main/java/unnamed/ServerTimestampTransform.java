package unnamed;

import com.google.protobuf.Timestamp;

/**
 * Transform for server timestamp fields. It computes a client-side placeholder value that records
 * the local write time and the previous value.
 */
public class ServerTimestampTransform implements ValueTransform {

  /**
   * Holds no state, so one shared instance serves every field.
   */
  public static final ServerTimestampTransform INSTANCE = new ServerTimestampTransform();

  @Override
  public DocumentValue getBaseValue(DocumentValue previousValue) {
    // No base value is needed.
    return null;
  }

  @Override
  public DocumentValue computeLocalValue(DocumentValue previousValue, LocalWriteTime localWriteTime) {
    // Return a `serverTimestamp` object that encodes local write time and previous value.
    DocumentValue.Builder value1 = DocumentValue.newBuilder();
    value1.setStringValue("server_timestamp");
    DocumentValue serverTimestampObject = value1.build();

    DocumentValue.Builder value2 = DocumentValue.newBuilder();
    Timestamp.Builder timestampObject2 = Timestamp.newBuilder();
    timestampObject2.setSeconds(localWriteTime.seconds);
    timestampObject2.setNanos(localWriteTime.nanoseconds);
    value2.setTimestampValue(timestampObject2);
    DocumentValue localWriteTimeObject = value2.build();

    // The placeholder is a map: __type__ "server_timestamp", the local write time, and the prior
    // value when present.
    ProtoMapValue.Builder mapBuilder = ProtoMapValue.newBuilder();
    mapBuilder.putField("__type__", serverTimestampObject);
    mapBuilder.putField("__local_write_time__", localWriteTimeObject);
    // A null previous value leaves the key out, so readers must treat a missing key as "no prior
    // value".
    if (previousValue != null) {
      mapBuilder.putField("__previous_value__", previousValue);
    }

    DocumentValue.Builder value3 = DocumentValue.newBuilder();
    value3.setMapValue(mapBuilder);
    return value3.build();
  }

  @Override
  public DocumentValue mergeValue(DocumentValue previousValue, DocumentValue resultValue) {
    // The server's result replaces the placeholder, and previousValue is ignored.
    return resultValue;
  }
}
