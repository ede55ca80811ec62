package unnamed;

/** Typedef for a chunk of data. */
public abstract class ByteChunk {
      /** Data. */
      public byte[] data;
      /** Length. */
      public int length;
}
