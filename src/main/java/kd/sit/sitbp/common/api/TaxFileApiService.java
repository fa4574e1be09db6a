/*
 * Adds sync, sync rollback and employee lookup to the tax file service, each taking and returning
 * a map.
 */
package kd.sit.sitbp.common.api;

import java.util.Map;

import kd.sit.itc.business.api.ItcTaxFileService;

public interface TaxFileApiService extends ItcTaxFileService {

    Map<String, Object> syncTaxFile(Map<String, Object> map);

    Map<String, Object> syncTaxFileRollback(Map<String, Object> map);

    Map<String, Object> queryTaxFileBoByEmp(Map<String, Object> param);
}
