/*
 * Copies a new person version id onto every stored tax file of a person. It reports code 200 with
 * the count changed, or 500 and an error message when the person has none.
 */
package kd.sit.itc.business.datasync;

import static kd.sit.itc.business.taxfile.TaxFileQueryServiceHelper.TAX_FILES;
import static kd.sit.itc.business.taxfile.TaxFileQueryServiceHelper.query;

import java.util.*;

public class TaxFileSyncServiceHelper {

    public static Map<String, Object> updateTaxFilePersonVersionInfo(Map<String, Object> params) {
        // Objects.equals compares boxed values, so a person given as Long 101 does not match one
        // stored as Integer 101.
        Set<Long> ids = query(taxFile -> Objects.equals(taxFile.get("person"), params.get("person")), null).keySet();
        ids.forEach(id -> TAX_FILES.get(id).set("personvid", params.get("personvid")));
        Map<String, Object> resultMap = new HashMap<>(8);
        resultMap.put("code", ids.isEmpty() ? 500 : 200);
        resultMap.put("errorMsg", ids.isEmpty() ? "no tax file of person " + params.get("person") : "");
        resultMap.put("data", ids.size());
        return resultMap;
    }
}
