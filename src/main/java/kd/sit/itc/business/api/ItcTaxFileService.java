/*
 * Declares the tax file operations: saving, syncing, lookups by id, person or tax period, a salary
 * relation check, and loading key info into an edited file. Every method passes loose maps in and
 * out, keyed by property names such as person, taxunit and id.
 */
package kd.sit.itc.business.api;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sit.sitbp.common.entity.TaxPeriodEntity;

public interface ItcTaxFileService {

    Map<String, Object> saveTaxFile(Map<String, Object> params);

    Map<String, Object> findTaxFiles(List<Long> taxFileIds, Set<String> props, boolean includeStop, boolean useHis);

    Map<String, Object> synTaxFileData(Map<String, Object> params);

    Map<String, Object> findTaxFile(long taxFileId, Set<String> props, boolean includeStop);

    Map<String, Object> findTaxFilesOfPerson(long personId, Set<String> props, boolean includeStop, Set<Long> excludeFiles);

    Map<String, Object> findPropOfTaxFile(Map<String, Object> params);

    Map<String, Object> validateSalaryTaxFileRel(Map<String, Object> params);

    Map<String, Object> loadTaxFileKeyInfo(Map<String, Object> relateIds, DynamicObject taxFile, int editStatus);

    Map<String, Object> matchCalTaxFiles(List<Long> taxFileIds, TaxPeriodEntity taxPeriodEntity, Set<String> props);

    /**
     * Batch form: each key of idGroup names a group whose ids are looked up with the props listed
     * under the same key in propGroup.
     */
    Map<String, Map<Long, Map<String, Object>>> findPropOfTaxFile(Map<String, Set<Long>> idGroup, Map<String, Set<String>> propGroup);

    Map<String, Object> loadTaxFileKeyInfoByVid(Map<String, Object> relateIds, DynamicObject taxFile, int editStatus);
}
