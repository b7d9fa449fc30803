/*
 * Pairs a source class and a target class with the transcoder between them; findCompatibleClasses
 * matches against these classes.
 */
package app.image.codec;

public final class TranscoderEntry {
    public final Class sourceClass;
    public final Class targetClass;
    public final ResourceTranscoder transcoder;

    public TranscoderEntry(final Class sourceClass, final Class targetClass, final ResourceTranscoder transcoder) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
        this.transcoder = transcoder;
    }
}
