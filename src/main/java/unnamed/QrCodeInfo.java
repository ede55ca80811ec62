/*
 * Callers set the public fields one by one, and toString prints them as a block between << and >>
 * markers.
 */
package unnamed;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.decoder.Mode;

/** Holds the mode, error correction level, version, mask pattern and matrix of a QR code. */
public final class QrCodeInfo {

  public Mode mode;
  public ErrorCorrectionLevel ecLevel;
  public Version version;
  /**
   * Starts at -1, which is what toString prints until a mask pattern is assigned.
   */
  public int maskPattern = -1;
  public ByteMatrix matrix;

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(200);
    result.append("<<\n");
    result.append(" mode: ");
    result.append(mode);
    result.append("\n ecLevel: ");
    result.append(ecLevel);
    result.append("\n version: ");
    result.append(version);
    result.append("\n maskPattern: ");
    result.append(maskPattern);
    // A missing matrix prints as the word null on its own line; otherwise the ByteMatrix supplies
    // its own text.
    if (matrix == null) {
      result.append("\n matrix: null\n");
    } else {
      result.append("\n matrix:\n");
      result.append(matrix);
    }
    result.append(">>\n");
    return result.toString();
  }
}
