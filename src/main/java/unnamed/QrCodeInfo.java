package unnamed;

/** Holds the mode, error correction level, version, mask pattern and matrix of a QR code. */
public final class QrCodeInfo {

  public QrMode mode;
  public ErrorCorrectionLevel ecLevel;
  public QrVersion version;
  /**
   * -1 means no mask pattern has been chosen yet.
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
    // A missing matrix is printed as "null" explicitly instead of being passed to append.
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
