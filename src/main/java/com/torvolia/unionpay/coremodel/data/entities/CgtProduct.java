/*
 * Holds one product's fields and makes the product Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the same eighteen fields in the
 * same order with the same types, and CREATOR calls that constructor. The nine-argument
 * constructor sets only the catalog fields and leaves the rest at their defaults.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 产品信息
 */
public class CgtProduct implements Parcelable {
    private String unit;       //包装单位
    private double price;       //起批价
    private String isColMulti;  //是否可编辑（0：不可以，1：可以）
    private String shortCode;  //短码
    private String imageUrl;    //图片路径
    private String marker;      //标签
    private String productCode; //药品编号
    private String qrCode;      //条码
    private String productName; //产品名称
    private String filter;      //过滤

    /**
     * Stays 0 for objects built by either non-Parcel constructor until setOrderNum is called.
     */
    private long orderNum = 0;  //订货量

    private String helpCode; //助记码
    private double rtlPrice; //零售价
    private String isTop15;   //是否推荐品种 0:否；1:是

    private String reqQty;   //原订货数量

    public String getReqQty() {
        return reqQty;
    }

    public void setReqQty(String reqQty) {
        this.reqQty = reqQty;
    }

    /**
     * The value is a string, so compare getIsColMutil() with it using equals, not ==.
     */
    public static final String IS_COL_MULTI = "1";  //可以多选

    /**
     * Starts false. It is sent through a Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean hasCheckLimt = false; //是否检查整除
    /**
     * Stays 9999 unless setLimit or a Parcel supplies another value.
     */
    private int limit = 9999;       //订货上限量

    private long recommendNum=0;   //推荐量

    public long getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(long recommendNum) {
        this.recommendNum = recommendNum;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Returns the raw string with no conversion. A multi-select product is one whose value equals
     * IS_COL_MULTI.
     */
    public String getIsColMutil() {
        return isColMulti;
    }

    public void setIsColMutil(String isColMutil) {
        this.isColMulti = isColMutil;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public boolean isHasCheckLimt() {
        return hasCheckLimt;
    }

    public void setHasCheckLimt(boolean hasCheckLimt) {
        this.hasCheckLimt = hasCheckLimt;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * Leaves out helpCode, rtlPrice, isTop15, reqQty and recommendNum. Two products can print the
     * same text yet differ in those fields.
     */
    @Override
    public String toString() {
        return "CgtProduct{" +
                "unit='" + unit + '\'' +
                ", price=" + price +
                ", isColMutil='" + isColMulti + '\'' +
                ", shortCode='" + shortCode + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", marker='" + marker + '\'' +
                ", productCode='" + productCode + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", productName='" + productName + '\'' +
                ", filter='" + filter + '\'' +
                ", orderNum=" + orderNum +
                ", hasCheckLimt=" + hasCheckLimt +
                ", limit=" + limit +
                '}';
    }

    public CgtProduct(){

    }

    /**
     * Sets only the nine catalog fields. helpCode, isTop15, filter and reqQty stay null, rtlPrice,
     * orderNum and recommendNum stay 0, hasCheckLimt stays false and limit stays 9999.
     */
    public CgtProduct(String unit, double price, String isColMutil, String shortCode, String imageUrl, String marker, String productCode, String qrCode, String productName) {
        this.unit = unit;
        this.price = price;
        this.isColMulti = isColMutil;
        this.shortCode = shortCode;
        this.imageUrl = imageUrl;
        this.marker = marker;
        this.productCode = productCode;
        this.qrCode = qrCode;
        this.productName = productName;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so reordering or adding a field on only one side shifts every later read and yields
     * wrong values.
     */
    public CgtProduct(Parcel parcel){
        this.unit=parcel.readString();
        this.price = parcel.readDouble();
        this.isColMulti = parcel.readString();
        this.shortCode = parcel.readString();
        this.imageUrl = parcel.readString();
        this.marker = parcel.readString();
        this.productCode = parcel.readString();
        this.qrCode = parcel.readString();
        this.productName = parcel.readString();
        this.helpCode=parcel.readString();
        this.isTop15 = parcel.readString();
        this.filter=parcel.readString();
        this.orderNum =parcel.readLong();
        // Reads the stored byte back as a boolean: any non-zero value means true.
        this.hasCheckLimt = parcel.readByte()!=0;
        this.limit=parcel.readInt();
        this.rtlPrice = parcel.readDouble();
        this.reqQty = parcel.readString();
        this.recommendNum = parcel.readLong();
    }
    /**
     * Required by the Parcelable contract. The platform uses it to rebuild instances from a Parcel
     * and to create typed arrays of them.
     */
    public static final Creator<CgtProduct> CREATOR = new Creator<CgtProduct>() {
        @Override
        public CgtProduct createFromParcel(Parcel in) {
            //从Parcel对象中读取数据，并把值写到CgtProduct对象的属性中
            return new CgtProduct(in);
        }

        @Override
        public CgtProduct[] newArray(int size) {

            return new CgtProduct[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types written here define the layout the Parcel constructor reads. For
        // example, price is the second value and a double, so the constructor's second read must
        // be readDouble.
        dest.writeString(unit);
        dest.writeDouble(price);
        dest.writeString(isColMulti);
        dest.writeString(shortCode);
        dest.writeString(imageUrl);
        dest.writeString(marker);
        dest.writeString(productCode);
        dest.writeString(qrCode);
        dest.writeString(productName);
        dest.writeString(helpCode);
        dest.writeString(isTop15);
        dest.writeString(filter);
        dest.writeLong(orderNum);
        dest.writeByte((byte) (hasCheckLimt ? 1 : 0));
        dest.writeInt(limit);
        // rtlPrice, reqQty and recommendNum come last, after limit, and the constructor also reads
        // them last.
        dest.writeDouble(rtlPrice);
        dest.writeString(reqQty);
        dest.writeLong(recommendNum);
    }

    public String getHelpCode() {
        return helpCode;
    }

    public void setHelpCode(String helpCode) {
        this.helpCode = helpCode;
    }

    public double getRtlPrice() {
        return rtlPrice;
    }

    public void setRtlPrice(double rtlPrice) {
        this.rtlPrice = rtlPrice;
    }

    public String getIsTop15() {
        return isTop15;
    }

    public void setIsTop15(String isTop15) {
        this.isTop15 = isTop15;
    }
}
