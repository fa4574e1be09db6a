/*
 * Keeps every tax file in the static TAX_FILES store shared by all services. It answers reads with
 * query, which returns copies of the matching files keyed by id in store order.
 */
package kd.sit.itc.business.taxfile;

import java.util.*;
import java.util.function.Predicate;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DataStore;

public class TaxFileQueryServiceHelper {

    public static final DataStore TAX_FILES = new DataStore();

    // null or empty props pick all
    public static Map<Long, Map<String, Object>> query(Predicate<DynamicObject> filter, Set<String> props) {
        Map<Long, Map<String, Object>> taxFiles = new LinkedHashMap<>();
        TAX_FILES.values().stream().filter(filter).forEach(taxFile -> {
            // Copied so that trimming to props never removes properties from the stored file.
            Map<String, Object> values = new LinkedHashMap<>(taxFile);
            if (props != null && !props.isEmpty()) {
                values.keySet().retainAll(props);
            }
            taxFiles.put((Long) taxFile.get("id"), values);
        });
        return taxFiles;
    }

    public static Map<String, Object> queryTaxFileBoByEmp(Map<String, Object> param) {
        Collection<?> employeeIds = (Collection<?>) param.get("employeeIds");
        // Matches each file's employee property against the given employeeIds.
        return TaxFileServiceHelper.result(true, "", query(taxFile -> employeeIds.contains(taxFile.get("employee")), null));
    }
}
