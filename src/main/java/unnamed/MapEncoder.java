/*
 * Sizes and writes one map entry as a two-field message, with the key as field 1 and the value as
 * field 2. The FieldType of each field comes from Metadata, and FieldCodec does the per-field
 * work. The static helpers take the key and value explicitly. The instance keeps a Metadata built
 * from its constructor and uses it in computeFieldSize.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat.FieldType;

import java.io.IOException;

public class MapEncoder<K, V>
{
   public final Metadata<K, V> metadata;
   
   public MapEncoder(final FieldType fieldType, final K key, final FieldType fieldType2, final V value) {
      // The key and value stored here sit in Metadata alongside the types; writeTo and computeSize
      // still take their own key and value arguments.
      this.metadata = new Metadata<K, V>(fieldType, key, fieldType2, value);
   }
   
   public static <K, V> void writeTo(final com.google.protobuf.CodedOutputStream codedOutputStream, final Metadata<K, V> metadata, final K key, final V value) throws IOException {
      FieldCodec.writeField(codedOutputStream, metadata.keyType, 1, key);
      FieldCodec.writeField(codedOutputStream, metadata.valueType, 2, value);
   }
   
   public static <K, V> int computeSize(final Metadata<K, V> metadata, final K key, final V value) {
      // This sum is the entry body only, without the outer tag or length, which is why
      // computeFieldSize adds those.
      return FieldCodec.computeField(metadata.keyType, 1, key) + FieldCodec.computeField(metadata.valueType, 2, value);
   }
   
   /**
    * Adds the tag size of the field number to the length-delimited size of the entry from
    * computeSize.
    */
   public int computeFieldSize(final int fieldNumber, final K key, final V value) {
      final int size = computeSize(this.metadata, key, value);
      // Worked: a 5-byte entry at field number 3 gives a 1-byte tag, a 1-byte length (under 128)
      // and 5 bytes, which is 7 in total.
      return com.google.protobuf.CodedOutputStream.computeTagSize(fieldNumber) + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(size) + size;
   }
   
   public static class Metadata<K, V>
   {
      public final K key;
      public final V value;
      public final FieldType keyType;
      public final FieldType valueType;
      
      public Metadata(final FieldType keyType, final K key, final FieldType valueType, final V value) {
         this.keyType = keyType;
         this.key = key;
         this.valueType = valueType;
         this.value = value;
      }
   }
}
