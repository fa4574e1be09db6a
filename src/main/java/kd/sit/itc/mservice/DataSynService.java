/*
 * Exposes tax-file synchronization, version update and deletion as microservice entry points. Each
 * one wraps a single downstream call in the same way: it pre-fills a failure result, times and
 * logs the call, and returns the callee's map on success. Any Exception is caught and logged, and
 * its message is written into the map instead of being propagated. The sync path finds its
 * implementation at call time through BaseDataSync under a fixed key, while update and delete call
 * static helpers directly.
 */
package kd.sit.itc.mservice;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.sit.itc.business.api.DataSync;
import kd.sit.itc.business.datasync.BaseDataSync;
import kd.sit.itc.business.datasync.TaxFileSyncServiceHelper;
import kd.sit.itc.business.taxfile.TaxFileServiceHelper;
import kd.sit.itc.mservice.api.IDataSynService;

public class DataSynService implements IDataSynService {

    private static final Log logger = LogFactory.getLog(DataSynService.class);

    @Override
    public Map<String, Object> taxFileDataSync(DynamicObject data, Map<String, Object> commonDataMap, Map<String, Object> taskDataMap) {
        // Code 500 and the generic message are what the caller receives when no implementation is
        // found or handleData throws; on success this map is replaced by handleData's own map.
        Map<String, Object> resultMap = new HashMap<>(8);
        resultMap.put("code", 500);
        resultMap.put("errorMsg", "invoke microservice itc DataSynService fail. ");
        try {
            // The implementation is resolved on every call, so a null result is an expected
            // outcome that falls through to the failure return below rather than throwing.
            DataSync dataSynService = BaseDataSync.getService("ITC_TAXFILE_DATASYNC");
            if(dataSynService!=null){
                logger.info("invoke microservice itc DataSynService success ");
                long begin = System.currentTimeMillis();
                logger.info("invoke ItcTaxFileDataSyncImpl begin");
                //同步
                resultMap = dataSynService.handleData(commonDataMap,taskDataMap);
                //调用成功
                logger.info("invoke ItcTaxFileDataSyncImpl end");
                logger.info("invoke ItcTaxFileDataSyncImpl userTime:{}", System.currentTimeMillis() - begin);
                logger.info("invoke microservice DataSynService return resultMap code is:{}, errorMsg is:{},resultMap:{}", resultMap.get("code"),resultMap.get("errorMsg"),resultMap);
                return resultMap;
            }
            logger.info("BaseDataSync.getService is null ");
        } catch (Exception e) {
            //调用失败
            logger.error("invoke DataSynService error:{} " ,e.getMessage());
            // When handleData throws, resultMap still holds the defaults, so the caller gets code
            // 500 with the exception text in place of the generic message.
            resultMap.put("errorMsg",e.getMessage());
        }
        // Reached both when no service was found and after a caught exception, because the
        // successful path has already returned.
        logger.info("invoke microservice itc DataSynService fail. ");
        return resultMap;
    }

    @Override
    public Map<String, Object> taxFileDataSync(String appId, Map<String, Object> params) {
        return null;
    }

    @Override
    public Map<String, Object> taxFileDataUpdate(Map<String, Object> params) {
        Map<String, Object> resultMap = new HashMap<>(8);
        resultMap.put("code", 500);
        resultMap.put("errorMsg", "invoke microservice itc DataSynService fail. ");
        try {
            logger.info("invoke microservice itc DataSynService taxFileDataUpdate success ");
            long begin = System.currentTimeMillis();
            logger.info("invoke updateTaxFilePersonVersionInfo begin");
            // There is no lookup or early return here: the helper's map goes back as-is on
            // success, and the default map survives only if the helper throws.
            resultMap = TaxFileSyncServiceHelper.updateTaxFilePersonVersionInfo(params);
            //调用成功
            logger.info("invoke updateTaxFilePersonVersionInfo end");
            logger.info("invoke updateTaxFilePersonVersionInfo userTime:{}", System.currentTimeMillis() - begin);
            logger.info("invoke microservice taxFileDataUpdate return resultMap code is:{}, errorMsg is:{},resultMap:{}", resultMap.get("code"),resultMap.get("errorMsg"),resultMap);
        } catch (Exception e) {
            //调用失败
            logger.error("invoke DataSynService taxFileDataUpdate error:{} " ,e.getMessage());
            resultMap.put("errorMsg",e.getMessage());
        }
        return resultMap;
    }

    @Override
    public Map<String, Object> deleteTaxFile(Map<String, Object> params) {
        Map<String, Object> resultMap = new HashMap<>(8);
        // This default uses success and message keys rather than errorMsg, so a failure reports
        // Boolean.FALSE, code 500 and the exception text under message.
        resultMap.put("success", Boolean.FALSE);
        resultMap.put("code", 500);
        resultMap.put("message", "invoke microservice itc DataSynService fail. ");
        try {
            logger.info("invoke microservice itc DataSynService taxFileDataUpdate success ");
            long begin = System.currentTimeMillis();
            logger.info("invoke deleteTaxFile begin");
            resultMap = TaxFileServiceHelper.deleteTaxFileByPersonIds(params);
            //调用成功
            logger.info("invoke deleteTaxFile end");
            logger.info("invoke deleteTaxFile userTime:{}", System.currentTimeMillis() - begin);
            logger.info("invoke microservice deleteTaxFile return resultMap code is:{}, errorMsg is:{},resultMap:{}", resultMap.get("code"),resultMap.get("errorMsg"),resultMap);
        } catch (Exception e) {
            //调用失败
            logger.error("invoke DataSynService deleteTaxFile error:{} " ,e.getMessage());
            resultMap.put("message",e.getMessage());
        }
        return resultMap;
    }
}
