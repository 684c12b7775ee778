/*
 * At runtime init, registers the supplier under "proxykey63" for the synthetic bean id
 * "AgroalDataSource_<default>". The synthetic helper in the components provider reads its map by
 * that same id, so the two strings must match exactly.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the suppliers published at runtime init to the container's synthetic beans, by bean id.
 */
public class SyntheticBeansProcessor$initRuntime608727730 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        ArcRecorder recorder = new ArcRecorder();
        Map suppliers = new HashMap();
        // The supplier comes from an earlier doStart task; the bean cannot be created before this
        // line runs.
        suppliers.put("AgroalDataSource_<default>", context.getValue("proxykey63"));
        recorder.initRuntimeSupplierBeans(suppliers);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
