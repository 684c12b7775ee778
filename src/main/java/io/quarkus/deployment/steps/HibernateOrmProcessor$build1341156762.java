/*
 * At static init, turns one persistence-unit description and an empty scanner into a
 * BeanContainerListener through the recorder. The recorder needs the pre-generated proxies under
 * "proxykey76", so the task that puts that key must run first; the listener goes under
 * "proxykey78" for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainerListener;
import io.quarkus.hibernate.orm.runtime.FastBootHibernatePersistenceProvider;
import io.quarkus.hibernate.orm.runtime.HibernateOrmRecorder;
import io.quarkus.hibernate.orm.runtime.boot.QuarkusPersistenceUnitDefinition;
import io.quarkus.hibernate.orm.runtime.boot.RuntimePersistenceUnitDescriptor;
import io.quarkus.hibernate.orm.runtime.boot.scan.QuarkusScanner;
import io.quarkus.hibernate.orm.runtime.migration.MultiTenancyStrategy;
import io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import javax.persistence.SharedCacheMode;
import javax.persistence.ValidationMode;
import javax.persistence.spi.PersistenceUnitTransactionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Properties;

/**
 * Describes the "<default>" persistence unit on the default datasource, with the H2 dialect and no
 * managed classes, and publishes the listener that builds its metadata under "proxykey78".
 */
public class HibernateOrmProcessor$build1341156762 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HibernateOrmProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        // Reads the proxies from the shared context; a task before this one in the static block
        // must have put that key.
        HibernateOrmRecorder recorder = new HibernateOrmRecorder((PreGeneratedProxies) context.getValue("proxykey76"));
        Properties properties = new Properties();
        properties.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
        // Names the unit and its provider "<default>", uses the fast-boot provider class, JTA
        // transactions, no validation and an unspecified shared cache, with an empty list of
        // managed classes.
        RuntimePersistenceUnitDescriptor descriptor = new RuntimePersistenceUnitDescriptor("<default>", "<default>",
                FastBootHibernatePersistenceProvider.class.getName(), false, PersistenceUnitTransactionType.JTA,
                ValidationMode.NONE, SharedCacheMode.UNSPECIFIED, new ArrayList(), properties);
        // Ties the unit to the datasource named "<default>" with no multi-tenancy; the empty lists
        // and map leave the unit with no extra entries.
        QuarkusPersistenceUnitDefinition unit = new QuarkusPersistenceUnitDefinition(descriptor, Optional.of("<default>"),
                MultiTenancyStrategy.NONE, new ArrayList(), new HashMap(), false, false, new ArrayList());
        List units = new ArrayList(1);
        units.add(unit);
        // With empty package and class descriptors, the scanner finds no entities, so the metadata
        // holds none.
        QuarkusScanner scanner = new QuarkusScanner();
        scanner.setPackageDescriptors(new HashSet());
        scanner.setClassDescriptors(new HashSet());
        BeanContainerListener listener;
        listener = recorder.initMetadata(units, scanner, new ArrayList());
        // Later tasks read the listener under this key, so it must match their lookup exactly.
        context.putValue("proxykey78", listener);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
