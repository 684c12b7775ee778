/*
 * Starts the application on port 18081 with system properties that allow CORS for a single origin,
 * leave the JDBC URL empty and set a shutdown timeout. The tests check CORS preflight answers and
 * the error raised when a connection is requested. Stopping first runs the shutdown step and
 * checks that requests are then refused with 503, before calling Application.stop.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.quarkus.arc.Arc;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpHeaders;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the program with CORS turned on, a shutdown timeout and no JDBC URL.
 */
class StartupConfigTest {

    static Application application;

    @BeforeAll
    static void start() throws Exception {
        // System properties are set before start so that startup reads them. They stay set for the
        // rest of the JVM.
        System.setProperty("quarkus.http.port", "18081");
        System.setProperty("quarkus.http.cors", "true");
        System.setProperty("quarkus.http.cors.origins", "http://allowed.test");
        System.setProperty("quarkus.datasource.jdbc.url", "");
        System.setProperty("quarkus.shutdown.timeout", "5s");
        application = (Application) Class.forName(Application.APP_CLASS_NAME).getConstructor().newInstance();
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() throws Exception {
        // The graceful shutdown that a stop begins with turns new requests away.
        ShutdownRecorder.runShutdown();
        // After the shutdown step has run, a request to any path must get 503 while the
        // application is still running.
        assertEquals(503, send(HttpRequest.newBuilder(URI.create("http://localhost:18081/any"))).statusCode());
        application.stop();
    }

    static HttpResponse<Void> send(HttpRequest.Builder request) throws Exception {
        // The body is discarded, because callers use only the status code and headers.
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.discarding());
    }

    static HttpHeaders preflight(String origin) throws Exception {
        // Sends an OPTIONS request carrying Origin and Access-Control-Request-Method: POST
        // headers, which makes it a CORS preflight.
        return send(HttpRequest.newBuilder(URI.create("http://localhost:18081/any"))
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody()).header("Origin", origin)
                .header("Access-Control-Request-Method", "POST")).headers();
    }

    @Test
    void preflightFromAllowedOriginOnly() throws Exception {
        HttpHeaders allowed = preflight("http://allowed.test");
        // The allowed origin must be echoed back and POST listed as allowed, while a different
        // origin must get no Access-Control-Allow-Origin header at all.
        assertEquals("http://allowed.test", allowed.firstValue("Access-Control-Allow-Origin").orElse(null));
        assertEquals("POST", allowed.firstValue("Access-Control-Allow-Methods").orElse(null));
        assertFalse(preflight("http://other.test").firstValue("Access-Control-Allow-Origin").isPresent());
    }

    @Test
    void missingJdbcUrlIsReported() {
        DataSource dataSource = Arc.container().instance(DataSource.class).get();
        // The DataSource bean still exists, but getConnection must fail, and its message is
        // compared exactly.
        Exception failure = assertThrows(Exception.class, dataSource::getConnection);
        assertEquals("quarkus.datasource.jdbc.url has not been defined", failure.getMessage());
    }
}
