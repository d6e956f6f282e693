package com.pelmebex.common.ui;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The view V and presenter P of a screen, made from the type arguments that the screen class
 * gives its MVP base class (or a generic subclass of it): P by its no-argument constructor, V by its one-argument constructor
 * taking the screen.
 */
public final class MvpParts<V, P> {

    public final V view;
    public final P presenter;

    private MvpParts(V view, P presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    public static <V, P> MvpParts<V, P> create(Class<?> screenClass, Class<?> base, Object screen) {
        Type[] args = typeArguments(screenClass, base);
        try {
            Constructor<?> presenterCtor = raw(args[1]).getDeclaredConstructor();
            presenterCtor.setAccessible(true);
            P presenter = (P) presenterCtor.newInstance();
            for (Constructor<?> viewCtor : raw(args[0]).getDeclaredConstructors()) {
                Class<?>[] params = viewCtor.getParameterTypes();
                if (params.length == 1 && params[0].isInstance(screen)) {
                    viewCtor.setAccessible(true);
                    return new MvpParts<>((V) viewCtor.newInstance(screen), presenter);
                }
            }
            throw new IllegalStateException(args[0] + " has no constructor taking " + screenClass.getName());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build the view or presenter of " + screenClass.getName(), e);
        }
    }

    private static Type[] typeArguments(Class<?> screenClass, Class<?> base) {
        for (Class<?> c = screenClass; c != null; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && base.isAssignableFrom(raw(sup))) {
                return ((ParameterizedType) sup).getActualTypeArguments();
            }
        }
        throw new IllegalStateException(screenClass.getName() + " gives no type arguments to " + base.getName());
    }

    private static Class<?> raw(Type type) {
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }
}
