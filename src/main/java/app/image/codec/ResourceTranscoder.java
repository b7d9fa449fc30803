package app.image.codec;

import app.image.options.Options;

import app.image.resource.Resource;

/**
 * Converts a resource into another resource form, using the given options.
 */
public interface ResourceTranscoder {
    Resource transcode(final Resource res, final Options options);
}
