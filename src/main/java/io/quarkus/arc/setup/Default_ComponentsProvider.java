/*
 * Builds the container's fixed bean list and qualifier names into one Components value, anew on
 * each getComponents call. Each Bean pairs an id, a scope, a creator and an optional destroyer:
 * the context of its scope calls create when it holds no instance and destroy when the instance
 * ends. Creators reach their dependencies through Arc.container() only when they run, so nothing
 * is resolved while the list is built. Synthetic entries need the SyntheticBeansProcessor tasks to
 * have filled the supplier map before their first use, and the Vert.x request bean is reached
 * through a proxy that looks up the current request's instance on each call.
 */
package io.quarkus.arc.setup;

import io.agroal.api.AgroalDataSource;
import io.agroal.api.AgroalPoolInterceptor;
import io.quarkus.agroal.runtime.AgroalConnectionConfigurer;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.agroal.runtime.DataSources;
import io.quarkus.agroal.runtime.JdbcDriver.JdbcDriverLiteral;
import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.hibernate.orm.runtime.JPAConfig;
import io.quarkus.hibernate.orm.runtime.RequestScopedSessionHolder;
import io.quarkus.hibernate.orm.runtime.TransactionSessions;
import io.quarkus.hibernate.orm.runtime.TransactionSessions_Bean;
import io.quarkus.jdbc.h2.runtime.H2AgroalConnectionConfigurer;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.vertx.ext.web.RoutingContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.inject.Singleton;
import javax.sql.DataSource;
import javax.transaction.TransactionManager;
import javax.transaction.TransactionSynchronizationRegistry;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

import com.arjuna.ats.internal.jta.transaction.arjunacore.TransactionSynchronizationRegistryImple;

/**
 * The container's components, as Quarkus's build writes them for the application: the qualifiers
 * that the container and these libraries use, and the beans that the startup tasks reach. The
 * synthetic beans take their instances from ArcRecorder's supplier map, under the ids that the
 * SyntheticBeansProcessor tasks publish them with.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * Names of the annotation types the container treats as qualifiers, passed as the last
     * argument to Components; Set.of throws on a duplicate name, so repeating one would fail class
     * initialization.
     */
    private static final Set<String> QUALIFIERS = Set.of("javax.enterprise.inject.Default", "javax.enterprise.inject.Any",
            "javax.inject.Named", "javax.enterprise.context.Initialized", "javax.enterprise.context.Destroyed",
            "javax.enterprise.context.BeforeDestroyed", "javax.enterprise.inject.Intercepted", "io.quarkus.agroal.DataSource",
            "io.quarkus.agroal.runtime.JdbcDriver", "io.quarkus.hibernate.orm.PersistenceUnit",
            "io.quarkus.hibernate.orm.PersistenceUnitExtension");

    @Override
    public Components getComponents() {
        // The DataSources creator looks up the transaction manager, the synchronization registry
        // and DataSourceSupport from the container when it runs, so those beans, which are in this
        // same list, must be resolvable by then.
        List<InjectableBean<?>> beans = List.of(
                new Bean<>("DataSources", Singleton.class, () -> new DataSources(Config.DataSourcesBuildTimeConfig,
                        Config.DataSourcesRuntimeConfig, Config.DataSourcesJdbcBuildTimeConfig, Config.DataSourcesJdbcRuntimeConfig,
                        Config.TransactionManagerConfiguration, Arc.container().instance(TransactionManager.class).get(), null,
                        Arc.container().instance(TransactionSynchronizationRegistry.class).get(),
                        Arc.container().instance(DataSourceSupport.class).get(),
                        Arc.container().select(AgroalPoolInterceptor.class, Any.Literal.INSTANCE)), DataSources::stop,
                        DataSources.class),
                synthetic("DataSourceSupport", DataSourceSupport.class),
                new Bean<AgroalConnectionConfigurer>("H2AgroalConnectionConfigurer", Singleton.class,
                        H2AgroalConnectionConfigurer::new, null, H2AgroalConnectionConfigurer.class, AgroalConnectionConfigurer.class) {
                    @Override
                    public Set<Annotation> getQualifiers() {
                        // Replaces the Default qualifier with JdbcDriver "h2", so this configurer
                        // is found only by lookups that ask for that driver name or for Any.
                        return Set.of(new JdbcDriverLiteral("h2"), Any.Literal.INSTANCE);
                    }
                },
                synthetic("AgroalDataSource_<default>", AgroalDataSource.class, DataSource.class),
                new Bean<>("TransactionManager", Singleton.class,
                        com.arjuna.ats.jta.TransactionManager::transactionManager, null, TransactionManager.class),
                new Bean<>("TransactionSynchronizationRegistry", Singleton.class,
                        TransactionSynchronizationRegistryImple::new, null, TransactionSynchronizationRegistry.class),
                new Bean<>("JPAConfig", Singleton.class, () -> new JPAConfig(Config.HibernateOrmRuntimeConfig), null,
                        JPAConfig.class),
                new Bean<>("TransactionSessions", ApplicationScoped.class, TransactionSessions_Bean::create, null,
                        TransactionSessions.class),
                new Bean<>("RequestScopedSessionHolder", RequestScoped.class, RequestScopedSessionHolder::new,
                        RequestScopedSessionHolder::destroy, RequestScopedSessionHolder.class),
                synthetic("SessionFactory_<default>", SessionFactory.class),
                synthetic("Session_<default>", Session.class),
                new Bean<CurrentVertxRequest>("CurrentVertxRequest", RequestScoped.class, CurrentVertxRequest::new, null,
                        CurrentVertxRequest.class) {
                    @Override
                    public CurrentVertxRequest get(CreationalContext<CurrentVertxRequest> context) {
                        // Returns a proxy rather than the context's instance, so a reference can
                        // be held outside a request; create still builds the real instance through
                        // CurrentVertxRequest::new when the request context asks for it.
                        return new CurrentVertxRequest_ClientProxy(this);
                    }
                });
        // Only the beans and the qualifier names are filled; every other collection passed here is
        // empty.
        return new Components(beans, List.of(), List.of(), Map.of(), List::of, Map.of(), QUALIFIERS);
    }

    private static Bean<Object> synthetic(String id, Class<?>... types) {
        // The supplier is looked up when the singleton is first created, not when this bean is
        // built. For example, "AgroalDataSource_<default>" is only put by the initRuntime task in
        // doStart, so that bean cannot be created before then.
        return new Bean<>(id, Singleton.class, () -> ArcRecorder.supplierMap.get(id).get(), null, types);
    }

    /**
     * A bean with the Default and Any qualifiers, whose instances live in the context of its scope.
     */
    static class Bean<T> implements InjectableBean<T> {

        private final String id;
        private final Class<? extends Annotation> scope;
        private final Supplier<T> creator;
        private final Consumer<T> destroyer;
        private final Class<?> beanClass;
        /**
         * Starts with Object so every bean also has Object as a type; a HashSet absorbs a repeat
         * if Object.class is also passed.
         */
        private final Set<Type> types = new HashSet<>(Set.of(Object.class));

        Bean(String id, Class<? extends Annotation> scope, Supplier<T> creator, Consumer<T> destroyer, Class<?>... types) {
            this.id = id;
            this.scope = scope;
            this.creator = creator;
            this.destroyer = destroyer;
            // The first listed type becomes the bean class, so at least one type is required; an
            // empty call throws ArrayIndexOutOfBoundsException. For example,
            // synthetic("AgroalDataSource_<default>", AgroalDataSource.class, DataSource.class)
            // gives bean class AgroalDataSource and types {Object, AgroalDataSource, DataSource}.
            this.beanClass = types[0];
            this.types.addAll(List.of(types));
        }

        @Override
        public String getIdentifier() {
            return id;
        }

        @Override
        public Set<Type> getTypes() {
            return types;
        }

        @Override
        public Class<?> getBeanClass() {
            return beanClass;
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return scope;
        }

        /**
         * Ignores the creational context; the creator alone decides the instance.
         */
        @Override
        public T create(CreationalContext<T> context) {
            return creator.get();
        }

        @Override
        public T get(CreationalContext<T> context) {
            // Resolves through the context of the bean's own scope, so a Singleton bean gets one
            // shared instance and a RequestScoped bean one instance per request.
            return Arc.container().getActiveContext(scope).get(this, context);
        }

        @Override
        public void destroy(T instance, CreationalContext<T> context) {
            // Most beans pass a null destroyer, and for them this step is skipped.
            if (destroyer != null) {
                destroyer.accept(instance);
            }
            // Releases the context even when there is no destroyer, after the destroyer has used
            // the instance.
            context.release();
        }
    }

    /**
     * Hands every call to the current request's instance, as Arc's client proxies do, so that one
     * reference taken outside a request serves every request.
     */
    static class CurrentVertxRequest_ClientProxy extends CurrentVertxRequest {

        /**
         * The real bean whose instance the request context holds; it is the key for each lookup.
         */
        private final Bean<CurrentVertxRequest> bean;

        CurrentVertxRequest_ClientProxy(Bean<CurrentVertxRequest> bean) {
            this.bean = bean;
        }

        private CurrentVertxRequest delegate() {
            // Looks up on every call, never caching, so each method reaches the instance of
            // whichever request is current when it runs.
            return Arc.container().requestContext().get(bean, new CreationalContextImpl<>(bean));
        }

        @Override
        public RoutingContext getCurrent() {
            return delegate().getCurrent();
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext current) {
            return delegate().setCurrent(current);
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
            return delegate().setCurrent(current, otherHttpContextObject);
        }

        @Override
        public Object getOtherHttpContextObject() {
            return delegate().getOtherHttpContextObject();
        }

        @Override
        public void setOtherHttpContextObject(Object otherHttpContextObject) {
            delegate().setOtherHttpContextObject(otherHttpContextObject);
        }
    }
}
