package io.quarkus.hibernate.orm.runtime;

import io.quarkus.arc.Arc;

/**
 * Creates the TransactionSessions bean in the package of its package-private injected fields, as
 * Arc's generated beans do.
 */
public class TransactionSessions_Bean {

    public static TransactionSessions create() {
        TransactionSessions sessions = new TransactionSessions();
        sessions.jpaConfig = Arc.container().instance(JPAConfig.class).get();
        // A select rather than an instance, so the request-scoped holder is resolved on each use,
        // not when the bean is created.
        sessions.requestScopedSession = Arc.container().select(RequestScopedSessionHolder.class);
        return sessions;
    }
}
