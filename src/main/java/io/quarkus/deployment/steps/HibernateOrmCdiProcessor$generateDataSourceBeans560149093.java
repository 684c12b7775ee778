/*
 * At startup, builds the table of pre-generated Hibernate proxy classes for the application's
 * persistence entities and two Panache base classes. It then uses that table to create a
 * session-factory supplier and a session supplier for the name "<default>". The table is stored
 * under proxykey76 before the recorder is created, and the two suppliers are stored under
 * proxykey77 and proxykey79. Each of the six entries maps an entity class name to a holder that
 * names its proxy class and the one interface the proxy implements.
 */
package io.quarkus.deployment.steps;

import io.quarkus.hibernate.orm.runtime.HibernateOrmRecorder;
import io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies;
import io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies.ProxyClassDetailsHolder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class HibernateOrmCdiProcessor$generateDataSourceBeans560149093 implements StartupTask {

  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("HibernateOrmCdiProcessor.generateDataSourceBeans");
  	deploy_0(context,$quarkus$createArray());
  }
  public void deploy_0(StartupContext context, Object [] params) {
  	// arg1 is assigned inside the block below, so the temporaries used to build the proxy table
  	// stay scoped there while the finished table is used afterwards.
  	Object arg1;
  	{
  		PreGeneratedProxies proxies = new PreGeneratedProxies();
  		Map proxyMap = new HashMap();
  		ProxyClassDetailsHolder distanceEntityHolder = new ProxyClassDetailsHolder();
  		// A TreeSet keeps interface names sorted, which gives each holder's interface set a stable
  		// order; here it holds one name.
  		Set distanceEntityInterfaces = new TreeSet();
  		distanceEntityInterfaces.add("org.hibernate.proxy.HibernateProxy");
  		distanceEntityHolder.setProxyInterfaces(distanceEntityInterfaces);
  		distanceEntityHolder.setClassName("org.optaweb.vehiclerouting.plugin.persistence.DistanceEntity$HibernateProxy$V3HOdK60");
  		// The map is keyed by the entity's class name, while the holder carries the proxy class
  		// name, which is that name followed by a $HibernateProxy$ suffix and a fixed token.
  		proxyMap.put("org.optaweb.vehiclerouting.plugin.persistence.DistanceEntity", distanceEntityHolder);
  		ProxyClassDetailsHolder locationEntityHolder = new ProxyClassDetailsHolder();
  		Set locationEntityInterfaces = new TreeSet();
  		locationEntityInterfaces.add("org.hibernate.proxy.HibernateProxy");
  		locationEntityHolder.setProxyInterfaces(locationEntityInterfaces);
  		locationEntityHolder.setClassName("org.optaweb.vehiclerouting.plugin.persistence.LocationEntity$HibernateProxy$vG1GxKlg");
  		proxyMap.put("org.optaweb.vehiclerouting.plugin.persistence.LocationEntity", locationEntityHolder);
  		ProxyClassDetailsHolder vehicleEntityHolder = new ProxyClassDetailsHolder();
  		Set vehicleEntityInterfaces = new TreeSet();
  		vehicleEntityInterfaces.add("org.hibernate.proxy.HibernateProxy");
  		vehicleEntityHolder.setProxyInterfaces(vehicleEntityInterfaces);
  		vehicleEntityHolder.setClassName("org.optaweb.vehiclerouting.plugin.persistence.VehicleEntity$HibernateProxy$CTjB4TWk");
  		proxyMap.put("org.optaweb.vehiclerouting.plugin.persistence.VehicleEntity", vehicleEntityHolder);
  		ProxyClassDetailsHolder distanceKeyHolder = new ProxyClassDetailsHolder();
  		Set distanceKeyInterfaces = new TreeSet();
  		distanceKeyInterfaces.add("org.hibernate.proxy.HibernateProxy");
  		distanceKeyHolder.setProxyInterfaces(distanceKeyInterfaces);
  		distanceKeyHolder.setClassName("org.optaweb.vehiclerouting.plugin.persistence.DistanceKey$HibernateProxy$dncdbASu");
  		proxyMap.put("org.optaweb.vehiclerouting.plugin.persistence.DistanceKey", distanceKeyHolder);
  		ProxyClassDetailsHolder panacheEntityBaseHolder = new ProxyClassDetailsHolder();
  		Set panacheEntityBaseInterfaces = new TreeSet();
  		panacheEntityBaseInterfaces.add("org.hibernate.proxy.HibernateProxy");
  		panacheEntityBaseHolder.setProxyInterfaces(panacheEntityBaseInterfaces);
  		panacheEntityBaseHolder.setClassName("io.quarkus.hibernate.orm.panache.PanacheEntityBase$HibernateProxy$7xDoQT7S");
  		proxyMap.put("io.quarkus.hibernate.orm.panache.PanacheEntityBase", panacheEntityBaseHolder);
  		ProxyClassDetailsHolder panacheEntityHolder = new ProxyClassDetailsHolder();
  		Set panacheEntityInterfaces = new TreeSet();
  		panacheEntityInterfaces.add("org.hibernate.proxy.HibernateProxy");
  		panacheEntityHolder.setProxyInterfaces(panacheEntityInterfaces);
  		panacheEntityHolder.setClassName("io.quarkus.hibernate.orm.panache.PanacheEntity$HibernateProxy$btldD9ex");
  		proxyMap.put("io.quarkus.hibernate.orm.panache.PanacheEntity", panacheEntityHolder);
  		// That makes six entries in all: four from the application's persistence package and two
  		// Panache base classes. A repeated key here would replace the earlier holder.
  		proxies.setProxies(proxyMap);
  		arg1 = proxies;
  	}
  	// The metadata and persistence provider tasks build their recorders on the same proxies.
  	context.putValue("proxykey76", arg1);
  	// The recorder receives the same PreGeneratedProxies instance that was just stored under
  	// proxykey76, so the stored value and the recorder refer to one object.
  	io.quarkus.hibernate.orm.runtime.HibernateOrmRecorder $module = new HibernateOrmRecorder(
  			(io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies) arg1
  			);
  	java.util.function.Supplier $result = $module.sessionFactorySupplier("<default>");
  	context.putValue("proxykey77", $result);
  	// Both suppliers come from the same recorder and the same "<default>" name, so the session
  	// supplier and the session-factory supplier belong to the same data source.
  	java.util.function.Supplier $result2 = $module.sessionSupplier("<default>");
  	context.putValue("proxykey79", $result2);
  }
  public Object[] $quarkus$createArray() {
  	Object[] objs = new Object[0];
  	return objs;
  }
}
