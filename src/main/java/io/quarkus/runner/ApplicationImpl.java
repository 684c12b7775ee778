/*
 * Registers the config, then runs the static-init tasks on one shared StartupContext when the
 * class initializes, and the runtime-init tasks when doStart runs. Tasks pass values to each other
 * only through keys in that context, so a task that reads a key must come after the one that puts
 * it. doStop closes the same context.
 */
package io.quarkus.runner;

import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.configuration.ConfigUtils;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * The application that Quarkus.run loads by name: the static-init tasks run in the static
 * initializer and the runtime-init tasks in doStart, each after the tasks whose keys it reads, all
 * on one StartupContext.
 */
public class ApplicationImpl extends Application {

    /**
     * Shared by every task of both phases; static init creates it once per class loader.
     */
    static final StartupContext STARTUP_CONTEXT;

    static {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        // Registers the config for the context class loader before any task runs, since the Config
        // fields read it on first use.
        ConfigProviderResolver.instance().registerConfig(ConfigUtils.configBuilder(true, LaunchMode.NORMAL).build(), classLoader);
        STARTUP_CONTEXT = new StartupContext();
        new AgroalProcessor$generateDataSourceSupportBean1262883253().deploy(STARTUP_CONTEXT);
        new HibernateOrmCdiProcessor$generateDataSourceBeans560149093().deploy(STARTUP_CONTEXT);
        new ResteasyStandaloneBuildStep$staticInit1522205651().deploy(STARTUP_CONTEXT);
        new VertxProcessor$currentContextFactory1734810735().deploy(STARTUP_CONTEXT);
        new HibernateOrmProcessor$build1341156762().deploy(STARTUP_CONTEXT);
        // Runs after the Hibernate ORM build task, once the static tasks before it have put the
        // keys it reads.
        new SyntheticBeansProcessor$initStatic700418616().deploy(STARTUP_CONTEXT);
        new ArcProcessor$generateResources844392269().deploy(STARTUP_CONTEXT);
    }

    public ApplicationImpl() {
        // Passes false to the Application constructor.
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        // Arguments are stored before any runtime task runs, so tasks can read them.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // The order of these three makes the executor (proxykey47) available to Vert.x core, and
        // the Vert.x supplier (proxykey51) available to the RESTEasy boot task later.
        new ThreadPoolSetup$createExecutor1968544774().deploy(STARTUP_CONTEXT);
        new VertxCoreProcessor$build686543788().deploy(STARTUP_CONTEXT);
        new BlockingOperationControlBuildStep$blockingOP583264779().deploy(STARTUP_CONTEXT);
        new VertxProcessor$build609260703().deploy(STARTUP_CONTEXT);
        new AgroalProcessor$generateDataSourceBeans109901991().deploy(STARTUP_CONTEXT);
        // Comes after the datasource task so that the supplier under "proxykey63" has been put.
        new SyntheticBeansProcessor$initRuntime608727730().deploy(STARTUP_CONTEXT);
        new HibernateOrmProcessor$setupPersistenceProvider216045241().deploy(STARTUP_CONTEXT);
        new VertxHttpProcessor$preinitializeRouter1141331088().deploy(STARTUP_CONTEXT);
        new VertxHttpProcessor$bodyHandler1176441513().deploy(STARTUP_CONTEXT);
        new VertxHttpProcessor$cors1709510616().deploy(STARTUP_CONTEXT);
        // Runs after the CORS task and before the router is finalized, so its handler under
        // "proxykey119" is in place for that step.
        new ResteasyStandaloneBuildStep$boot1152971327().deploy(STARTUP_CONTEXT);
        new VertxHttpProcessor$finalizeRouter1136011590().deploy(STARTUP_CONTEXT);
        new ShutdownListenerBuildStep$setupShutdown625872565().deploy(STARTUP_CONTEXT);
        new VertxHttpProcessor$openSocket1866188241().deploy(STARTUP_CONTEXT);
    }

    @Override
    protected void doStop() {
        // Application.stop has run the graceful shutdown already; this runs the shutdown tasks.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // The fixed name this application reports.
        return "quarkus-app";
    }

    public static void main(String[] args) {
        // Quarkus.run starts and stops this application; the class's static block has run once the
        // class is initialized.
        Quarkus.run(args);
    }
}
