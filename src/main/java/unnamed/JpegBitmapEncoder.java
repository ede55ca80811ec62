/*
 * Glide transcoder that turns a Bitmap resource into JPEG bytes at quality 100.
 */
package unnamed;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.engine.Resource;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class JpegBitmapEncoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public JpegBitmapEncoder() {
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> bitmapResource, Options options) {
        final Bitmap bitmap = bitmapResource.get();
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The whole image is compressed into memory before the source is released.
        bitmap.compress(this.format, this.quality, os);
        // The bitmap resource is recycled once its bytes are in the stream; the returned
        // BytesResource owns only the byte array.
        bitmapResource.recycle();
        return new BytesResource(os.toByteArray());
    }
}
