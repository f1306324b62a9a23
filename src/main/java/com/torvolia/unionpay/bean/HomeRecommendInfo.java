/*
 * Holds one product entry (ids, code, name, two prices, factory and brand fields, a display name,
 * three tags and an image field) as fourteen string fields with plain getters and setters and no
 * logic. Field and accessor names keep the underscore spelling of the keys in the sample comment,
 * so accessors read as getProduct_name rather than getProductName. Every getter returns its field
 * unchanged, so any value may be null.
 */
package com.torvolia.unionpay.bean;

public class HomeRecommendInfo {


    /**
     * product_uuid : e0fb3e80-ACA7-11E7-96B8-62EE380EBC2A
     * manage_unit_uuid : f48712d3-9662-4e34-9f4c-8e9e95804854
     * product_code : 040101000001
     * product_name : 爱玉降血压
     * whole_sale_price : 120.00
     * retail_price : 150.00
     * factory_simple_name : 2017.11
     * brand_uuid : 1
     * brand_name : 脐橙
     * show_name : 礼品盒销售限制
     * show_tag1 : 签收码不一致
     * show_tag2 : 安徽发货
     * show_tag3 : 图片禁售
     * img_main : []
     */

    private String product_uuid;
    private String manage_unit_uuid;
    /**
     * Kept as text, so leading zeros such as the one in the sample code survive.
     */
    private String product_code;
    private String product_name;
    /**
     * Both prices are text in the sample's two-decimal form and are never parsed here, so
     * arithmetic needs a conversion first; compared as text, "99.00" sorts after "120.00".
     */
    private String whole_sale_price;
    private String retail_price;
    private String factory_simple_name;
    private String brand_uuid;
    private String brand_name;
    private String show_name;
    /**
     * Three separate tag fields rather than a list, so a fourth tag needs a new field with its own
     * accessor pair.
     */
    private String show_tag1;
    private String show_tag2;
    private String show_tag3;
    /**
     * A single String with no parsing here; getImg_main hands back exactly what was set.
     */
    private String img_main;

    public String getProduct_uuid() {
        return product_uuid;
    }

    public void setProduct_uuid(String product_uuid) {
        this.product_uuid = product_uuid;
    }

    public String getManage_unit_uuid() {
        return manage_unit_uuid;
    }

    public void setManage_unit_uuid(String manage_unit_uuid) {
        this.manage_unit_uuid = manage_unit_uuid;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getWhole_sale_price() {
        return whole_sale_price;
    }

    public void setWhole_sale_price(String whole_sale_price) {
        this.whole_sale_price = whole_sale_price;
    }

    public String getRetail_price() {
        return retail_price;
    }

    public void setRetail_price(String retail_price) {
        this.retail_price = retail_price;
    }

    public String getFactory_simple_name() {
        return factory_simple_name;
    }

    public void setFactory_simple_name(String factory_simple_name) {
        this.factory_simple_name = factory_simple_name;
    }

    public String getBrand_uuid() {
        return brand_uuid;
    }

    public void setBrand_uuid(String brand_uuid) {
        this.brand_uuid = brand_uuid;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public String getShow_tag1() {
        return show_tag1;
    }

    public void setShow_tag1(String show_tag1) {
        this.show_tag1 = show_tag1;
    }

    public String getShow_tag2() {
        return show_tag2;
    }

    public void setShow_tag2(String show_tag2) {
        this.show_tag2 = show_tag2;
    }

    public String getShow_tag3() {
        return show_tag3;
    }

    public void setShow_tag3(String show_tag3) {
        this.show_tag3 = show_tag3;
    }

    public String getImg_main() {
        return img_main;
    }

    public void setImg_main(String img_main) {
        this.img_main = img_main;
    }

}
