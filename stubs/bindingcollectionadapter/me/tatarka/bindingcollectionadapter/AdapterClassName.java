// Part of the stand-in for binding-collection-adapter (version 1 API), written for this app:
// creates an adapter from its class name through its public (ItemViewArg) constructor.
package me.tatarka.bindingcollectionadapter;

import java.lang.reflect.InvocationTargetException;

final class AdapterClassName {

    private AdapterClassName() {
    }

    static Object create(String className, ItemViewArg<?> arg) {
        try {
            return Class.forName(className).getConstructor(ItemViewArg.class).newInstance(arg);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Could not create adapter " + className, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create adapter " + className
                    + "; it needs a public constructor taking an ItemViewArg", e);
        }
    }

    /**
     * True when adapter is not of the class the factory makes, so it has to be replaced. A
     * factory not built from a class name keeps whatever adapter is set.
     */
    static boolean differs(Object adapter, Object factory, Class<?> defaultClass) {
        if (factory == null) {
            return adapter.getClass() != defaultClass;
        }
        if (factory instanceof Named) {
            return !adapter.getClass().getName().equals(((Named) factory).className());
        }
        return false;
    }

    interface Named {
        String className();
    }
}
