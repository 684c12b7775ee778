/*
 * Builds the recorder from the proxies under "proxykey76" and has it set up the persistence
 * provider with the Hibernate ORM runtime config and an empty map. It runs in doStart after the
 * runtime supplier beans are registered.
 */
package io.quarkus.deployment.steps;

import io.quarkus.hibernate.orm.runtime.HibernateOrmRecorder;
import io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.HashMap;

/**
 * Sets up the persistence provider that builds the session factories from the runtime config.
 */
public class HibernateOrmProcessor$setupPersistenceProvider216045241 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HibernateOrmProcessor.setupPersistenceProvider");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        // Reads the same proxies key the static-init build task used, so that value must still be
        // in the shared context.
        HibernateOrmRecorder recorder = new HibernateOrmRecorder((PreGeneratedProxies) context.getValue("proxykey76"));
        recorder.setupPersistenceProvider(Config.HibernateOrmRuntimeConfig, new HashMap());
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
