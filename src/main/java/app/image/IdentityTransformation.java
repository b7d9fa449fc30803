/*
 * Glide transformation that returns the decoded resource unchanged, shared through the single
 * INSTANCE. updateDiskCacheKey writes nothing into the digest, so applying it adds no bytes to a
 * cache key.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override // com.bumptech.glide.load.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override // com.bumptech.glide.load.Transformation
    public final Resource transform(Context context, Resource resource, int i, int i2) {
        return resource;
    }
}
