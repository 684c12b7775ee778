/*
 * At startup, asks the Agroal recorder for a supplier of the data source named "<default>", built
 * from the runtime data source configuration, and stores that supplier in the startup context
 * under proxykey63.
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class AgroalProcessor$generateDataSourceBeans109901991 implements StartupTask {

  public void deploy(StartupContext context) {
    // The step name is set before deploy_0 runs, so the context reports this step while the
    // recorder call is running.
    context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceBeans");
  	deploy_0(context,$quarkus$createArray());
  }
  public void deploy_0(StartupContext context, Object [] params) {
  	Supplier dataSourceSupplier = new AgroalRecorder().agroalDataSourceSupplier("<default>",
  			Config.DataSourcesRuntimeConfig
  			);
  	context.putValue("proxykey63", dataSourceSupplier);
  }
  public Object[] $quarkus$createArray() {
  	Object[] objs = new Object[0];
  	return objs;
  }
}
