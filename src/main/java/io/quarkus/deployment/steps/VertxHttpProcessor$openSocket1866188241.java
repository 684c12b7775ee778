/*
 * Starts the HTTP server during startup. deploy_0 builds a VertxHttpRecorder from the HTTP
 * configuration and reads three values from the startup context: the Vert.x supplier under
 * proxykey51, the shutdown context, and the supplier under proxykey43. It then calls startServer
 * with the NORMAL launch mode, fixed boolean flags and an empty list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    public VertxHttpProcessor$openSocket1866188241() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        try {
            // deploy_0 declares IOException, so it is rewrapped here as UncheckedIOException with
            // the original kept as its cause. As a result deploy itself propagates only unchecked
            // exceptions.
            deploy_0(context, $quarkus$createArray());
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void deploy_0(StartupContext context, Object[] obj) throws IOException {
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        HttpConfiguration runtimeValueTarget = httpConfiguration;
        RuntimeValue runtimeValue = new RuntimeValue(runtimeValueTarget);
        VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, runtimeValue);
        // The list starts empty, and this method passes it to startServer without adding anything
        // to it.
        ArrayList list = new ArrayList();
        Supplier vertxSupplier;
        vertxSupplier = (Supplier) context.getValue("proxykey51");
        ShutdownContext shutdownContext;
        // Unlike the numbered proxy keys, the shutdown context is stored under its fully qualified
        // class name.
        shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        LaunchMode launchMode;
        launchMode = LaunchMode.valueOf("NORMAL");
        Supplier supplier;
        supplier = (Supplier) context.getValue("proxykey43");
        recorder.startServer(vertxSupplier, shutdownContext, launchMode, false, true, supplier, list, false);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
