package com.quaneto.usecase.feature.action;

/**
 * Each operation addresses one action by id; only create and update take a payload.
 */
public interface ActionRepository {
    g.b.b_2 create(String id, ActionPayload payload);

    g.b.b_2 update(String id, ActionPayload payload);

    g.b.b_2 accept(String id);

    g.b.b_2 decline(String id);

    g.b.b_2 remove(String id);

    g.b.b_2 cancel(String id);

    g.b.b_2 confirm(String id);
}
