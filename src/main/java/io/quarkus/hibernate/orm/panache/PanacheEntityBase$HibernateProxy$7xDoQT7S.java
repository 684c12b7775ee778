/*
 * Acts as a Hibernate lazy-loading proxy for PanacheEntityBase. It has the same shape as the
 * PanacheEntity proxy but no id accessors. Its overrides of equals, hashCode, toString, clone,
 * persist, persistAndFlush, delete, isPersistent, writeReplace and getHibernateLazyInitializer all
 * call InterceptorDispatcher.intercept with a Method resolved once in the static initializer.
 * $$_hibernate_set_interceptor stores the interceptor each of those calls passes along, and
 * sneakyThrow rethrows failures unwrapped.
 */
package io.quarkus.hibernate.orm.panache;

import java.lang.reflect.Method;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;
import org.hibernate.proxy.ProxyConfiguration.Interceptor;
import org.hibernate.proxy.ProxyConfiguration.InterceptorDispatcher;

// Each method hands its cached Method, arguments and stub value to the interceptor dispatcher.
public class PanacheEntityBase$HibernateProxy$7xDoQT7S extends PanacheEntityBase implements HibernateProxy, ProxyConfiguration {

    /**
     * This field starts as null, is written only by $$_hibernate_set_interceptor, and is read on
     * every intercepted call.
     */
    private Interceptor $$_hibernate_interceptor;

    private final static Method toStringMethod;
    private final static Method persistMethod;
    private final static Method getHibernateLazyInitializerMethod;
    private final static Method persistAndFlushMethod;
    private final static Method equalsMethod;
    private final static Method writeReplaceMethod;
    private final static Method cloneMethod;
    private final static Method hashCodeMethod;
    private final static Method deleteMethod;
    private final static Method isPersistentMethod;

    static {
        try {
            // toString is resolved on Object here, whereas the PanacheEntity proxy resolves it on
            // PanacheEntity.
            toStringMethod = Object.class.getMethod("toString");
            persistMethod = PanacheEntityBase.class.getMethod("persist");
            getHibernateLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer");
            persistAndFlushMethod = PanacheEntityBase.class.getMethod("persistAndFlush");
            equalsMethod = Object.class.getMethod("equals", Object.class);
            writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace");
            // clone is protected in Object, so getDeclaredMethod is the only way to find it.
            cloneMethod = Object.class.getDeclaredMethod("clone");
            hashCodeMethod = Object.class.getMethod("hashCode");
            deleteMethod = PanacheEntityBase.class.getMethod("delete");
            isPersistentMethod = PanacheEntityBase.class.getMethod("isPersistent");
        }
        catch (Throwable undeclared) {
            // A failed lookup escapes the static initializer, and the JVM reports it as
            // ExceptionInInitializerError, so the class cannot be used afterwards.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            // The stub is 0 instead of null because the Integer result is unboxed to int, and
            // unboxing null throws NullPointerException.
            return (Integer) InterceptorDispatcher.intercept(this, hashCodeMethod, new Object[0], 0, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            // other, even when null, travels in a one-element array, and the false stub is safe to
            // unbox.
            return (Boolean) InterceptorDispatcher.intercept(this, equalsMethod, new Object[] { other }, false, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        try {
            return InterceptorDispatcher.intercept(this, cloneMethod, new Object[0], null, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public String toString() {
        try {
            return (String) InterceptorDispatcher.intercept(this, toStringMethod, new Object[0], null, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void persist() {
        try {
            // The dispatcher's result is discarded, so the null stub is never unboxed.
            InterceptorDispatcher.intercept(this, persistMethod, new Object[0], null, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void persistAndFlush() {
        try {
            InterceptorDispatcher.intercept(this, persistAndFlushMethod, new Object[0], null, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void delete() {
        try {
            InterceptorDispatcher.intercept(this, deleteMethod, new Object[0], null, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public boolean isPersistent() {
        try {
            // The result is unboxed to boolean, which is why the stub is false instead of null.
            return (Boolean) InterceptorDispatcher.intercept(this, isPersistentMethod, new Object[0], false, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Object writeReplace() {
        try {
            // The result is returned as Object with no cast.
            return InterceptorDispatcher.intercept(this, writeReplaceMethod, new Object[0], null, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public LazyInitializer getHibernateLazyInitializer() {
        try {
            // The result is cast to LazyInitializer. A value of another type raises
            // ClassCastException inside the try, and sneakyThrow passes it on.
            return (LazyInitializer) InterceptorDispatcher.intercept(this, getHibernateLazyInitializerMethod, new Object[0], null, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void $$_hibernate_set_interceptor(Interceptor interceptor) {
        // This is a plain assignment with no check, and a later call replaces the previous
        // interceptor.
        this.$$_hibernate_interceptor = interceptor;
    }

    /**
     * The generic throws clause lets T be inferred as RuntimeException at each call site. As a
     * result checked exceptions pass through unwrapped, and the return type only lets callers
     * write throw before the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
