/*
 * Checks the tax file services end to end against the static TAX_FILES store, which persists
 * across tests. Each test uses its own persons (11, 21, 31), so files saved by one test never
 * match another's filters, whatever order the tests run in. The helpers save a file in taxunit 1
 * with one extra property and list a result's ids.
 */
package kd.sit.itc.mservice;

import static com.google.common.collect.ImmutableMap.of;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.common.collect.ImmutableSet;

import java.util.*;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sit.itc.business.datasync.BaseDataSync;
import kd.sit.sitbp.common.entity.TaxPeriodEntity;
import org.junit.Test;

public class TaxFileServicesTest {

    private final ItcTaxFileApiServiceImpl api = new ItcTaxFileApiServiceImpl();

    private long save(long person, String key, Object value) {
        return (Long) api.saveTaxFile(of("person", person, "taxunit", 1L, key, value)).get("data");
    }

    private static List<?> ids(Map<String, Object> result) {
        return new ArrayList<>(((Map<?, ?>) result.get("data")).keySet());
    }

    @Test
    public void dataSynServiceSyncsUpdatesAndDeletesThePersonsFiles() {
        DataSynService dataSynService = new DataSynService();
        // The row has only person; taxunit comes from the common data.
        Map<String, Object> task = of("data", asList(of("person", 11L)));
        Map<String, Object> synced = dataSynService.taxFileDataSync(null, of("taxunit", 1L), task);
        assertEquals(200, synced.get("code"));
        // Syncing the same row again must return the same ids, because the file for person 11 in
        // taxunit 1 is reused.
        assertEquals(synced.get("data"), api.synTaxFileData(of("taxunit", 1L, "data", task.get("data"))).get("data"));
        // Without taxunit the row fails the required check, giving code 500.
        assertEquals(500, dataSynService.taxFileDataSync(null, of(), task).get("code"));
        assertNull(BaseDataSync.getService("OTHER"));
        assertEquals(1, dataSynService.taxFileDataUpdate(of("person", 11L, "personvid", 12L)).get("data"));
        assertEquals(500, dataSynService.taxFileDataUpdate(of("person", 19L)).get("code"));
        assertEquals(200, dataSynService.deleteTaxFile(of("personIds", asList(11L))).get("code"));
        // An empty list deletes nothing, so code 500.
        assertEquals(500, dataSynService.deleteTaxFile(of("personIds", asList())).get("code"));
    }

    @Test
    public void findsStoppedAndHistoryFilesOnlyWhenAsked() {
        long open = save(21L, "employee", 22L);
        long stopped = save(21L, "enable", false);
        // An enddate of new Date(0) is long past, so this third file is history.
        List<Long> all = asList(open, stopped, save(21L, "enddate", new Date(0)));
        assertEquals(asList(open), ids(api.findTaxFiles(all, null, false, false)));
        assertEquals(all, ids(api.findPropOfTaxFile(of("taxFileIds", all))));
        // includeStop lets the stopped file in, the history file still fails, and open is excluded
        // by id.
        assertEquals(asList(stopped), ids(api.findTaxFilesOfPerson(21L, null, true, ImmutableSet.of(open))));
        assertEquals(asList(), ids(api.findTaxFile(stopped, null, false)));
        // Props trim each copy to just employee.
        assertEquals(of(open, of("employee", 22L)), api.findPropOfTaxFile(of("g", ImmutableSet.of(open)), of("g", ImmutableSet.of("employee"))).get("g"));
        assertEquals(asList(open), ids(api.queryTaxFileBoByEmp(of("employeeIds", asList(22L)))));
    }

    @Test
    public void checksTheFileOfAPersonAndAPeriod() {
        long taxFile = save(31L, "startdate", new Date(2000));
        assertEquals(true, api.validateSalaryTaxFileRel(of("taxfile", taxFile, "person", 31L)).get("success"));
        assertEquals(false, api.validateSalaryTaxFileRel(of("taxfile", taxFile, "person", 32L)).get("success"));
        DynamicObject edited = new DynamicObject();
        // edited has no id, so the saved file of person 31 in taxunit 1 counts as another file,
        // and editStatus 0 rejects with its id.
        assertEquals(taxFile, api.loadTaxFileKeyInfo(of("person", 31L, "taxunit", 1L), edited, 0).get("data"));
        assertEquals(true, api.loadTaxFileKeyInfoByVid(of("person", 33L, "taxunit", 1L), edited, 0).get("success"));
        assertEquals(33L, edited.get("personvid"));
        // A start of 2000 ms is not after an open period end, so the file matches; a period ending
        // at 1000 ms ends before it starts.
        assertEquals(asList(taxFile), ids(api.matchCalTaxFiles(asList(taxFile), new TaxPeriodEntity(new Date(0), null), null)));
        assertEquals(asList(), ids(api.matchCalTaxFiles(asList(taxFile), new TaxPeriodEntity(null, new Date(1000)), null)));
    }
}
