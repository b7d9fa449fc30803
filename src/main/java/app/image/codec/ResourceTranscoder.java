/*
 * Converts one Glide resource into another, given the decode options.
 */
package app.image.codec;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder {
    Resource transcode(final Resource res, final Options options);
}
