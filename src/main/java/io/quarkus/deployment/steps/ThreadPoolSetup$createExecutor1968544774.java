/*
 * Creates the worker thread pool from the thread-pool config, with Vert.x core's thread factory
 * and execution context handler, in NORMAL launch mode. The pool registers with the shutdown
 * context and is published under "proxykey47" for the Vert.x and RESTEasy tasks that follow it in
 * doStart.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import org.jboss.threads.ContextHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Creates the worker thread pool and publishes it under "proxykey47".
 */
public class ThreadPoolSetup$createExecutor1968544774 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        ShutdownContext shutdownContext;
        // The shutdown context under its class name lets the recorder shut the pool down when the
        // application stops.
        shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        LaunchMode launchMode;
        // The launch mode is fixed at NORMAL here; valueOf throws IllegalArgumentException for a
        // name that is not a constant.
        launchMode = LaunchMode.valueOf("NORMAL");
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        ThreadFactory threadFactory;
        // The Vert.x thread factory names and creates the pool's threads for this launch mode.
        threadFactory = vertxCoreRecorder.createThreadFactory(launchMode);
        ContextHandler contextHandler;
        contextHandler = vertxCoreRecorder.executionContextHandler();
        ExecutorRecorder recorder = new ExecutorRecorder(Config.ThreadPoolConfig);
        ExecutorService executor;
        executor = recorder.setupRunTime(shutdownContext, launchMode, threadFactory, contextHandler);
        // The Vert.x core build and RESTEasy boot tasks read the executor under this key, so this
        // task must run first.
        context.putValue("proxykey47", executor);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
