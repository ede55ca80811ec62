package unnamed;

import com.google.zxing.WriterException;

import java.util.Map;

public final class UpcAWriter implements BarcodeEncoder {

    public final Ean13Encoder encoder = new Ean13Encoder();

    @Override
    public BarcodeMatrix encode(String contents,
                          BarcodeType format,
                          int width,
                          int height,
                          Map<EncodeOption, ?> hints) throws WriterException {
        // Any other format throws IllegalArgumentException, not WriterException.
        if (format != BarcodeType.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }
        // UPC-A is EAN-13 with a leading 0, so the prefixed digits are encoded as EAN-13.
        return encoder.encode('0' + contents, BarcodeType.EAN_13, width, height, hints);
    }

}
