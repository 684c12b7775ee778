/*
 * Acts as a Hibernate lazy-loading proxy for PanacheEntity. It subclasses the entity, implements
 * HibernateProxy and ProxyConfiguration, and routes each override except
 * $$_hibernate_set_interceptor through InterceptorDispatcher.intercept. The static initializer
 * resolves every target Method once, so calls do no reflective lookup at run time. The interceptor
 * those calls use is installed through $$_hibernate_set_interceptor. Failures are rethrown
 * unwrapped through sneakyThrow.
 */
package io.quarkus.hibernate.orm.panache;

import java.lang.reflect.Method;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;
import org.hibernate.proxy.ProxyConfiguration.Interceptor;
import org.hibernate.proxy.ProxyConfiguration.InterceptorDispatcher;

// Each method hands its cached Method, arguments and stub value to the interceptor dispatcher.
public class PanacheEntity$HibernateProxy$btldD9ex extends PanacheEntity implements HibernateProxy, ProxyConfiguration {

    /**
     * This field is null until $$_hibernate_set_interceptor runs. Every delegating method passes
     * its current value to the dispatcher as is.
     */
    private Interceptor $$_hibernate_interceptor;

    /**
     * Each Method is looked up on PanacheEntityBase, PanacheEntity, Object or HibernateProxy
     * rather than on this class. The dispatcher therefore receives the entity's or interface's
     * method, not the proxy override.
     */
    private final static Method persistMethod;
    private final static Method getHibernateLazyInitializerMethod;
    private final static Method toStringMethod;
    private final static Method equalsMethod;
    private final static Method getIdMethod;
    private final static Method cloneMethod;
    private final static Method hashCodeMethod;
    private final static Method isPersistentMethod;
    private final static Method writeIdMethod;
    private final static Method setIdMethod;
    private final static Method persistAndFlushMethod;
    private final static Method readIdMethod;
    private final static Method writeReplaceMethod;
    private final static Method deleteMethod;

    static {
        try {
            persistMethod = PanacheEntityBase.class.getMethod("persist");
            getHibernateLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer");
            // Here toString is resolved on PanacheEntity, whereas the PanacheEntityBase proxy
            // resolves it on Object.
            toStringMethod = PanacheEntity.class.getMethod("toString");
            equalsMethod = Object.class.getMethod("equals", Object.class);
            getIdMethod = PanacheEntity.class.getMethod("getId");
            // getDeclaredMethod is needed because clone is protected in Object, and getMethod
            // finds only public members.
            cloneMethod = Object.class.getDeclaredMethod("clone");
            hashCodeMethod = Object.class.getMethod("hashCode");
            isPersistentMethod = PanacheEntityBase.class.getMethod("isPersistent");
            // The id methods are matched by a Long parameter. If that parameter type differs, this
            // lookup fails and class initialization fails with it.
            writeIdMethod = PanacheEntity.class.getMethod("$$_hibernate_write_id", Long.class);
            setIdMethod = PanacheEntity.class.getMethod("setId", Long.class);
            persistAndFlushMethod = PanacheEntityBase.class.getMethod("persistAndFlush");
            readIdMethod = PanacheEntity.class.getMethod("$$_hibernate_read_id");
            writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace");
            deleteMethod = PanacheEntityBase.class.getMethod("delete");
        }
        catch (Throwable undeclared) {
            // A lookup failure escapes the static initializer, and the JVM reports a non-Error
            // throwable as ExceptionInInitializerError, leaving this class unusable.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            // The stub is 0 rather than null because the result is cast to Integer and unboxed to
            // int. A null result would throw NullPointerException here.
            return (Integer) InterceptorDispatcher.intercept(this, hashCodeMethod, new Object[0], 0, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            // The argument is passed in a one-element array, even when other is null. The false
            // stub stays safe to unbox to boolean.
            return (Boolean) InterceptorDispatcher.intercept(this, equalsMethod, new Object[] { other }, false, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        try {
            // Even though clone declares CloneNotSupportedException, every failure still comes out
            // through sneakyThrow unwrapped.
            return InterceptorDispatcher.intercept(this, cloneMethod, new Object[0], null, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void persist() {
        try {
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
            return (Boolean) InterceptorDispatcher.intercept(this, isPersistentMethod, new Object[0], false, $$_hibernate_interceptor);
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
    public Long getId() {
        try {
            return (Long) InterceptorDispatcher.intercept(this, getIdMethod, new Object[0], null, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void setId(Long id) {
        try {
            // The id, including null, is passed straight through to the dispatcher.
            InterceptorDispatcher.intercept(this, setIdMethod, new Object[] { id }, null, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Long $$_hibernate_read_id() {
        try {
            return (Long) InterceptorDispatcher.intercept(this, readIdMethod, new Object[0], null, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void $$_hibernate_write_id(Long id) {
        try {
            InterceptorDispatcher.intercept(this, writeIdMethod, new Object[] { id }, null, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Object writeReplace() {
        try {
            return InterceptorDispatcher.intercept(this, writeReplaceMethod, new Object[0], null, $$_hibernate_interceptor);
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public LazyInitializer getHibernateLazyInitializer() {
        try {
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
     * Rethrows a checked Throwable without declaring it, so a static initializer or an intercepted call can propagate it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at each call site, so the unchecked cast lets a
        // checked throwable leave unchanged. The return type exists only so callers can write
        // throw before the call.
        throw (T) throwable;
    }

}
