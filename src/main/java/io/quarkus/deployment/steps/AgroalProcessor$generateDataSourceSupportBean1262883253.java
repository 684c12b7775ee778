/*
 * At startup, describes one default H2 data source using the org.h2.Driver class, wraps it in a
 * DataSourceSupport, and stores the recorder's supplier for it under proxykey21 in the startup
 * context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.agroal.runtime.DataSourceSupport.Entry;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class AgroalProcessor$generateDataSourceSupportBean1262883253 implements StartupTask {

  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceSupportBean");
  	deploy_0(context,$quarkus$createArray());
  }
  public void deploy_0(StartupContext context, Object [] params) {
  	AgroalRecorder recorder = new AgroalRecorder();
  	DataSourceSupport support = new DataSourceSupport();
  	// With disableSslSupport false, SSL support stays enabled, and mpMetricsPresent false marks
  	// MicroProfile metrics as absent.
  	support.disableSslSupport = false;
  	support.mpMetricsPresent = false;
  	Map entries = new HashMap();
  	Entry entry = new Entry();
  	entry.dataSourceName = "<default>";
  	entry.resolvedDbKind = "h2";
  	entry.resolvedDriverClass = "org.h2.Driver";
  	entry.isDefault = true;
  	// The map key equals dataSourceName, so lookups by "<default>" find this entry; a second put
  	// with the same key would replace it.
  	entries.put("<default>", entry);
  	support.entries = entries;
  	Supplier supportSupplier = recorder.dataSourceSupportSupplier(support);
  	context.putValue("proxykey21", supportSupplier);
  }
  public Object[] $quarkus$createArray() {
  	Object[] objs = new Object[0];
  	return objs;
  }
}
