/* The start: calls both entry points as the platform would. */
package kd.sit.itc.mservice;

import static com.google.common.collect.ImmutableMap.of;
import static java.util.Arrays.asList;

public class TaxFileServiceExample {

    /**
     * The find, update and delete calls below name persons 101 and 102, whose rows the first call
     * syncs, so they must run after it.
     */
    public static void main(String[] args) {
        DataSynService dataSynService = new DataSynService();
        // One common field, taxunit 7, is shared by two task rows for persons 101 and 102.
        System.out.println("sync: " + dataSynService.taxFileDataSync(null, of("taxunit", 7L),
                of("data", asList(of("person", 101L, "number", "TF-101"), of("person", 102L, "number", "TF-102")))));
        System.out.println("find: " + new ItcTaxFileApiServiceImpl().findTaxFilesOfPerson(101L, null, false, null));
        System.out.println("update: " + dataSynService.taxFileDataUpdate(of("person", 101L, "personvid", 1101L)));
        // Names person 102 only, so person 101's file stays.
        System.out.println("delete: " + dataSynService.deleteTaxFile(of("personIds", asList(102L))));
    }
}
