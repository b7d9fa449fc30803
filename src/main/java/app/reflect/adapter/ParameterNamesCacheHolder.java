/*
 * A static slot for a Java8ParameterNamesLoader.Cache, null until some caller assigns it,
 * alongside one shared instance.
 */
package app.reflect.adapter;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.Java8ParameterNamesLoader;

public final class ParameterNamesCacheHolder {
    public static Java8ParameterNamesLoader.Cache cache;
    public static final ParameterNamesCacheHolder INSTANCE = new ParameterNamesCacheHolder();

}
