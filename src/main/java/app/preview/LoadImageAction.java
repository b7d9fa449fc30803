package app.preview;

import app.base.ApplicationProvider;

/**
 * Asks the view model to load the image at path, resized to fit width x height. Height comes
 * before width in the constructor.
 */
public final class LoadImageAction extends ApplicationProvider {
    public final String path;
    public final int height;
    public final int width;

    public LoadImageAction(String path, int height, int width) {
        this.path = path;
        this.height = height;
        this.width = width;
    }
}
