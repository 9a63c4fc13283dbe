/*
 * Captures a generic Type, canonicalized through GenericTypes, together with its raw class and a
 * hash computed once at construction. The no-argument constructor reads the type argument from the
 * generic superclass of an anonymous subclass, while the other constructor takes the type
 * directly. Equality compares the canonical types with GenericTypes.equal, and hashCode returns
 * the cached value.
 */
package app.typetoken;

import app.core.GenericTypes;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {

    public final Type type;
    public final Class<? super T> rawType;
    public final int cachedHashCode;

    public TypeToken() {
        Type superClass = this.getClass().getGenericSuperclass();
        // A subclass declared without a type argument has a plain Class as its superclass, so
        // there is no argument to read.
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = GenericTypes.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) GenericTypes.getRawType(this.type);
        this.cachedHashCode = this.type.hashCode();
    }

    public TypeToken(Type type) {
        if (type == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        this.type = GenericTypes.canonicalize(type);
        this.rawType = (Class<? super T>) GenericTypes.getRawType(this.type);
        this.cachedHashCode = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && GenericTypes.equal(type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return cachedHashCode;
    }

    @Override
    public final String toString() {
        return GenericTypes.typeToString(type);
    }
}
