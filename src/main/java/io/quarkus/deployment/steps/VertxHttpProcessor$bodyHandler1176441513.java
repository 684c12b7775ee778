/*
 * Builds the HTTP request-body handler during startup and publishes it in the shared startup
 * context. deploy records the step name and then calls deploy_0. deploy_0 builds a
 * VertxHttpRecorder from the build-time and runtime HTTP configuration, asks it for the handler,
 * and stores the result under proxykey58.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

public class VertxHttpProcessor$bodyHandler1176441513 implements StartupTask {

    public VertxHttpProcessor$bodyHandler1176441513() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        HttpConfiguration runtimeValueTarget = httpConfiguration;
        RuntimeValue runtimeValue = new RuntimeValue(runtimeValueTarget);
        VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, runtimeValue);
        Handler bodyHandler;
        bodyHandler = recorder.createBodyHandler();
        // Readers must ask for this exact key string, because the key is the only link between
        // this step and any code that reads the handler.
        context.putValue("proxykey58", bodyHandler);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
