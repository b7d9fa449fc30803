package data.fetch;

import decoding.ByteBufferRewinder;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g_2;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

public final class FetcherFactory implements f_2 {
    // Selects which data type this factory handles.
    public final int variant;

    public FetcherFactory(int i) {
        this.variant = i;
    }

    /**
     * The class returned here must match the type that b casts its argument to. For variant 0 that
     * is ByteBuffer, and for variant 2 or higher it is ParcelFileDescriptor.
     */
    @Override // f_2
    public final Class a() {
        switch (this.variant) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override // f_2
    public final g_2 b(Object obj) {
        switch (this.variant) {
            case 0:
                // Variant 0 needs a ByteBuffer argument; otherwise the cast throws.
                return new ByteBufferRewinder((ByteBuffer) obj, 4);
            case 1:
                return new h_2(obj);
            default:
                // Every variant other than 0 and 1 lands here, so the argument must be a
                // ParcelFileDescriptor.
                return new h_2((ParcelFileDescriptor) obj);
        }
    }
}
