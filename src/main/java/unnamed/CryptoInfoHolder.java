/*
 * Holds a MediaCodec.CryptoInfo with the key and per-subsample clear and encrypted byte counts,
 * plus a pattern holder that shares the same CryptoInfo instance.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;

public final class CryptoInfoHolder {

    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public final CryptoPatternHolder patternHolder;
    public byte[] key;
    public int[] numBytesClear;
    public int[] numBytesEncrypted;

    public CryptoInfoHolder() {
        CryptoPatternHolder stashed;
        // MediaCodec.CryptoInfo.Pattern exists from API 24 on
        if (PlatformUtils.SDK_INT >= Build.VERSION_CODES.N) {
            stashed = new CryptoPatternHolder(cryptoInfo);
        } else {
            // Below API 24 patternHolder stays null, so callers must check it before use.
            stashed = null;
        }
        patternHolder = stashed;
    }

    public static final class CryptoPatternHolder {
        public final MediaCodec.CryptoInfo cryptoInfo;
        public final MediaCodec.CryptoInfo.Pattern pattern;

        public CryptoPatternHolder(MediaCodec.CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            // The pattern starts with zero encrypted and zero skipped blocks.
            pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }
    }
}
