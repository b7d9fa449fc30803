package app.service;

import decoding.DecoderWrapper;

/**
 * Static slot for the decoder wrapper, null until set and shared by all callers.
 */
public final class ServiceHolder {
    public static DecoderWrapper service;
    public static final ServiceHolder INSTANCE = new ServiceHolder();


}
