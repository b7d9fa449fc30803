/*
 * Compresses the Bitmap held by a resource into an in-memory byte array, using the stored format
 * and quality, and returns those bytes as a BytesResource.
 */
package app.image.codec;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

public final class BitmapCompressTranscoder implements ResourceTranscoder {
    public final Object format;
    public final int quality;

    /**
     * format must be a Bitmap.CompressFormat, because transcode casts it to one; quality goes
     * straight to Bitmap.compress.
     */
    public BitmapCompressTranscoder(final Object format, final int quality) {
        this.format = format;
        this.quality = quality;
    }

    public BitmapCompressTranscoder() {
        // The no-argument form uses JPEG at quality 100.
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    public Resource transcode(final Resource res, final Options options) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) res.get()).compress((Bitmap.CompressFormat) this.format, this.quality, stream);
        // The input resource is recycled once its pixels are written out, so callers must not use
        // res after this call.
        res.recycle();
        return new BytesResource(stream.toByteArray());
    }
}
