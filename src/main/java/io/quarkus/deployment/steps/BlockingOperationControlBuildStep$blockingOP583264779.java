/*
 * Registers Vert.x core's IO-thread detector with the blocking-operation control, so checks for
 * blocking calls can tell event-loop threads from others. It reads and publishes nothing in the
 * StartupContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import java.util.ArrayList;

/**
 * Tells blocking operations which threads are Vert.x IO threads.
 */
public class BlockingOperationControlBuildStep$blockingOP583264779 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] obj) {
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        // A list of exactly one detector; control takes a list so that other detectors could be
        // added to it.
        ArrayList detectors = new ArrayList(1);
        detectors.add(vertxCoreRecorder.detector());
        BlockingOperationRecorder recorder = new BlockingOperationRecorder();
        recorder.control(detectors);
    }

    public Object[] $quarkus$createArray() {
        Object[] obj = new Object[0];
        return obj;
    }
}
