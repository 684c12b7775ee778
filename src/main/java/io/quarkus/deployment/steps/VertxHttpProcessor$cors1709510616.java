/*
 * Builds the CORS handler from the runtime HTTP configuration and publishes it under "proxykey35"
 * for the router tasks that run after it in doStart.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;
import io.vertx.core.Handler;

/**
 * Publishes the CORS filter under "proxykey35"; it is null unless quarkus.http.cors is true.
 */
public class VertxHttpProcessor$cors1709510616 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        CORSRecorder recorder = new CORSRecorder(Config.HttpConfiguration_2);
        Handler corsHandler;
        corsHandler = recorder.corsHandler();
        // Stores the value even when it is null, so readers of this key must accept null.
        context.putValue("proxykey35", corsHandler);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
