package unnamed;

import java.io.IOException;
import java.util.Map;

public abstract class ExtensionSchema<T extends FieldSet.FieldDescriptorLite<T>> {
  public abstract int getEntrySize(Map.Entry<?, ?> entry);

  public abstract Object findExtensionByNumber(ExtensionRegistryLite extensionRegistry,
      MessageLite defaultInstance, int fieldNumber);

  public abstract void parseLengthPrefixedMessageSetItem(Reader reader,
      Object object, ExtensionRegistryLite extensionRegistry, FieldSet<T> extensions) throws IOException;

  public abstract void parseMessageSetItem(ByteString data,
      Object extensionObject, ExtensionRegistryLite extensionRegistry,
      FieldSet<T> extensions) throws IOException;

  public abstract <UT, UB> UB parseExtensionField(Reader reader,
      Object extensionObject, ExtensionRegistryLite extensionRegistry,
      FieldSet<T> extensions, UB unknownFields,
      UnknownFieldSchema<UT, UB> unknownFieldSchema) throws IOException;

  public abstract FieldSet<T> getExtensions(Object message);

  public abstract FieldSet<T> getMutableExtensions(Object message);

  public abstract boolean hasExtensions(MessageLite prototype);

  public abstract void makeImmutable(Object message);

  public abstract void writeTo(Writer writer, Map.Entry<?, ?> entry) throws IOException;

}
