/*
 * Encodes UPC-A barcodes by putting a leading 0 before the contents and delegating to ZXing's
 * EAN-13 writer, since UPC-A is EAN-13 with a zero first digit.
 */
package unnamed;

import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.EncodeHintType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.WriterException;

import java.util.Map;

public final class UpcAWriter implements BarcodeEncoder {

    public final EAN13Writer encoder = new EAN13Writer();

    @Override
    public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width,
                          int height,
                          Map<EncodeHintType, ?> hints) throws WriterException {
        // Any other format is refused with an IllegalArgumentException, even one the EAN-13 writer
        // could handle.
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }
        // An 11-digit UPC-A string becomes 12 digits here, and 12 becomes 13.
        return encoder.encode('0' + contents, BarcodeFormat.EAN_13, width, height, hints);
    }

}
