/*
 * Returns a new tax file sync handler for key ITC_TAXFILE_DATASYNC, and null for any other key.
 */
package kd.sit.itc.business.datasync;

import kd.sit.itc.business.api.DataSync;

public abstract class BaseDataSync implements DataSync {

    public static DataSync getService(String key) {
        return "ITC_TAXFILE_DATASYNC".equals(key) ? new ItcTaxFileDataSyncImpl() : null;
    }
}
