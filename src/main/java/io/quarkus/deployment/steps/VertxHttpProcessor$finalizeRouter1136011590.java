/*
 * Completes the Vert.x HTTP router during startup by collecting objects that earlier steps left in
 * the startup context and handing them, with fixed settings, to VertxHttpRecorder.finalizeRouter.
 * It first creates a graceful-shutdown filter and publishes it under proxykey121. It then wraps
 * the handler stored under proxykey119 in a HandlerConsumer and builds two prioritised filters.
 * The router and Mutiny router it reads under proxykey60 and proxykey61 are the ones
 * VertxHttpProcessor.preinitializeRouter stores, so that step has to run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HandlerConsumer;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    public VertxHttpProcessor$finalizeRouter1136011590() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        HttpConfiguration runtimeValueTarget = httpConfiguration;
        RuntimeValue runtimeValue = new RuntimeValue(runtimeValueTarget);
        VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, runtimeValue);
        GracefulShutdownFilter shutdownFilter;
        shutdownFilter = recorder.createGracefulShutdownHandler();
        // The filter is published before the context is read further down, so the entry exists
        // when it is fetched back for finalizeRouter.
        context.putValue("proxykey121", shutdownFilter);
        HandlerConsumer handlerConsumer = new HandlerConsumer();
        Handler consumerHandler;
        consumerHandler = (Handler) context.getValue("proxykey119");
        handlerConsumer.setHandler(consumerHandler);
        // The capacity of 2 matches the two filters added below, and the list goes to
        // finalizeRouter as built.
        ArrayList filters = new ArrayList(2);
        SimpleFilter firstFilter = new SimpleFilter();
        boolean firstFailureHandler;
        firstFailureHandler = false;
        firstFilter.setFailureHandler(firstFailureHandler);
        Handler firstHandler;
        firstHandler = (Handler) context.getValue("proxykey18");
        firstFilter.setHandler(firstHandler);
        int firstPriority;
        // The priorities 199 here and 300 for the second filter set the relative order of the two
        // filters. Both filters are marked as non-failure handlers.
        firstPriority = 199;
        firstFilter.setPriority(firstPriority);
        filters.add(firstFilter);
        SimpleFilter secondFilter = new SimpleFilter();
        boolean secondFailureHandler;
        secondFailureHandler = false;
        secondFilter.setFailureHandler(secondFailureHandler);
        Handler secondHandler;
        secondHandler = (Handler) context.getValue("proxykey35");
        secondFilter.setHandler(secondHandler);
        int secondPriority;
        secondPriority = 300;
        secondFilter.setPriority(secondPriority);
        filters.add(secondFilter);
        LiveReloadConfig liveReloadConfig = Config.LiveReloadConfig_2;
        Optional optional = Optional.empty();
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        BeanContainer beanContainer;
        beanContainer = (BeanContainer) context.getValue("proxykey104");
        Supplier vertxSupplier;
        vertxSupplier = (Supplier) context.getValue("proxykey51");
        RuntimeValue router;
        router = (RuntimeValue) context.getValue("proxykey60");
        RuntimeValue mutinyRouter;
        mutinyRouter = (RuntimeValue) context.getValue("proxykey61");
        LaunchMode launchMode;
        // valueOf resolves the NORMAL constant by name, and the same literal appears in the other
        // steps that take a LaunchMode.
        launchMode = LaunchMode.valueOf("NORMAL");
        GracefulShutdownFilter gracefulShutdownFilter;
        // This is the entry stored under proxykey121 a few lines above, read back from the context
        // rather than taken from the local variable.
        gracefulShutdownFilter = (GracefulShutdownFilter) context.getValue("proxykey121");
        Executor executor;
        executor = (Executor) context.getValue("proxykey47");
        // The paths "/" and "/q/", the empty Optional, the null arguments and the boolean flags
        // are all fixed here, so changing any of them means editing this call.
        recorder.finalizeRouter(beanContainer, handlerConsumer, filters, vertxSupplier, liveReloadConfig, optional, router, mutinyRouter, null, "/", "/q/", launchMode, false, null, gracefulShutdownFilter, shutdownConfig, executor);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
