/*
 * Implements the tax file service over the shared TAX_FILES store. Writes go through saveTaxFile,
 * and every read goes through query, which copies the matching files into a new map keyed by id in
 * store order. Lookups differ only in the predicate they build, mostly from inUse and after.
 * Results are wrapped by result into success, message and data.
 */
package kd.sit.itc.business.taxfile;

import static kd.sit.itc.business.taxfile.TaxFileQueryServiceHelper.TAX_FILES;
import static kd.sit.itc.business.taxfile.TaxFileQueryServiceHelper.query;
import static kd.sit.itc.business.taxfile.TaxFileServiceHelper.result;

import java.util.*;
import java.util.function.Predicate;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DataStore;
import kd.sit.itc.business.api.ItcTaxFileService;
import kd.sit.sitbp.common.entity.TaxPeriodEntity;

public class ItcTaxFileServiceImpl implements ItcTaxFileService {

    @Override
    public Map<String, Object> saveTaxFile(Map<String, Object> params) {
        // Both keys are required, and a failure returns before any id is drawn, so nothing is
        // stored.
        if (params.get("person") == null || params.get("taxunit") == null) {
            return result(false, "person and taxunit are required", null);
        }
        // An id already in the store is kept, so the call updates that file; a missing or unknown
        // id gets a freshly generated one.
        Object id = TAX_FILES.containsKey(params.get("id")) ? params.get("id") : DataStore.genLongId();
        DynamicObject taxFile = TAX_FILES.computeIfAbsent(id, key -> new DynamicObject());
        params.forEach(taxFile::set);
        // Set after the copy because params may carry a null or unknown id that would otherwise
        // replace the chosen key.
        taxFile.set("id", id);
        return result(true, "", id);
    }

    @Override
    public Map<String, Object> findTaxFiles(List<Long> taxFileIds, Set<String> props, boolean includeStop, boolean useHis) {
        return result(true, "", pick(taxFileIds, props, taxFile -> inUse(taxFile, includeStop, useHis)));
    }

    @Override
    public Map<String, Object> synTaxFileData(Map<String, Object> params) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> row : (List<Map<String, Object>>) params.get("data")) {
            // Common fields go in first and then the row, so a row's own value wins; data is
            // removed so the row list is not stored on each file.
            Map<String, Object> values = new HashMap<>(params);
            values.putAll(row);
            values.remove("data");
            // Reuses the first file with the same person and taxunit, so syncing the same row
            // twice updates that file rather than adding another.
            Set<Long> same = filesOf("person", values.get("person"), values.get("taxunit"));
            values.put("id", same.isEmpty() ? null : same.iterator().next());
            Map<String, Object> saved = saveTaxFile(values);
            // Stops at the first failing row; rows saved before it stay saved, but their ids are
            // not returned.
            if (!(Boolean) saved.get("success")) {
                return saved;
            }
            ids.add(saved.get("data"));
        }
        return result(true, "", ids);
    }

    @Override
    public Map<String, Object> findTaxFile(long taxFileId, Set<String> props, boolean includeStop) {
        return findTaxFiles(Collections.singletonList(taxFileId), props, includeStop, false);
    }

    @Override
    public Map<String, Object> findTaxFilesOfPerson(long personId, Set<String> props, boolean includeStop, Set<Long> excludeFiles) {
        return result(true, "", query(taxFile -> Objects.equals(taxFile.get("person"), personId)
                && (excludeFiles == null || !excludeFiles.contains(taxFile.get("id"))) && inUse(taxFile, includeStop, false), props));
    }

    @Override
    public Map<String, Object> findPropOfTaxFile(Map<String, Object> params) {
        // Reads taxFileIds and props from params and applies no in-use filter, so stopped and
        // history files are returned too.
        return result(true, "", pick((Collection<?>) params.get("taxFileIds"), (Set<String>) params.get("props"), taxFile -> true));
    }

    @Override
    public Map<String, Object> validateSalaryTaxFileRel(Map<String, Object> params) {
        DynamicObject taxFile = TAX_FILES.get(params.get("taxfile"));
        // Checks run in order: missing file, then disabled or past its end date, then a different
        // person. An empty message means success.
        String message = taxFile == null ? "tax file does not exist" : !inUse(taxFile, false, false) ? "tax file is stopped or history"
                : !Objects.equals(taxFile.get("person"), params.get("person")) ? "tax file is another person's" : "";
        return result(message.isEmpty(), message, null);
    }

    @Override
    public Map<String, Object> loadTaxFileKeyInfo(Map<String, Object> relateIds, DynamicObject taxFile, int editStatus) {
        return loadKeyInfo(relateIds, taxFile, editStatus, "person");
    }

    @Override
    public Map<String, Object> matchCalTaxFiles(List<Long> taxFileIds, TaxPeriodEntity taxPeriodEntity, Set<String> props) {
        // Disabled files are dropped but ended ones kept, then the file must overlap the period.
        // Example: a file starting at 2000 ms matches a period from 0 with no end, but not a
        // period ending at 1000 ms.
        return result(true, "", pick(taxFileIds, props, taxFile -> inUse(taxFile, false, true)
                && !after((Date) taxFile.get("startdate"), taxPeriodEntity.getEndDate())
                && !after(taxPeriodEntity.getStartDate(), (Date) taxFile.get("enddate"))));
    }

    @Override
    public Map<String, Map<Long, Map<String, Object>>> findPropOfTaxFile(Map<String, Set<Long>> idGroup, Map<String, Set<String>> propGroup) {
        Map<String, Map<Long, Map<String, Object>>> groups = new HashMap<>();
        // A group with no entry in propGroup gets null props, meaning all properties.
        idGroup.forEach((key, ids) -> groups.put(key, pick(ids, propGroup.get(key), taxFile -> true)));
        return groups;
    }

    @Override
    public Map<String, Object> loadTaxFileKeyInfoByVid(Map<String, Object> relateIds, DynamicObject taxFile, int editStatus) {
        return loadKeyInfo(relateIds, taxFile, editStatus, "personvid");
    }

    private Map<String, Object> loadKeyInfo(Map<String, Object> relateIds, DynamicObject taxFile, int editStatus, String personProp) {
        Object person = relateIds.get("person");
        Object taxUnit = relateIds.get("taxunit");
        // query builds a new map on each call, so removing the edited file's own id from this key
        // set leaves the store untouched.
        Set<Long> others = filesOf(personProp, person, taxUnit);
        others.remove(taxFile.get("id"));
        // Only editStatus 0 rejects a clash, returning the first other file's id as data; any
        // other status goes on to set the keys.
        if (editStatus == 0 && !others.isEmpty()) {
            return result(false, "the person has another tax file in this tax unit", others.iterator().next());
        }
        // Only the passed object changes here; it is not put into TAX_FILES.
        taxFile.set(personProp, person);
        taxFile.set("taxunit", taxUnit);
        return result(true, "", taxFile);
    }

    private static Set<Long> filesOf(String personProp, Object person, Object taxUnit) {
        return query(taxFile -> Objects.equals(taxFile.get(personProp), person) && Objects.equals(taxFile.get("taxunit"), taxUnit), null).keySet();
    }

    private static Map<Long, Map<String, Object>> pick(Collection<?> ids, Set<String> props, Predicate<DynamicObject> filter) {
        // Results follow the store's insertion order, not the order of ids.
        return query(taxFile -> ids.contains(taxFile.get("id")) && filter.test(taxFile), props);
    }

    private static boolean inUse(DynamicObject taxFile, boolean includeStop, boolean useHis) {
        // Only an explicit false disables, so a file without enable counts as enabled. A null
        // enddate never ends, while an enddate of new Date(0) is already past.
        return (includeStop || !Boolean.FALSE.equals(taxFile.get("enable"))) && (useHis || !after(new Date(), (Date) taxFile.get("enddate")));
    }

    // a null date is open
    private static boolean after(Date date, Date other) {
        return date != null && other != null && date.after(other);
    }
}
