/*
 * Reads and writes a value through two curried functions: each takes the owning object and returns
 * a function that supplies or accepts the value.
 */
package com.zenvovel.ads.util;

// Property delegate backed by getter and setter lambdas; failures are ignored
public final class LambdaProperty {
    private final kotlin.jvm.functions.Function1 getterFn;
    private final kotlin.jvm.functions.Function1 setterFn;

    public LambdaProperty(kotlin.jvm.functions.Function1 getter, kotlin.jvm.functions.Function1 setter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getter, "getter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setter, "setter");
        this.getterFn = getter;
        this.setterFn = setter;
    }

    public Object getValue(Object thisRef, kotlin.reflect.KProperty property) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
        Object result = null;
        try {
            // The getter must return a Function0. A null function yields null, and a wrong type
            // throws ClassCastException, which is caught and also yields null.
            Object invoke = this.getterFn.invoke(thisRef);
            if (invoke != null) {
                result = ((kotlin.jvm.functions.Function0) invoke).invoke();
            }
        } catch (Throwable unused) {
        }
        return result;
    }

    public void setValue(Object thisRef, kotlin.reflect.KProperty property, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
        // Null writes are dropped without calling the setter, so a property cannot be cleared
        // through this delegate.
        if (value != null) {
            try {
                ((kotlin.jvm.functions.Function1) this.setterFn.invoke(thisRef)).invoke(value);
            } catch (Throwable unused) {
            }
        }
    }
}
