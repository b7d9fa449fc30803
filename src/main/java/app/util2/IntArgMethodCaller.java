/*
 * Creates objects by calling a stored static method reflectively with the requested class and a
 * fixed int, after MethodCaller.checkClass(clazz).
 */
package app.util2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class IntArgMethodCaller extends MethodCaller {
    public final int argument;
    public final Method method;

    public IntArgMethodCaller(int argument, Method method) {
        this.method = method;
        this.argument = argument;
    }

    @Override
    public final Object newInstance(Class clazz) throws IllegalAccessException, InvocationTargetException {
        MethodCaller.checkClass(clazz);
        // Integer.valueOf boxes the stored int so it fits the Object argument array.
        return this.method.invoke(null, new Object[]{clazz, Integer.valueOf(this.argument)});
    }
}
