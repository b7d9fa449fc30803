/*
 * Turns a resource holding a ByteBufferWrapper into a ByteArrayResource over that buffer's bytes,
 * or passes the resource through untouched. The kind given at construction picks which of the two
 * happens.
 */
package app.image.codec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.image.data.ByteBufferWrapper;
import com.bumptech.glide.load.Options;
import app.image.pool.ArraySlice;
import com.bumptech.glide.load.engine.Resource;

import decoding.ByteArrayResource;

public final class ByteBufferTranscoder implements ResourceTranscoder {
    /**
     * Shared instance with kind 0, so it returns its input unchanged.
     */
    public static final ByteBufferTranscoder INSTANCE = new ByteBufferTranscoder(0);
    public final int kind;

    public ByteBufferTranscoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        // Kind 0 returns the input resource as it is. Every other kind extracts the bytes.
        switch (this.kind) {
            case 0:
                break;
            default:
                byte[] bytes;
                ByteBuffer buffer = ((ByteBufferWrapper) resource.get()).state.loader.decoder.data.asReadOnlyBuffer();
                ArraySlice arraySlice = (buffer.isReadOnly() || !buffer.hasArray()) ? null : new ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
                // The backing array is used directly only when it spans exactly the buffer, from
                // offset 0 to the array length. Otherwise the readable bytes are copied into a new
                // array.
                if (arraySlice == null || arraySlice.offset != 0 || arraySlice.limit != arraySlice.data.length) {
                    buffer = buffer.asReadOnlyBuffer();
                    byte[] copy = new byte[buffer.limit()];
                    ((Buffer) buffer).position(0);
                    buffer.get(copy);
                    bytes = copy;
                } else {
                    bytes = buffer.array();
                }
                resource = new ByteArrayResource(bytes);
                break;
        }
        return resource;
    }
}
