/*
 * Holds a tax period's start and end date, fixed once built; period matching treats a null date as
 * open.
 */
package kd.sit.sitbp.common.entity;

import java.util.Date;

public class TaxPeriodEntity {

    private final Date startDate;

    private final Date endDate;

    public TaxPeriodEntity(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
