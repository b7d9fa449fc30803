/*
 * Creates objects by calling a stored static method reflectively with the requested class and
 * Object.class, after MethodCaller.checkClass(clazz).
 */
package app.util2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ClassArgMethodCaller extends MethodCaller {
    public final Method method;

    public ClassArgMethodCaller(Method method) {
        this.method = method;
    }

    @Override
    public final Object newInstance(Class clazz) throws IllegalAccessException, InvocationTargetException {
        MethodCaller.checkClass(clazz);
        // Method.invoke ignores the null receiver for a static method; reflection exceptions reach
        // the caller unchanged.
        return this.method.invoke(null, new Object[]{clazz, Object.class});
    }
}
