/*
 * Three shared wallpaper states, loading, idle and error, each a separate instance created once in
 * the static block.
 */
package app.wallpaper;

public final class WallpaperState extends WallpaperEvent {
    public static final WallpaperState loading;
    public static final WallpaperState idle;
    public static final WallpaperState error;

    static {
        idle = new WallpaperState();
        loading = new WallpaperState();
        error = new WallpaperState();
    }
}
