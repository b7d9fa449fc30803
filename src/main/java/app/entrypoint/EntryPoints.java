/*
 * Defines two Koin string qualifiers, mainEntryPoint and sideEntryPoint, that keep apart
 * definitions of the same type.
 */
package app.entrypoint;

import org.koin.core.qualifier.StringQualifier;

public abstract class EntryPoints {
    public static final StringQualifier mainEntryPoint = new StringQualifier("mainEntryPoint");
    public static final StringQualifier sideEntryPoint = new StringQualifier("sideEntryPoint");
}
