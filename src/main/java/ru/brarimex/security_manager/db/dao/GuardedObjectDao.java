/*
 * Declares list and varargs inserts plus a full clear for guarded objects, implemented by
 * GuardedObjectDao_Impl.
 */
package ru.brarimex.security_manager.db.dao;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.GuardedObject;

@SuppressWarnings("unused")
public interface GuardedObjectDao {

    void insertGuardedObject(List<GuardedObject> geoTrack);

    void insert(GuardedObject... guardedObjects);

    void deleteAll();

}
