/*
 * Declares the sync entry points for tax files, sync from a task or from an app, update and
 * delete, each returning a result map.
 */
package kd.sit.itc.mservice.api;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public interface IDataSynService {

    Map<String, Object> taxFileDataSync(DynamicObject data, Map<String, Object> commonDataMap, Map<String, Object> taskDataMap);

    Map<String, Object> taxFileDataSync(String appId, Map<String, Object> params);

    Map<String, Object> taxFileDataUpdate(Map<String, Object> params);

    Map<String, Object> deleteTaxFile(Map<String, Object> params);
}
