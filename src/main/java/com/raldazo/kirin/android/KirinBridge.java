/*
 * Serves GWT.create on Android once install has set it as GWT's bridge. createModule builds
 * modules by reflection. It puts the native object into the static binding only while the module's
 * no-argument constructor runs, and create hands that object to code in the constructor that asks
 * for an interface it implements. ClientBundle interfaces get a dynamic proxy whose methods return
 * text read lazily from class-path resources.
 */
package com.raldazo.kirin.android;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.core.shared.GWTBridge;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;
import com.raldazo.kirin.KirinModule;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * What GWT.create gives on Android: for a native interface, the object the module being built is
 * bound to; for a ClientBundle, text resources read from the class path next to the bundle.
 */
public final class KirinBridge extends GWTBridge {

    /**
     * Holds a native only while a module constructor runs; otherwise it is null.
     */
    private static Object binding;

    public static void install() {
        GWT.setBridge(new KirinBridge());
    }

    /**
     * Builds the module named by the first type argument of nativeObject's class (or of one of its
     * superclasses), with nativeObject as its native.
     */
    @SuppressWarnings("unchecked")
    public static <M extends KirinModule<?>> M createModule(Object nativeObject) {
        // For example, an activity declared as HomeActivity extends
        // KirinFragmentActivity<HomeModule, HomeNative> yields HomeModule here, built with the
        // activity as its native.
        return (M) createModule(moduleClass(nativeObject.getClass()), nativeObject);
    }

    /** Builds the module with nativeObject as its native. */
    public static <M> M createModule(Class<M> moduleClass, Object nativeObject) {
        // Saving and restoring the previous binding lets a module constructor build another
        // module. The inner module sees its own native, and the outer binding is back once that
        // call returns.
        Object previous = binding;
        binding = nativeObject;
        try {
            // Needs a public no-argument constructor. Any reflection failure, including an
            // exception thrown by the constructor, comes out as IllegalStateException.
            return moduleClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            binding = previous;
        }
    }

    private static Class<?> moduleClass(Class<?> type) {
        // Starts at the given class and climbs, so a subclass without type arguments still finds
        // its parent's. Only the first argument counts, and a type variable there is passed over.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type first = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (first instanceof Class) {
                    return (Class<?>) first;
                }
            }
        }
        throw new IllegalStateException("No module type on " + type.getName());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(Class<?> type) {
        if (ClientBundle.class.isAssignableFrom(type)) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new Bundle(type));
        }
        // Outside createModule the binding is null, isInstance is false, and the request fails
        // below.
        if (type.isInstance(binding)) {
            return (T) binding;
        }
        throw new IllegalStateException("Nothing bound for " + type.getName());
    }

    @Override
    public String getVersion() {
        return "kirin-android";
    }

    @Override
    public boolean isClient() {
        return false;
    }

    @Override
    public void log(String message, Throwable e) {
        android.util.Log.i("GWT", message, e);
    }

    private static final class Bundle implements InvocationHandler {
        private final Class<?> type;

        Bundle(Class<?> type) {
            this.type = type;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // Object methods called on the proxy work as follows: equals is identity, hashCode is
            // the identity hash, and toString gives the bundle interface's name.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return type.getName();
                }
            }
            // Each method needs a Source annotation, and only its first path is used.
            // getResourceAsStream resolves that path relative to the bundle interface's package.
            final String name = method.getAnnotation(ClientBundle.Source.class).value()[0];
            return new TextResource() {
                @Override
                public String getText() {
                    // The resource is read again on every getText call. A missing resource gives a
                    // null stream, and its NullPointerException ends as IllegalStateException,
                    // like a read error.
                    try (InputStream in = type.getResourceAsStream(name)) {
                        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    } catch (IOException | NullPointerException e) {
                        throw new IllegalStateException("Cannot read " + name, e);
                    }
                }

                @Override
                public String getName() {
                    return name;
                }
            };
        }
    }
}
