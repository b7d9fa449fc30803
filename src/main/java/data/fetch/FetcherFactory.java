package data.fetch;

import decoding.ByteBufferRewinder;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

public final class FetcherFactory implements DataRewinder.Factory {
    // Selects which data type this factory handles.
    public final int variant;

    public FetcherFactory(int i) {
        this.variant = i;
    }

    /**
     * The class returned here must match the type that build casts its argument to. For variant 0 that
     * is ByteBuffer, and for variant 2 or higher it is ParcelFileDescriptor.
     */
    @Override
    public final Class getDataClass() {
        switch (this.variant) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final DataRewinder build(Object obj) {
        switch (this.variant) {
            case 0:
                // Variant 0 needs a ByteBuffer argument; otherwise the cast throws.
                return new ByteBufferRewinder((ByteBuffer) obj, 4);
            case 1:
                return new h_2(obj);
            default:
                // Every variant other than 0 and 1 lands here, so the argument must be a
                // ParcelFileDescriptor.
                return new ParcelFileDescriptorRewinder((ParcelFileDescriptor) obj);
        }
    }
}
