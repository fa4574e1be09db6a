/* Stand-in for the platform's data entity: an object's properties by name. */
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;

public class DynamicObject extends LinkedHashMap<String, Object> {

    public void set(String name, Object value) {
        put(name, value);
    }
}
