package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

public class ArcProcessor$generateResources844392269 implements StartupTask {

  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("ArcProcessor.generateResources");
  	try {
  		deploy_0(context,$quarkus$createArray());
  	} catch (Exception e) {
  		throw new IllegalStateException(e);
  	}
  }
  public void deploy_0(StartupContext context, Object [] params) throws Exception {
  	ArcRecorder $module = new ArcRecorder(
  			
  			
  			
  			
  			
  			
  			
  			);
  	Object arg1;
  	Object arg2;
  	// The shutdown context must already be in the startup context under its class name, or the
  	// cast receives null.
  	ShutdownContext arg1_ = (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
  	arg1 = arg1_;
  	// Reads a value that an earlier task stored under "proxykey27"; that task has to run before
  	// this one.
  	RuntimeValue proxy2 = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey27");
  	Object $result = $module.initContainer(
  			(io.quarkus.runtime.ShutdownContext) arg1,
  			(io.quarkus.runtime.RuntimeValue) proxy2);
  	// Stored before initBeanContainer runs because line 116 reads the container back from this
  	// key.
  	context.putValue("proxykey102", $result);
  	{
  		// Capacity 1 matches the single element added from "proxykey78".
  		ArrayList list = new ArrayList(1);
  		Object proxy5 = context.getValue("proxykey78");
  		list.add(proxy5);
  		arg2 = list;
  	}
  	// Needs "proxykey102" from above and "proxykey78" from an earlier task; the bean container
  	// ends up under "proxykey104".
  	context.putValue("proxykey104", 
  			$module.initBeanContainer(
  			(io.quarkus.arc.ArcContainer) context.getValue("proxykey102"),
  			(java.util.List) arg2
  			));
  }
  public Object[] $quarkus$createArray() {
  	Object[] objs = new Object[0];
  	return objs;
  }
}
