/*
 * Builds the success, message and data map that every service replies with, and deletes all stored
 * tax files of a list of persons.
 */
package kd.sit.itc.business.taxfile;

import java.util.*;

public class TaxFileServiceHelper {

    public static Map<String, Object> result(boolean success, String message, Object data) {
        Map<String, Object> resultMap = new HashMap<>(8);
        resultMap.put("success", success);
        resultMap.put("message", message);
        resultMap.put("data", data);
        return resultMap;
    }

    public static Map<String, Object> deleteTaxFileByPersonIds(Map<String, Object> params) {
        Collection<?> personIds = (Collection<?>) params.get("personIds");
        Set<Long> ids = TaxFileQueryServiceHelper.query(taxFile -> personIds.contains(taxFile.get("person")), null).keySet();
        TaxFileQueryServiceHelper.TAX_FILES.keySet().removeAll(ids);
        // Deleting nothing counts as failure, with success false and code 500; otherwise data is
        // the number of files removed.
        Map<String, Object> resultMap = result(!ids.isEmpty(), ids.isEmpty() ? "no tax file of personIds " + personIds : "", ids.size());
        resultMap.put("code", ids.isEmpty() ? 500 : 200);
        return resultMap;
    }
}
