package app.entrypoint;

import model.StringKey;

public abstract class EntryPoints {
    /**
     * Each key's string equals its field name. Keep them matching when renaming.
     */
    public static final StringKey mainEntryPoint = new StringKey("mainEntryPoint");
    public static final StringKey sideEntryPoint = new StringKey("sideEntryPoint");
}
