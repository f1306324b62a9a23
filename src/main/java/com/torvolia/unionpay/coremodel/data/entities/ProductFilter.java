/*
 * Describes one product filter option and doubles as an entry in a sectioned list through
 * SectionEntity, the section model of the BaseRecyclerViewAdapterHelper library, whose item type
 * here is CgtProduct. Fields carry the filter's id, label, key, availability flag, data source
 * type, a numeric range, a value domain, a display position and a state date, all read and written
 * through plain accessors. Flags such as state and filterDataType are kept as strings, so
 * comparisons must use string values like "1" rather than ints.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ProductFilter extends SectionEntity<CgtProduct> {
    /**
     * 过滤器db 对象
     */

    private String filterId;
    /**
     * 过滤标签名
     */
    private String filterLabel;
    /**
     * 过滤关键字
     */
    private String filterKey;
    /**
     * 过滤状态,0不可用,1可用
     */
    private String state;
    /**
     * 过滤数据 类型,0代表视图,1 代表表,请注意使用标识
     */
    private String filterDataType;
    /**
     * 过滤区域值
     * 例如要检索1--99之间的订货数量,那么此项就是99; startValue 是 1
     */
    private int endValue;
    /**
     * 过滤值类型
     */
    private String filterDomain;

    /**
     * 过滤区域初始值
     */
    private int startValue;
    /**
     * 显示顺序
     */
    private int orderSeq;
    /**
     * 状态更新日期(新品更新或者商品更新的日期)
     */
    private String stateDate;

    /**
     * The only constructor builds a header row with its title text. No constructor here wraps a
     * CgtProduct, so the filter fields are filled afterwards through the setters.
     */
    public ProductFilter(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Together with startValue this bounds a numeric search; both are 0 until set.
     */
    public int getEndValue() {
        return endValue;
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
    }

    public String getFilterDomain() {
        return filterDomain;
    }

    public void setFilterDomain(String filterDomain) {
        this.filterDomain = filterDomain;
    }

    public int getStartValue() {
        return startValue;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public int getOrderSeq() {
        return orderSeq;
    }

    public void setOrderSeq(int orderSeq) {
        this.orderSeq = orderSeq;
    }



    public String getStateDate() {
        return stateDate;
    }

    public void setStateDate(String stateDate) {
        this.stateDate = stateDate;
    }

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public String getFilterLabel() {
        return filterLabel;
    }

    public void setFilterLabel(String filterLabel) {
        this.filterLabel = filterLabel;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFilterDataType() {
        return filterDataType;
    }

    public void setFilterDataType(String filterDataType) {
        this.filterDataType = filterDataType;
    }
}
