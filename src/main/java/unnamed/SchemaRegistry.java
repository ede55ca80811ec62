package unnamed;

/**
 * Holds the map schema of the full runtime, if present, and the lite one.
 */
public final class SchemaRegistry {

  public static final MapSchema FULL_SCHEMA;

  public static final MapSchema LITE_SCHEMA;

  static {
    MapSchema result = null;
    try {
      // The class is loaded by reflection, so the full schema exists only when that class is
      // present. Any failure leaves FULL_SCHEMA null, and readers must allow for that.
      result = (MapSchema) Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
    } catch (Exception ignore) {
    }
    FULL_SCHEMA = result;
    LITE_SCHEMA = new LiteMapSchema();
  }
}
