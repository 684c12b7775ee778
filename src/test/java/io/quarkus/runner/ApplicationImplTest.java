/*
 * Starts the application once for the whole class by loading Application.APP_CLASS_NAME
 * reflectively and calling start, and stops it after all tests. The tests then check the state
 * that startup produced. Values stored under the listed keys in ApplicationImpl.STARTUP_CONTEXT
 * must be present. The HTTP server must answer 404 on unrouted paths. The DataSource and Hibernate
 * sessions that the suppliers yield must work against the same H2 in-memory database.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import io.quarkus.arc.Arc;
import io.quarkus.runtime.Application;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.function.Supplier;

import javax.sql.DataSource;
import javax.transaction.TransactionManager;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the program as Quarkus.run does, through Application, and uses what its tasks set up.
 */
class ApplicationImplTest {

    static Application application;

    @BeforeAll
    static void start() throws Exception {
        // Must be set before start reads the configuration, and must match the port in the request
        // URLs below.
        System.setProperty("quarkus.http.port", "18080");
        application = (Application) Class.forName(Application.APP_CLASS_NAME).getConstructor().newInstance();
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    static Object value(String key) {
        // Reads from a static context that is filled during start, so it is only meaningful after
        // the start method above has run.
        return ApplicationImpl.STARTUP_CONTEXT.getValue(key);
    }

    @Test
    void everyTaskRuns() {
        for (String key : new String[] { "proxykey21", "proxykey58", "proxykey60", "proxykey61", "proxykey63", "proxykey76",
                "proxykey77", "proxykey79", "proxykey95", "proxykey102", "proxykey104", "proxykey121" }) {
            // Each key must hold a non-null value after startup.
            assertNotNull(value(key), key);
        }
    }

    @Test
    void defaultRouteAnswersEveryPath() throws Exception {
        HttpClient client = HttpClient.newHttpClient();
        HttpResponse<String> get = client.send(HttpRequest.newBuilder(URI.create("http://localhost:18080/any/path")).build(),
                HttpResponse.BodyHandlers.ofString());
        // Neither a GET nor a POST to a path without a route gets anything but 404.
        assertEquals(404, get.statusCode());
        HttpResponse<String> post = client.send(HttpRequest.newBuilder(URI.create("http://localhost:18080/other"))
                .POST(HttpRequest.BodyPublishers.ofString("body")).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(404, post.statusCode());
    }

    @Test
    void datasourceKeepsRowsAcrossConnections() throws Exception {
        // The stored value is a Supplier, and its result must be the same DataSource instance that
        // the Arc container hands out.
        DataSource dataSource = (DataSource) ((Supplier<?>) value("proxykey63")).get();
        assertSame(dataSource, Arc.container().instance(DataSource.class).get());
        try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
            // The table is created, filled and counted on three separate connections, so the count
            // of 1 holds only if data survives between connections to this in-memory URL.
            statement.execute("create table item (name varchar(20))");
        }
        try (Connection connection = dataSource.getConnection();
                PreparedStatement insert = connection.prepareStatement("insert into item values (?)")) {
            assertEquals("jdbc:h2:mem:default", connection.getMetaData().getURL());
            insert.setString(1, "first");
            insert.executeUpdate();
        }
        try (Connection connection = dataSource.getConnection();
                PreparedStatement select = connection.prepareStatement("select count(*) from item where name = ?")) {
            select.setString(1, "first");
            ResultSet result = select.executeQuery();
            // The cursor has to be moved onto the single count row before getInt can read it.
            result.next();
            assertEquals(1, result.getInt(1));
        }
    }

    @Test
    void sessionsRunOnTheDatasource() throws Exception {
        SessionFactory sessionFactory = (SessionFactory) ((Supplier<?>) value("proxykey77")).get();
        try (Session opened = sessionFactory.openSession()) {
            // The session factory's connection must point at the same database URL as the
            // DataSource.
            assertEquals("jdbc:h2:mem:default", opened.doReturningWork(c -> c.getMetaData().getURL()));
        }
        Session session = (Session) ((Supplier<?>) value("proxykey79")).get();
        // The query runs inside an activated request context, and that context is terminated in
        // finally even if the query fails.
        Arc.container().requestContext().activate();
        try {
            assertEquals(1, ((Number) session.createNativeQuery("select 1").getSingleResult()).intValue());
        }
        finally {
            Arc.container().requestContext().terminate();
        }
        TransactionManager transactions = Arc.container().instance(TransactionManager.class).get();
        // Table creation and the insert are committed in one transaction, and the count is read in
        // a second, so the expected 1 comes from committed data.
        transactions.begin();
        session.createNativeQuery("create table entry (name varchar(20))").executeUpdate();
        session.createNativeQuery("insert into entry values (?1)").setParameter(1, "kept").executeUpdate();
        transactions.commit();
        transactions.begin();
        Object count = session.createNativeQuery("select count(*) from entry where name = ?1").setParameter(1, "kept")
                .getSingleResult();
        transactions.commit();
        assertEquals(1, ((Number) count).intValue());
    }
}
