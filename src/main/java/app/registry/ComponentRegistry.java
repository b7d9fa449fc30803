/*
 * Holds a map used as a cache and an AtomicReference slot. It also holds a static LoadPath in
 * which every class argument is Object; that path has a single DecodePath with an empty list and a
 * ByteBufferTranscoder.
 */
package app.registry;

import app.image.codec.ByteBufferTranscoder;
import app.pipeline.DecodePath;
import app.pipeline.LoadPath;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ComponentRegistry {

    public static final LoadPath defaultRegistration;

    public final ArrayMap cache = new ArrayMap();

    public final AtomicReference pending = new AtomicReference();

    static {
        Class cls = Object.class;
        defaultRegistration = new LoadPath(cls, cls, cls, Collections.singletonList(new DecodePath(cls, cls, cls, Collections.emptyList(), new ByteBufferTranscoder(0), null)), null);
    }

}
