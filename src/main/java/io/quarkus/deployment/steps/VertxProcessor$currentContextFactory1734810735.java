/*
 * Gets the Vert.x current-context factory from the recorder at static init and publishes it, still
 * wrapped in its RuntimeValue, under "proxykey27" for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

/**
 * Publishes the Vert.x current-context factory under "proxykey27", for the container.
 */
public class VertxProcessor$currentContextFactory1734810735 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.currentContextFactory");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        VertxRecorder recorder = new VertxRecorder();
        RuntimeValue contextFactory;
        // The RuntimeValue wrapper is stored as is; readers unwrap it.
        contextFactory = recorder.currentContextFactory();
        context.putValue("proxykey27", contextFactory);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
