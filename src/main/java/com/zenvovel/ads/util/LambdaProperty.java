package com.zenvovel.ads.util;

// Property delegate backed by getter and setter lambdas; failures are ignored
public final class LambdaProperty {
    private final k.q.b.l_2 getterFn;
    private final k.q.b.l_2 setterFn;

    public LambdaProperty(k.q.b.l_2 getter, k.q.b.l_2 setter) {
        k.q.c.j_2.e(getter, "getter");
        k.q.c.j_2.e(setter, "setter");
        this.getterFn = getter;
        this.setterFn = setter;
    }

    public Object getValue(Object thisRef, k.t.h_2 property) {
        k.q.c.j_2.e(property, "property");
        Object result = null;
        try {
            // The getter lambda yields a function, or null, that supplies the value. Any throw
            // leaves the result null.
            Object invoke = this.getterFn.invoke(thisRef);
            if (invoke != null) {
                result = ((k.q.b.a) invoke).invoke();
            }
        } catch (Throwable unused) {
        }
        return result;
    }

    public void setValue(Object thisRef, k.t.h_2 property, Object value) {
        k.q.c.j_2.e(property, "property");
        // Null values are never passed on. The setter lambda's function receives the value, and
        // any throw is ignored.
        if (value != null) {
            try {
                ((k.q.b.l_2) this.setterFn.invoke(thisRef)).invoke(value);
            } catch (Throwable unused) {
            }
        }
    }
}
