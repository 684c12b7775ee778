/*
 * Configures and then starts Vert.x during startup. deploy_0 passes the Vert.x supplier stored
 * under proxykey51, two empty maps, the NORMAL launch mode and the shutdown context to
 * configureVertx. It then calls forceStart with the supplier read again from the same key and
 * stores the returned RuntimeValue under proxykey95.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    public VertxProcessor$build609260703() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        VertxRecorder recorder = new VertxRecorder();
        HashMap messageConsumerConfigurations = new HashMap();
        HashMap codecByClass = new HashMap();
        Supplier vertxSupplier;
        vertxSupplier = (Supplier) context.getValue("proxykey51");
        LaunchMode launchMode;
        launchMode = LaunchMode.valueOf("NORMAL");
        ShutdownContext shutdownContext;
        shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        // configureVertx is called before forceStart, and that order is kept here. Both maps are
        // passed exactly as created, still empty.
        recorder.configureVertx(vertxSupplier, messageConsumerConfigurations, launchMode, shutdownContext, codecByClass);
        Supplier startSupplier;
        startSupplier = (Supplier) context.getValue("proxykey51");
        RuntimeValue started;
        started = recorder.forceStart(startSupplier);
        context.putValue("proxykey95", started);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
