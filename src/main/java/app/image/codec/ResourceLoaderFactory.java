/*
 * Builds Uri-based model loaders for Android resources and wraps decoded resources with the same
 * Resources. As a factory it builds a ResourceUriLoader and picks the delegate Uri loader by kind.
 * As a transcoder it wraps the input in a ResourceBitmapWrapper.
 */
package app.image.codec;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.image.loader.EmptyLoader;
import app.image.loader.ModelLoader;
import app.image.loader.ModelLoaderFactory;
import app.image.loader.MultiModelLoaderFactory;
import app.image.loader.ResourceUriLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import decoding.ResourceBitmapWrapper;

import java.io.InputStream;

public final class ResourceLoaderFactory implements ResourceTranscoder, ModelLoaderFactory {
    public final int kind;
    public final Resources resources;

    public ResourceLoaderFactory(final Resources resources, final int kind) {
        this.kind = kind;
        this.resources = resources;
    }

    public ModelLoader build(final MultiModelLoaderFactory multiFactory) {
        // Kind 1 delegates to the Uri-to-AssetFileDescriptor loader, 2 to ParcelFileDescriptor and
        // 3 to InputStream. Any other kind uses EmptyLoader.instance.
        switch (this.kind) {
            case 1:
                return (ModelLoader)new ResourceUriLoader(this.resources, (ModelLoader)multiFactory.getModelLoader(Uri.class, AssetFileDescriptor.class));
            case 2:
                return (ModelLoader)new ResourceUriLoader(this.resources, (ModelLoader)multiFactory.getModelLoader(Uri.class, ParcelFileDescriptor.class));
            case 3:
                return (ModelLoader)new ResourceUriLoader(this.resources, (ModelLoader)multiFactory.getModelLoader(Uri.class, InputStream.class));
            default:
                return (ModelLoader)new ResourceUriLoader(this.resources, (ModelLoader)EmptyLoader.instance);
        }
    }

    public Resource transcode(final Resource res, final Options options) {
        Object o;
        // A null input yields null rather than a wrapper around null.
        if (res == null) {
            o = null;
        }
        else {
            o = new ResourceBitmapWrapper(this.resources, res);
        }
        return (Resource)o;
    }
}
