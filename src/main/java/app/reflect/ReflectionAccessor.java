package app.reflect;

import app.core.JavaVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Callers go through instance, so the runtime check happens once when the class loads.
 */
public abstract class ReflectionAccessor {

    // The implementation is picked by the running Java major version
    public static final ReflectionAccessor instance =
        JavaVersion.majorVersion < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();

    public abstract void makeAccessible(AccessibleObject ao);
}
