/*
 * Registers a single shutdown listener, the value under "proxykey121", with the shutdown recorder
 * built from the shutdown config.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.ArrayList;

/**
 * Registers the graceful-shutdown filter from "proxykey121" as a shutdown listener.
 */
public class ShutdownListenerBuildStep$setupShutdown625872565 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        ArrayList listeners = new ArrayList(1);
        // Whatever is under the key is added as is; a task earlier in doStart must put it.
        listeners.add(context.getValue("proxykey121"));
        ShutdownRecorder recorder = new ShutdownRecorder(Config.ShutdownConfig);
        // Passes a list of exactly one listener.
        recorder.setListeners(listeners);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
