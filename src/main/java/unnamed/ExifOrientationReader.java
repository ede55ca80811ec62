package unnamed;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads orientation from exif data.
 */
public class ExifOrientationReader {

  public static final Class<?> LOG_TAG = ExifOrientationReader.class;
  private static final int TIFF_BYTE_ORDER_LITTLE_ENDIAN = 0x49492A00;
  private static final int TIFF_BYTE_ORDER_BIG_ENDIAN = 0x4D4D002A;
  private static final int ORIENTATION_TAG_TYPE = 0x0112;
  private static final int TIFF_TYPE_SHORT = 3;

  /**
   * Reads orientation value from the exif data. 0 if the exif segment is not present or
   * it exists but cannot be read or parsed.
   *
   * @param is stream to read data from
   * @param length maximum number of bytes to read from the stream
   * @return orientation or 0
   */
  public static int readOrientation(InputStream is, int length) throws IOException {
    // Any malformed header sets remaining to 0, which falls through to returning 0.
    boolean littleEndian = false;
    int offset = 0;
    int remaining = 0;

    // read tiff header
    if (length > 8) {
      int tiffHeader = TopicFilter.readBytes(is, 4, false);
      remaining = length - 4;

      if (tiffHeader == TIFF_BYTE_ORDER_BIG_ENDIAN
        || tiffHeader == TIFF_BYTE_ORDER_LITTLE_ENDIAN) {
        // The header's byte order decides the endianness of every later read.
        littleEndian = (tiffHeader == TIFF_BYTE_ORDER_LITTLE_ENDIAN);
        offset = TopicFilter.readBytes(is, 4, littleEndian);
        remaining -= 4;
        // The offset counts from the TIFF start and 8 bytes are already consumed, so it must be at
        // least 8 and stay within the remaining bytes.
        if (offset < 8 || offset - 8 > remaining) {
          FLog.error(LOG_TAG, "Invalid offset");
          remaining = 0;
        }
      } else {
        FLog.error(LOG_TAG, "Invalid TIFF header");
        remaining = 0;
      }
    }

    // skip to ifd0
    int toSkip = offset - 8;
    if (remaining != 0 && toSkip <= remaining) {
      is.skip(toSkip);
      remaining -= toSkip;
    } else {
      remaining = 0;
    }

    // read ifd0 directory
    if (remaining >= 14) {
      int dirEntries = TopicFilter.readBytes(is, 2, littleEndian);
      remaining -= 2;
      boolean found = false;
      // Each entry is 12 bytes: 2 tag, 2 type, 4 count, 4 value; a non-matching tag skips the
      // other 10.
      while (dirEntries-- > 0 && remaining >= 12) {
        int tagType = TopicFilter.readBytes(is, 2, littleEndian);
        remaining -= 2;
        if (tagType == ORIENTATION_TAG_TYPE) {
          found = true;
          break;
        }
        is.skip(10);
        remaining -= 10;
      }
      if (!found) {
        remaining = 0;
      }
    } else {
      remaining = 0;
    }

    // After the tag, the entry's 10 bytes of type, count and value must remain.
    if (remaining < 10) {
      return 0;
    }

    // Data format must be unsigned short
    if (TopicFilter.readBytes(is, 2, littleEndian) != TIFF_TYPE_SHORT) {
      return 0;
    }
    // Number of components
    int numberOfComponents = TopicFilter.readBytes(is, 4, littleEndian);
    if (numberOfComponents != 1) {
      return 0;
    }

    // Read orientation
    int orientation = TopicFilter.readBytes(is, 2, littleEndian);
    // Skip the padding of the value field
    TopicFilter.readBytes(is, 2, littleEndian);

    return orientation;
  }

  /**
   * Only pure rotations map to degrees; flips, transpose, transverse and unknown values give 0.
   */
  public static int orientationToDegrees(int orientation) {

    switch (orientation) {
      case ExifInterface.ORIENTATION_NORMAL:
      case ExifInterface.ORIENTATION_UNDEFINED:
        return 0;
      case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:

        return 0;
      case ExifInterface.ORIENTATION_ROTATE_180:

        return 180;
      case ExifInterface.ORIENTATION_FLIP_VERTICAL:

        return 0;
      case ExifInterface.ORIENTATION_TRANSPOSE:

        return 0;
      case ExifInterface.ORIENTATION_ROTATE_90:

        return 90;
      case ExifInterface.ORIENTATION_TRANSVERSE:

        return 0;
      case ExifInterface.ORIENTATION_ROTATE_270:

        return 270;
      default:
        return 0;
    }
  }
}
