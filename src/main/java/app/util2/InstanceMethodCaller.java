/*
 * Creates objects by calling a stored method reflectively on a fixed receiver, passing the
 * requested class as the only argument, after MethodCaller.checkClass(clazz).
 */
package app.util2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class InstanceMethodCaller extends MethodCaller {
    public final Method method;
    public final Object receiver;

    public InstanceMethodCaller(Method method, Object receiver) {
        this.method = method;
        this.receiver = receiver;
    }

    @Override
    public final Object newInstance(Class clazz) throws IllegalAccessException, InvocationTargetException {
        MethodCaller.checkClass(clazz);
        // Reflection exceptions from the call reach the caller unchanged.
        return this.method.invoke(this.receiver, new Object[]{clazz});
    }
}
