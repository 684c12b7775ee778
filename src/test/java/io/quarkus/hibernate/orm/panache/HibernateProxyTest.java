/*
 * Checks that the Panache proxy classes route their overridden instance methods through the
 * interceptor they hold. Each test builds every class in PROXIES through its no-argument
 * constructor and finds the methods to check with intercepted. It then calls them reflectively
 * through call, with arguments built by arguments. The three tests cover an installed interceptor,
 * no interceptor at all, and an interceptor that throws. A return type found in ANSWERS gets a
 * fixed value, which lets the first test match what a method returns against what its interceptor
 * produced.
 */
package io.quarkus.hibernate.orm.panache;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;
import org.junit.jupiter.api.Test;

/**
 * Every method that the Panache proxies override goes through the interceptor they are given.
 */
class HibernateProxyTest {

    /**
     * The expected counts in callsReachTheInterceptor follow this order: the first class must have
     * 14 intercepted methods and the second 10.
     */
    static final List<Class<?>> PROXIES = List.of(PanacheEntity$HibernateProxy$btldD9ex.class,
            PanacheEntityBase$HibernateProxy$7xDoQT7S.class);

    /**
     * Maps a return type to the value the interceptor returns for it. A void method finds no
     * entry, so get gives null, and the test then expects null from the call. Map.of rejects null
     * values and duplicate keys.
     */
    static final Map<Class<?>, Object> ANSWERS = Map.of(int.class, 42, boolean.class, true, String.class, "answer",
            Long.class, 9L, Object.class, "object", LazyInitializer.class,
            java.lang.reflect.Proxy.newProxyInstance(LazyInitializer.class.getClassLoader(),
                    new Class<?>[] { LazyInitializer.class }, (proxy, method, args) -> proxy == args[0]));

    static List<Method> intercepted(Class<?> proxyClass) {
        List<Method> methods = new ArrayList<>();
        for (Method method : proxyClass.getDeclaredMethods()) {
            // Static methods and the interceptor setter are left out, so only the overridden
            // instance methods are collected.
            if (!Modifier.isStatic(method.getModifiers()) && !method.getName().equals("$$_hibernate_set_interceptor")) {
                // Opens up methods that are not public, so that Method.invoke can call them.
                method.setAccessible(true);
                methods.add(method);
            }
        }
        return methods;
    }

    static Object[] arguments(Method method) {
        // Assumes each intercepted method takes at most one parameter. A Long parameter gets 7L
        // and any other type gets "other", and the same call builds the expected array in
        // assertArrayEquals.
        return method.getParameterCount() == 0 ? new Object[0] : new Object[] { method.getParameterTypes()[0] == Long.class ? 7L : "other" };
    }

    static Object call(Object proxy, Method method) throws Throwable {
        try {
            return method.invoke(proxy, arguments(method));
        }
        catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so that callers see the exception the proxy method
            // itself threw, such as the IOException in whatTheInterceptorThrowsReachesTheCaller.
            throw e.getCause();
        }
    }

    @Test
    void callsReachTheInterceptor() throws Throwable {
        for (Class<?> proxyClass : PROXIES) {
            ProxyConfiguration proxy = (ProxyConfiguration) proxyClass.getConstructor().newInstance();
            Map<String, Object[]> seen = new HashMap<>();
            // This first interceptor must be fully replaced by the next setter call; any call that
            // still reaches it fails the test.
            proxy.$$_hibernate_set_interceptor((instance, method, arguments) -> {
                throw new AssertionError("replaced interceptor called");
            });
            proxy.$$_hibernate_set_interceptor((instance, method, arguments) -> {
                // The interceptor must receive the proxy itself as the instance.
                assertSame(proxy, instance);
                // Records the arguments under the method name so that the loop below can check
                // they were passed through unchanged.
                seen.put(method.getName(), arguments);
                return ANSWERS.get(method.getReturnType());
            });
            List<Method> methods = intercepted(proxyClass);
            assertEquals(proxyClass == PROXIES.get(0) ? 14 : 10, methods.size());
            for (Method method : methods) {
                assertEquals(ANSWERS.get(method.getReturnType()), call(proxy, method), method.getName());
                assertArrayEquals(arguments(method), seen.get(method.getName()), method.getName());
            }
        }
    }

    @Test
    void withoutInterceptorCallsAnswerStubValues() throws Throwable {
        for (Class<?> proxyClass : PROXIES) {
            Object proxy = proxyClass.getConstructor().newInstance();
            for (Method method : intercepted(proxyClass)) {
                if (!method.getName().equals("getHibernateLazyInitializer")) {
                    // With no interceptor set, each method must return its type's default value: 0
                    // for int, false for boolean, and null otherwise. getHibernateLazyInitializer
                    // is not checked here.
                    Object stub = method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
                    assertEquals(stub, call(proxy, method), method.getName());
                }
            }
        }
    }

    @Test
    void whatTheInterceptorThrowsReachesTheCaller() throws Throwable {
        IOException thrown = new IOException("from interceptor");
        for (Class<?> proxyClass : PROXIES) {
            ProxyConfiguration proxy = (ProxyConfiguration) proxyClass.getConstructor().newInstance();
            proxy.$$_hibernate_set_interceptor((instance, method, arguments) -> {
                throw thrown;
            });
            for (Method method : intercepted(proxyClass)) {
                try {
                    call(proxy, method);
                    // AssertionError is not an IOException, so a method that returns normally
                    // makes this error escape the catch and fail the test.
                    throw new AssertionError(method.getName() + " returned");
                }
                catch (IOException e) {
                    // The same instance must arrive, which shows the checked exception was neither
                    // wrapped nor replaced on its way out.
                    assertSame(thrown, e);
                }
            }
        }
    }
}
