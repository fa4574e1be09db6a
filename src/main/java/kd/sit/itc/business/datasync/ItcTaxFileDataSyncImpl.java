/*
 * Adapts a sync task to the tax file service. The common fields plus the task's data list become
 * the service params. The reply then also gets code 200 or 500 from its success flag, and errorMsg
 * from its message.
 */
package kd.sit.itc.business.datasync;

import java.util.HashMap;
import java.util.Map;

import kd.sit.itc.business.api.ItcTaxFileService;
import kd.sit.sitbp.common.util.BizServiceFactory;

public class ItcTaxFileDataSyncImpl extends BaseDataSync {

    @Override
    public Map<String, Object> handleData(Map<String, Object> commonDataMap, Map<String, Object> taskDataMap) {
        // Copied so that adding data never writes to the caller's map, which may be immutable.
        Map<String, Object> params = new HashMap<>(commonDataMap);
        params.put("data", taskDataMap.get("data"));
        Map<String, Object> resultMap = BizServiceFactory.lookup(ItcTaxFileService.class).synTaxFileData(params);
        resultMap.put("code", Boolean.TRUE.equals(resultMap.get("success")) ? 200 : 500);
        resultMap.put("errorMsg", resultMap.get("message"));
        return resultMap;
    }
}
