/*
 * Creates the Vert.x router and its Mutiny counterpart during startup and publishes both in the
 * startup context. The router is built from the Vert.x supplier stored under proxykey51 and goes
 * under proxykey60. The Mutiny router is built from that router and goes under proxykey61.
 * VertxHttpProcessor.finalizeRouter reads both keys, so this step has to run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    public VertxHttpProcessor$preinitializeRouter1141331088() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        HttpConfiguration runtimeValueTarget = httpConfiguration;
        RuntimeValue runtimeValue = new RuntimeValue(runtimeValueTarget);
        VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, runtimeValue);
        Supplier vertxSupplier;
        vertxSupplier = (Supplier) context.getValue("proxykey51");
        RuntimeValue router;
        router = recorder.initializeRouter(vertxSupplier);
        context.putValue("proxykey60", router);
        RuntimeValue storedRouter;
        // The router is fetched back from proxykey60 after being stored, so createMutinyRouter
        // wraps the same context entry that later steps read. The put therefore has to come before
        // this get.
        storedRouter = (RuntimeValue) context.getValue("proxykey60");
        RuntimeValue mutinyRouter;
        mutinyRouter = recorder.createMutinyRouter(storedRouter);
        context.putValue("proxykey61", mutinyRouter);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
