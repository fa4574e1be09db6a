/* Stand-in for the platform's database: an entity's rows kept in memory by id, and the id generator. */
package kd.bos.db;

import java.util.LinkedHashMap;

import kd.bos.dataentity.entity.DynamicObject;

public class DataStore extends LinkedHashMap<Object, DynamicObject> {

    private static long lastId = 1000L;

    public static long genLongId() {
        return ++lastId;
    }
}
