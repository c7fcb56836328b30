/*
 * Declares storage for round templates: list and varargs inserts, a full clear, a fetch of all
 * templates, and a lookup of one by id.
 */
package ru.brarimex.security_manager.db.dao;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.RoundTemplate;

@SuppressWarnings("unused")
public interface RoundDao {

    void insertRounds(List<RoundTemplate> roundTemplates);

    void insert(RoundTemplate... roundTemplates);

    void deleteAll();

    List<RoundTemplate> getRounds();

    RoundTemplate getRoundById(long id);

}
