/*
 * Starts RESTEasy with the runtime HTTP configuration, then builds the Vert.x request handler from
 * the Vert.x supplier under "proxykey51" and the worker executor under "proxykey47". Both keys are
 * put by earlier doStart tasks, so this task must follow them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.vertx.core.Handler;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

/**
 * Publishes RESTEasy's request handler under "proxykey119", for the default route.
 */
public class ResteasyStandaloneBuildStep$boot1152971327 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        ShutdownContext shutdownContext;
        // The shutdown context is stored under its class name, and the recorder registers its
        // shutdown work on it.
        shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        RuntimeValue runtimeValue = new RuntimeValue(Config.HttpConfiguration_2);
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(runtimeValue);
        recorder.start(shutdownContext, false);
        Supplier vertxSupplier;
        // Put by the Vert.x core build task, which doStart runs before this one.
        vertxSupplier = (Supplier) context.getValue("proxykey51");
        Executor executor;
        // The worker pool put by the thread-pool task; handlers can run requests on it.
        executor = (Executor) context.getValue("proxykey47");
        Handler requestHandler;
        requestHandler = recorder.vertxRequestHandler(vertxSupplier, executor, Config.ResteasyVertxConfig);
        // Later router tasks read the handler under this key.
        context.putValue("proxykey119", requestHandler);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
