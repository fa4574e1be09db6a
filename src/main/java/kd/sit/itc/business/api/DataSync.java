/*
 * Contract for handlers that turn common and task sync data into a result map.
 */
package kd.sit.itc.business.api;

import java.util.Map;

public interface DataSync {

    Map<String, Object> handleData(Map<String, Object> commonDataMap, Map<String, Object> taskDataMap);
}
