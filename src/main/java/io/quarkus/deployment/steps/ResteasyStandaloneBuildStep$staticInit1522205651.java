/*
 * At static init, builds a recorder over the runtime HTTP configuration and starts RESTEasy on an
 * empty deployment at "/". It then publishes the recorder's default auth-failure handler under
 * "proxykey18", which tasks later in startup read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.vertx.core.Handler;
import org.jboss.resteasy.core.ResteasyDeploymentImpl;

/**
 * Starts RESTEasy on a deployment without resources at "/" and publishes its default auth-failure
 * handler under "proxykey18" for the filter at priority 199.
 */
public class ResteasyStandaloneBuildStep$staticInit1522205651 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        // Config.HttpConfiguration_2 is read here, so the config must already be registered;
        // ApplicationImpl's static block does that first.
        RuntimeValue runtimeValue = new RuntimeValue(Config.HttpConfiguration_2);
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(runtimeValue);
        // An empty ResteasyDeploymentImpl holds no resources, so RESTEasy starts with nothing
        // registered.
        recorder.staticInit(new ResteasyDeploymentImpl(), "/");
        Handler authFailureHandler;
        authFailureHandler = recorder.defaultAuthFailureHandler();
        context.putValue("proxykey18", authFailureHandler);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
