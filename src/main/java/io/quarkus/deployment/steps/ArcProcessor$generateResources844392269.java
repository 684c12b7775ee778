/*
 * Starts the bean container at startup. It reads the shutdown context and a context-factory value
 * from the startup context, initializes an ArcContainer, and publishes it under proxykey102. It
 * then initializes the bean container with a one-element list taken from proxykey78 and publishes
 * the result under proxykey104. The values it reads are expected to have been stored by tasks that
 * ran earlier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class ArcProcessor$generateResources844392269 implements StartupTask {

  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("ArcProcessor.generateResources");
  	try {
  		deploy_0(context,$quarkus$createArray());
  	} catch (Exception e) {
  		// deploy declares no checked exceptions, so any exception thrown by deploy_0 is rethrown
  		// as an IllegalStateException that wraps the cause.
  		throw new IllegalStateException(e);
  	}
  }
  public void deploy_0(StartupContext context, Object [] params) throws Exception {
  	ArcRecorder recorder = new ArcRecorder();
  	Object arg2;
  	ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
  	RuntimeValue currentContextFactory = (RuntimeValue) context.getValue("proxykey27");
  	ArcContainer container = recorder.initContainer(shutdownContext, currentContextFactory);
  	// Stored before initBeanContainer runs because the call below reads the container back from this
  	// key.
  	context.putValue("proxykey102", container);
  	{
  		// The list is created with capacity 1 because it only ever holds the single value read
  		// from proxykey78.
  		ArrayList list = new ArrayList(1);
  		Object proxy5 = context.getValue("proxykey78");
  		list.add(proxy5);
  		arg2 = list;
  	}
  	context.putValue("proxykey104", 
  			recorder.initBeanContainer(
  			(ArcContainer) context.getValue("proxykey102"),
  			(List) arg2
  			));
  }
  public Object[] $quarkus$createArray() {
  	Object[] objs = new Object[0];
  	return objs;
  }
}
