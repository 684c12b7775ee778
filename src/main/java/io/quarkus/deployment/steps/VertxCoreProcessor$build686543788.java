/*
 * Configures Vert.x from the Vert.x config on the worker pool under "proxykey47" and publishes its
 * supplier under "proxykey51". Then it computes the event-loop thread count and publishes that
 * under "proxykey43". It must run after the thread-pool task and before the RESTEasy boot task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

/**
 * Configures Vert.x on the worker pool from "proxykey47"; publishes its supplier under "proxykey51"
 * and the number of IO threads under "proxykey43".
 */
public class VertxCoreProcessor$build686543788 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        ShutdownContext shutdownContext;
        shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        ExecutorService executor;
        // Put by the thread-pool task, which doStart runs just before this one.
        executor = (ExecutorService) context.getValue("proxykey47");
        Supplier vertxSupplier;
        // Passes an empty list of customizers and NORMAL mode; the result is a Supplier, so
        // callers get Vert.x through it.
        vertxSupplier = recorder.configureVertx(Config.VertxConfiguration, LaunchMode.valueOf("NORMAL"), shutdownContext, new ArrayList(), executor);
        context.putValue("proxykey51", vertxSupplier);
        Supplier ioThreads;
        // The count is also a Supplier, computed from the same Vert.x config.
        ioThreads = recorder.calculateEventLoopThreads(Config.VertxConfiguration);
        context.putValue("proxykey43", ioThreads);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
