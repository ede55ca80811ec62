package unnamed;

/**
 * Array adapter for int arrays: reports their length and allocates new ones
 * of the requested size.
 */
public final class IntArrayAdapter implements ArrayPoolAdapter<int[]> {
  @Override
  public String getTag() {
    // Tag used to label this pool's arrays.
    return "IntegerArrayPool";
  }

  @Override
  public int getArrayLength(int[] array) {
    return array.length;
  }

  @Override
  public int[] newArray(int length) {
    return new int[length];
  }

  @Override
  public int getElementSizeInBytes() {
    // 32 bits divided by 8 bits per byte gives 4 bytes per element.
    return Integer.SIZE / Byte.SIZE;
  }
}
