/*
 * Holds the config roots that the startup tasks read, each filled when Config first initializes,
 * in declaration order. Most roots are filled by ConfigInstantiator from the registered config, so
 * that config must be registered before Config is first touched. The datasource and Hibernate ORM
 * roots are created bare, and the static block fills their default groups under the root prefix
 * and sets their named maps to empty. The group helper reaches ConfigInstantiator's private
 * four-argument handleObject by reflection and fills the given object in place.
 */
package io.quarkus.runtime.generated;

import io.quarkus.agroal.runtime.DataSourcesJdbcBuildTimeConfig;
import io.quarkus.agroal.runtime.DataSourcesJdbcRuntimeConfig;
import io.quarkus.datasource.runtime.DataSourceBuildTimeConfig;
import io.quarkus.datasource.runtime.DataSourceRuntimeConfig;
import io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig;
import io.quarkus.datasource.runtime.DataSourcesRuntimeConfig;
import io.quarkus.hibernate.orm.runtime.HibernateOrmRuntimeConfig;
import io.quarkus.hibernate.orm.runtime.HibernateOrmRuntimeConfigPersistenceUnit;
import io.quarkus.narayana.jta.runtime.TransactionManagerConfiguration;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * The config roots that the startup tasks read, filled on first use from the registered config
 * (application.properties, system properties, environment) with their declared defaults.
 */
public class Config {

    /**
     * Each handleObject call reads from the registered config when the class initializes; if no
     * config is registered yet, these values come out wrong or the call fails.
     */
    public static final HttpBuildTimeConfig HttpBuildTimeConfig = ConfigInstantiator.handleObject(HttpBuildTimeConfig::new);
    public static final HttpConfiguration HttpConfiguration_2 = ConfigInstantiator.handleObject(HttpConfiguration::new);
    public static final LiveReloadConfig LiveReloadConfig_2 = ConfigInstantiator.handleObject(LiveReloadConfig::new);
    public static final ShutdownConfig ShutdownConfig = ConfigInstantiator.handleObject(ShutdownConfig::new);
    public static final VertxConfiguration VertxConfiguration = ConfigInstantiator.handleObject(VertxConfiguration::new);
    public static final ThreadPoolConfig ThreadPoolConfig = ConfigInstantiator.handleObject(ThreadPoolConfig::new);
    public static final ResteasyVertxConfig ResteasyVertxConfig = ConfigInstantiator.handleObject(ResteasyVertxConfig::new);
    public static final TransactionManagerConfiguration TransactionManagerConfiguration = ConfigInstantiator.handleObject(TransactionManagerConfiguration::new);
    public static final DataSourcesJdbcBuildTimeConfig DataSourcesJdbcBuildTimeConfig = ConfigInstantiator.handleObject(DataSourcesJdbcBuildTimeConfig::new);
    public static final DataSourcesJdbcRuntimeConfig DataSourcesJdbcRuntimeConfig = ConfigInstantiator.handleObject(DataSourcesJdbcRuntimeConfig::new);
    /**
     * These three start empty; the static block below fills them, after all field initializers
     * have run in source order.
     */
    public static final DataSourcesBuildTimeConfig DataSourcesBuildTimeConfig = new DataSourcesBuildTimeConfig();
    public static final DataSourcesRuntimeConfig DataSourcesRuntimeConfig = new DataSourcesRuntimeConfig();
    public static final HibernateOrmRuntimeConfig HibernateOrmRuntimeConfig = new HibernateOrmRuntimeConfig();

    static {
        // These roots keep their default unit's items at the root's own prefix (ConfigItem.PARENT),
        // which ConfigInstantiator does not follow: their groups are filled under that prefix.
        DataSourcesBuildTimeConfig.defaultDataSource = group("quarkus.datasource", new DataSourceBuildTimeConfig());
        // An empty named map means only the default datasource exists; other datasource names in
        // the config are not read.
        DataSourcesBuildTimeConfig.namedDataSources = Map.of();
        DataSourcesRuntimeConfig.defaultDataSource = group("quarkus.datasource", new DataSourceRuntimeConfig());
        DataSourcesRuntimeConfig.namedDataSources = Map.of();
        HibernateOrmRuntimeConfig.defaultPersistenceUnit = group("quarkus.hibernate-orm", new HibernateOrmRuntimeConfigPersistenceUnit());
        // As with the datasources, only the default persistence unit is configured.
        HibernateOrmRuntimeConfig.persistenceUnits = Map.of();
    }

    /**
     * Fills the given group in place from every property name in the config under the prefix, and
     * returns the same object.
     */
    private static <T> T group(String prefix, T group) {
        try {
            // If this private signature is absent, getDeclaredMethod throws NoSuchMethodException,
            // which fails Config's static initialization.
            Method fill = ConfigInstantiator.class.getDeclaredMethod("handleObject", String.class, Object.class, SmallRyeConfig.class, List.class);
            fill.setAccessible(true);
            // The cast needs the registered config to be SmallRyeConfig; any other implementation
            // throws ClassCastException.
            SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
            List<String> names = new ArrayList<>();
            // Copies the property names as they stand when this group is filled.
            config.getPropertyNames().forEach(names::add);
            // The receiver is null because handleObject is static.
            fill.invoke(null, prefix, group, config, names);
            return group;
        }
        catch (ReflectiveOperationException e) {
            // Wraps any reflection failure, so it surfaces when Config initializes.
            throw new IllegalStateException(e);
        }
    }
}
