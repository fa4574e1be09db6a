/*
 * Implements the shared tax-file API by forwarding each call, with its arguments unchanged, to an
 * ItcTaxFileService. That service is obtained once from BizServiceFactory when an instance is
 * created and is held for the instance's lifetime. The two sync operations do no work and only
 * hand back a new empty map. Employee-based queries bypass the looked-up service and go to the
 * static TaxFileQueryServiceHelper instead.
 */
package kd.sit.itc.mservice;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sit.itc.business.api.ItcTaxFileService;
import kd.sit.itc.business.taxfile.TaxFileQueryServiceHelper;
import kd.sit.sitbp.common.api.TaxFileApiService;
import kd.sit.sitbp.common.entity.TaxPeriodEntity;
import kd.sit.sitbp.common.util.BizServiceFactory;

/**
 * @description 个税档案接口实现
 */
public class ItcTaxFileApiServiceImpl implements TaxFileApiService {

    /**
     * Resolved once at construction, so every delegating method on this instance uses the same
     * service object.
     */
    private final ItcTaxFileService itcTaxFileService = BizServiceFactory.lookup(ItcTaxFileService.class);

    @Override
    public Map<String, Object> saveTaxFile(Map<String, Object> params) {
        return this.itcTaxFileService.saveTaxFile(params);
    }

    @Override
    public Map<String, Object> findTaxFiles(List<Long> taxFileIds, Set<String> props, boolean includeStop, boolean useHis) {
        return this.itcTaxFileService.findTaxFiles(taxFileIds, props, includeStop, useHis);
    }

    @Override
    public Map<String, Object> synTaxFileData(Map<String, Object> params) {
        return this.itcTaxFileService.synTaxFileData(params);
    }

    @Override
    public Map<String, Object> findTaxFile(long taxFileId, Set<String> props, boolean includeStop) {
        return this.itcTaxFileService.findTaxFile(taxFileId, props, includeStop);
    }

    @Override
    public Map<String, Object> findTaxFilesOfPerson(long personId, Set<String> props, boolean includeStop, Set<Long> excludeFiles) {
        return this.itcTaxFileService.findTaxFilesOfPerson(personId, props, includeStop, excludeFiles);
    }

    @Override
    public Map<String, Object> findPropOfTaxFile(Map<String, Object> params) {
        return this.itcTaxFileService.findPropOfTaxFile(params);
    }

    @Override
    public Map<String, Object> validateSalaryTaxFileRel(Map<String, Object> params) {
        return this.itcTaxFileService.validateSalaryTaxFileRel(params);
    }

    @Override
    public Map<String, Object> loadTaxFileKeyInfo(Map<String, Object> relateIds, DynamicObject taxFile, int editStatus) {
        return this.itcTaxFileService.loadTaxFileKeyInfo(relateIds, taxFile, editStatus);
    }

    @Override
    public Map<String, Object> matchCalTaxFiles(List<Long> taxFileIds, TaxPeriodEntity taxPeriodEntity, Set<String> props) {
        return this.itcTaxFileService.matchCalTaxFiles(taxFileIds, taxPeriodEntity, props);
    }

    /**
     * This batch overload returns property maps nested by group key and then by tax-file id,
     * matching the grouping of idGroup and propGroup.
     */
    @Override
    public Map<String, Map<Long, Map<String, Object>>> findPropOfTaxFile(Map<String, Set<Long>> idGroup, Map<String, Set<String>> propGroup) {
        return this.itcTaxFileService.findPropOfTaxFile(idGroup, propGroup);
    }

    @Override
    public Map<String, Object> loadTaxFileKeyInfoByVid(Map<String, Object> relateIds, DynamicObject taxFile, int editStatus) {
        return this.itcTaxFileService.loadTaxFileKeyInfoByVid(relateIds, taxFile, editStatus);
    }

    /**
     * Maps.newHashMap gives a fresh mutable map on each call, so callers may add entries without
     * affecting later calls.
     */
    @Override
    public Map<String, Object> syncTaxFile(Map<String, Object> map) {
        // 此处直接返回空map
        return Maps.newHashMap();
    }

    @Override
    public Map<String, Object> syncTaxFileRollback(Map<String, Object> map) {
        // 此处直接返回空map
        return Maps.newHashMap();
    }

    @Override
    public Map<String, Object> queryTaxFileBoByEmp(Map<String, Object> param) {
        // The only method that does not go through itcTaxFileService; param is passed to the
        // static query helper unchanged.
        return TaxFileQueryServiceHelper.queryTaxFileBoByEmp(param);
    }
}
