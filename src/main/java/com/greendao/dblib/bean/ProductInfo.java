/*
 * Holds one product's catalogue, price, stock and promotion state as a serializable, cloneable
 * bean, and derives display and pricing values from its raw string and Double fields. Most getters
 * substitute a default for null or empty values, and several chain fallbacks: price falls back to
 * the retail price, the VIP price falls back to price, and the shown name falls back to
 * productName and then a fixed placeholder. Combo products keep child entries in items, and
 * getGroupGoods expands them into priced child products by looking each barcode up through
 * ProductInfoDaoInstance. Predicates classify the product by prodTypeId, productType,
 * productTypeQuere and detailTypeId, and the count helpers compare or convert quantities against
 * scale when prodTypeId is "05".
 */
package com.greendao.dblib.bean;

import android.text.TextUtils;

import com.greendao.dblib.data.UnionCode;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Prices, counts and stock levels are mostly held as strings, and the numeric helpers parse them
 * on demand. A non-numeric value therefore throws NumberFormatException at the call that parses
 * it, not at the setter.
 */
public class ProductInfo implements Serializable, Cloneable {
    /**
     * Fixes the serialization version, so streams written earlier still deserialize after
     * compatible field changes; changing it makes those stored streams unreadable.
     */
    private static final long serialVersionUID = 378707990871368091L;

    private String barCode;
	private String spec;
	private String cstPrice;
	private String prodName;
	private String address;
	/**
	 * Compared against single letters by isSpecailA, isSpecailB and isSpecailD; any other value
	 * makes all three false.
	 */
	private String productTypeQuere;
	private String imageUrl;
	private String mfrName;
	private String seqId;
	private String productName;// 当prodName为空时显示productName
	private String rtlPrice;
    /**
     * Numeric retail price set only by the full constructor and setRtlPriceD; unlike getRtlPrice
     * it has no default, so getRtlPriceD can return null.
     */
    private Double rtlPriceD;
	/**
	 * Boxed so that null can mean unset; the getters for quantity, stock and sales report null as
	 * 0.
	 */
	private Double quantity;
	private Double stock;
	private Double sales;
	private String totalPrice;
	private String price;
	private String shopId;
	private String timeStamp;
	private String warningStock;
	private String detailTypeId;
	private String detailTypeName;
	private String prodTypeId;
	private String prodTypeName;
	private String productCode;
	/**
	 * Parsed as a double by checkProdNum and numConvert; getScale reports "0" when unset, which
	 * sends those helpers down their early exit.
	 */
	private String scale;
	private double benPrice;
	private String priceTypeId;
	private String vipPrice;
	private String helpCode;
	private String dispatchPrice;
	private String productType;
	private String productReturn;// 产品退货，1-退货，0-不退
	private String remark;// 商品备注 下单留言之用
	private String productTypeId1;// 商品分类
    private String reserve02;
    private String shelvesStock;// 上架库存
    private String expirationTime;
    private String shelvesFlag;// 商品是否上下架的标记 0-下架 1-上架
    private int weight=0;// 成交次数
    private String prodGroupId;//商品所属组别id
    private String prodGroupName;
    private String plu;
    private int salesMode;
    private String prodGroupCode;
    private String dullSale;//滞销标志
    private String isTop15;//是否是第三盟主进货数前15的商品
    private String stockOut;//是应缺标识
    private String newProd;//是新品或品类变动标识
    private String cgtType;//成长计划 0-pilot 1-Tier 1 2-Tier 2 3-Tier 3 4-Tier 4 5-week 12 Session 6 -BrandCamp
    private String mfrId;//成长计划中的专区
    private String sRtlPrice;//线上零售价

	// 以下为赠品、团购活动需要增加的字段
	private boolean isVip = false;
	private boolean isPresent = false;// 默认是否为假
	private boolean isGroup = false;


    /**
     * Starts true, so a product counts as verified until something sets it false.
     */
    private boolean isVerified = true;//是否已核实(交接班商品核实)
	private String benefitAmt;// 单个商品的优惠金额
	private String benefitGroupAmt;// 搭配套餐优惠的金额
	private boolean isCovert = false;
	// 件数
	private Float num;
	private String batchNo;
	private String originalPrice;// 记录原始的价格
    /**
     * Starts true, but isCanOperate also checks isMaoTai, so this flag alone does not decide the
     * result.
     */
    private boolean canOperate = true;//是否可以操作
	private ValuableAffEntity note;//单个商品参与的活动类型
	/**
	 * Null after the no-arg constructor but an empty list after the 26-argument one, which is why
	 * getGroupGoods checks both cases.
	 */
	private List<GroupInfo> items;
	/**
	 * Set from the child entry's quantity in getGroupGoods.
	 */
	private double productQuality = 0;//称重商品实时重量
	private String takeNumber;//盘库


	public ProductInfo() {
	}

    public String getsRtlPrice() {
        return sRtlPrice;
    }

    public void setsRtlPrice(String sRtlPrice) {
        this.sRtlPrice = sRtlPrice;
    }

    /**
     * Only the exact string "1" counts; null, "0" or any other value reads as off shelf.
     */
    public boolean isOnShelf() {
        return "1".equals(shelvesFlag);
    }

    public String getShelvesFlag() {
        return shelvesFlag;
    }

    public void setShelvesFlag(String shelvesFlag) {
        this.shelvesFlag = shelvesFlag;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    // 价格类型: 1-会员价；2-原价；3-组合商品中子商品价格
    public final static String PRICE_TYPE_VIP = "1";
    public final static String PRICE_TYPE_ORI = "2";
    public final static String PRICE_TYPE_GROUP = "3";

    private String priceType;// 价格类型: 1-会员价；2-原价；3-组合商品中子商品价格
    private String priceTypeName;

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public Double getRtlPriceD() {
        return rtlPriceD;
    }

    public String getShelvesStock() {
        return shelvesStock;
    }

    /**
     * Parses through Double so decimal strings work, then truncates toward zero: "12.7" gives 12
     * and "-0.5" gives 0. Null or empty gives 0; non-numeric text throws NumberFormatException.
     */
    public int getShelvesStocke() {
        return TextUtils.isEmpty(shelvesStock) ? 0 : Double.valueOf(shelvesStock).intValue();
    }

    public void setShelvesStock(String shelvesStock) {
        this.shelvesStock = shelvesStock;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public ValuableAffEntity getNote() {
        return note;
    }

    public void setNote(ValuableAffEntity note) {
        this.note = note;
    }

    public String getProductTypeQuere() {
        return productTypeQuere;
    }

    public void setProductTypeQuere(String productTypeQuere) {
        this.productTypeQuere = productTypeQuere;
    }

    /**
     * True only when productTypeQuere is exactly "B"; null and empty give false, as in isSpecailA
     * and isSpecailD.
     */
    public boolean isSpecailB() {
        return !TextUtils.isEmpty(productTypeQuere) && "B".equals(productTypeQuere);
    }

    public boolean isSpecailA() {
        return !TextUtils.isEmpty(productTypeQuere) && "A".equals(productTypeQuere);
    }

    public boolean isSpecailD() {
        return !TextUtils.isEmpty(productTypeQuere) && "D".equals(productTypeQuere);
    }


	/**
	 * True only when productType is exactly "7".
	 */
	public boolean isSpecialIntegralGoods(){
		return !TextUtils.isEmpty(productType) && "7".equals(productType);
	}

    public String getProductReturn() {
        return productReturn;
    }

    public void setProductReturn(String productReturn) {
        this.productReturn = productReturn;
    }

    /* 是否是前台预约商品 */
    private String currQqLast;

    public String getCurrQqLast() {
        return currQqLast;
    }

    public void setCurrQqLast(String currQqLast) {
        this.currQqLast = currQqLast;
    }

    /**
     * Any non-empty value other than "0" counts, so "1" and "2" both give true; null, empty and
     * "0" give false.
     */
    public boolean isCurrQqLast() {
		return !TextUtils.isEmpty(currQqLast) && !"0".equals(currQqLast);
    }

    /**
     * A barcode that isMaoTai accepts is never operable, whatever setCanOperate was given.
     */
    public boolean isCanOperate() {
        return canOperate && !isMaoTai();
    }

    public void setCanOperate(boolean canOperate) {
        this.canOperate = canOperate;
    }

    public String getTakeNumber() {
        return takeNumber;
    }

    public void setTakeNumber(String takeNumber) {
        this.takeNumber = takeNumber;
    }

    /**
     * Multiplying by 100 leaves zero only when the stock is zero: a stock of 0.004 gives 0.4, so
     * this returns false. A null stock reads as 0 through getStocke and returns true.
     */
    public boolean isStockZero(){
        return getStocke()*100==0;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Same field as getTakeNumber and getMakeStockText, but reports "0" when nothing is recorded.
     */
    public String getMakeStock(){
        return TextUtils.isEmpty(takeNumber)?"0":takeNumber;
    }

    /**
     * Writes takeNumber, the same field setTakeNumber writes.
     */
    public void setMakeStock(String takeNumber) {
        this.takeNumber = takeNumber;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSumBenefitAmt() {

        // Null or empty reads as "0", so callers can parse the result directly.
        return TextUtils.isEmpty(sumBenefitAmt)?"0":sumBenefitAmt;
    }

    public void setSumBenefitAmt(String sumBenefitAmt) {
        this.sumBenefitAmt = sumBenefitAmt;
    }

    private String sumBenefitAmt;

    public double getProductQuality() {
        return productQuality;
    }

    public void setProductQuality(double productQuality) {
        this.productQuality = productQuality;
    }

    /**
     * getitems/setitems and getItems/setItems both read and write the same items field.
     */
    public List<GroupInfo> getitems() {
        return items;
    }

    public void setitems(List<GroupInfo> items) {
        this.items = items;
    }

    /**
     * True only for productType exactly "2"; the children built by getGroupGoods carry "21"
     * instead.
     */
    public boolean isGroupGoods(){
        return !TextUtils.isEmpty(productType) && "2".equals(productType);
    }

    /**
     * True when productCode is non-empty and productType is exactly "21", the type getGroupGoods
     * stamps on each child it builds.
     */
    public boolean isGroupGoodsItem(){
        return !TextUtils.isEmpty(productCode) && "21".equals(productType);
    }

    /**
     * Builds one child ProductInfo per entry in items by looking up its barcode and copying the
     * stored product's catalogue fields. Each child takes its weight and count from the entry's
     * quantity. Its retail price and current price both come from the stored product's price. Its
     * benefit price is that stored price minus the entry's price. Each call does one lookup per
     * entry and returns new objects, and the result is all or nothing.
     */
    public List<ProductInfo> getGroupGoods(){
        //从明细中
        if(items==null || items.size()==0){
            // Null and empty both yield a fresh empty list, never null, so callers can iterate
            // without a check.
            return new ArrayList<>();
        }
        // Counts the entries whose barcode was found, for the completeness check after the loop.
        int s=0;
        List<ProductInfo> list=new ArrayList<>();
        for(GroupInfo groupInfo:items){
            String barcode=groupInfo.getBarCode();
            ProductInfo mPInfo= ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barcode);
            if(mPInfo!=null){
                // This constructor gives the child a fresh empty items list. It receives
                // getDispatchPrices, so a missing dispatch price becomes the stored retail price.
                // Fields this constructor does not take, such as productTypeQuere and
                // detailTypeId, stay unset on the child.
                ProductInfo productInfo=new ProductInfo(mPInfo.getBarCode(),mPInfo.getSpec(),mPInfo.getCstPrice(),mPInfo.getProdName(),
                        mPInfo.getAddress(),mPInfo.getImageUrl(),mPInfo.getMfrName(),mPInfo.getSeqId(),mPInfo.getProductName(),mPInfo.getRtlPrice(),
                        mPInfo.getQuantity(),mPInfo.getStock(),mPInfo.getSales(),mPInfo.getTotalPrice(),mPInfo.getPrice(),mPInfo.getShopId(),mPInfo.getTimeStamp(),
                        mPInfo.getWarningStock(),mPInfo.getProdTypeId(),mPInfo.getProductCode(),mPInfo.getScale(),mPInfo.getBenPrice(),mPInfo.getPriceTypeId(),
                        mPInfo.getVipPrice(),mPInfo.getHelpCode(),mPInfo.getDispatchPrices());
                // A quantity that is not numeric throws NumberFormatException here and ends the
                // whole call without a result.
                productInfo.setProductQuality(Double.parseDouble(groupInfo.getQuantity()));
                // Count and weight come from the same quantity text; for example, "2" gives num
                // 2.0 and productQuality 2.0.
                productInfo.setNum(Float.parseFloat(groupInfo.getQuantity()+""));
                // mPInfo.getPrice returns the stored temporary price or, when that is null, the
                // stored retail price, and the child uses it for both prices.
                productInfo.setRtlPrice(mPInfo.getPrice());
                productInfo.setPrice(mPInfo.getPrice());
                // Example: stored price "12.5" and entry price "10" give a benefit of 2.5, stored
                // as the string "2.5". An entry priced above the stored price gives a negative
                // benefit, and an empty price string throws NumberFormatException.
                double priceGroup=Double.parseDouble(mPInfo.getPrice());
                double price=Double.parseDouble(groupInfo.getPrice());
                productInfo.setBenefitPrice((priceGroup-price)+"");
                // Stamps the child so that isGroupGoodsItem recognises it.
                productInfo.setProductType("21");
                list.add(productInfo);
                s++;
            }
        }

        // If any barcode was not found, the partial list is discarded: three entries with two
        // matches return an empty list, not two children.
        if(s!=items.size()){
            return new ArrayList<>();
        }

        return list;
    }

    public String getDetailTypeName() {
        return detailTypeName;
    }

    public void setDetailTypeName(String detailTypeName) {
        this.detailTypeName = detailTypeName;
    }

    public String getDetailTypeId() {
        // Null or empty becomes "", so callers can compare without a null check.
        return TextUtils.isEmpty(detailTypeId) ? "" : detailTypeId;
    }

    public void setDetailTypeId(String detailTypeId) {
        this.detailTypeId = detailTypeId;
    }

    public void setIsCovert(boolean b) {
        isCovert = b;
    }

    public boolean isCovert() {
        return isCovert;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPriceTypeName() {
        return TextUtils.isEmpty(priceTypeName) ? "" : priceTypeName;
    }

    public String getHelpCode() {
        return helpCode;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public Float getNum() {
        // Null reads as 0, so arithmetic on an unset count does not unbox a null.
        return num == null ? 0 : num;
    }

    public void setNum(Float num) {
        this.num = num;
    }

    public double getBenPrice() {
        return benPrice;
    }

    public void setBenPrice(double benPrice) {
        this.benPrice = benPrice;
    }

    public String getProductCode() {
        return TextUtils.isEmpty(productCode) ? "" : productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getScale() {
        // Defaults to "0" so that the parseDouble calls in the count helpers never see an empty
        // string.
        return TextUtils.isEmpty(scale) ? "0" : scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public boolean isPresent() {
        return isPresent;
    }

    public void setIsPresent(boolean present) {
        isPresent = present;
    }

    public boolean getIsPresent() {
        return isPresent;
    }

    /**
     * Null or empty is ignored and the previous amount stays; initBenifitPrice is what resets it
     * to "0".
     */
    public void setBenefitPrice(String benefitAmt) {
        if (TextUtils.isEmpty(benefitAmt)) {
            return;
        }
        this.benefitAmt = "" + benefitAmt;
    }

    public String getBenefitPrice() {
        return TextUtils.isEmpty(benefitAmt) ? "0" : benefitAmt;
    }

    /**
     * Afterwards getBenefitPrice and getBenefitGroupAmt both report "0" and getNote returns null.
     */
    public void initBenifitPrice(){
        this.benefitAmt="0";
        this.benefitGroupAmt="0";
        note=null;
    }



	public String getProdTypeId() {
        // Returns "-1" when unset, so the prefix and equality checks in isCgt, isLottery and the
        // count helpers get a non-null string and fail.
        return TextUtils.isEmpty(prodTypeId)?"-1":prodTypeId;
	}

	public void setProdTypeId(String prodTypeId) {
		this.prodTypeId = prodTypeId;
	}

	public String getWarningStock() {
        return TextUtils.isEmpty(warningStock) ?"0":warningStock;
	}

	public void setWarningStock(String warningStock) {
		this.warningStock = warningStock;
	}

	public String getShopId() {
		return shopId == null ? "" : shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	/**
	 * @return 返回零售价
	 */
	public String getPrice() {
		// Falls back to getRtlPrice only on null; an empty string stored earlier comes back as is.
		return price == null ? getRtlPrice() : price;
	}

	/**
	 * 设置临时价格
	 */
	public void setPrice(String price) {

		// A null argument stores the retail price as it stands now, so later setRtlPrice calls do
		// not change the stored price.
		this.price = price == null ? getRtlPrice() : price;
	}

	/**
	 * 获取商品的总价
	 */
	public String getCstSumPrice() {
		return totalPrice;
	}

	public void setCstSumPrice(String cstSumPrice) {
		this.totalPrice = cstSumPrice;
	}

	/**
	 * 获取库存
	 */
	public Double getStocke() {
		// Same value as getStock: the stock, or 0 when null.
		return stock == null ? 0 : stock;
	}

    public Double getMinStocke(){
        // When stock is null, 0 is returned and the shelf stock is not read. Otherwise stock 8.5
        // with shelvesStock "5.9" gives min(5, 8.5) = 5.0. An empty shelvesStock counts as 0,
        // which gives 0.0 for any positive stock.
        return stock==null?0:Math.min(getShelvesStocke(),stock);
    }

	/**
	 * 获取销量
	 */
	public Double getSales() {
        // Null, zero and negative sales all read as 0, so the result is never below 0.
        return sales == null||sales<=0 ? 0 : sales;
	}

	/**
	 * 获取商品当前数量
	 */
	public Double getProdNumber() {
        // Only null and zero map to 0; unlike getSales, a negative quantity comes back unchanged.
        return quantity == null||quantity==0 ? 0 : quantity;
	}

	public void setProdNumber(double prodNumber) {
		this.quantity = prodNumber;
	}

    /**
     * @return 规格
     */
	public String getSpec() {
        // Uses isEmpty, so both null and "" give the placeholder, whereas getAddress and
        // getMfrName replace only null.
        return TextUtils.isEmpty(spec) ? "未知" : spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	/**
	 * @return 直接售价
	 */
	public String getCstPrice() {
        return TextUtils.isEmpty(cstPrice) ? "0" : cstPrice;
	}

	public void setCstPrice(String cstPrice) {
		this.cstPrice = cstPrice;
	}

	/**
	 * @return 商品中文名
	 */
	public String getProdName() {
        // Two-step fallback: prodName, then productName, then getProductName's fixed placeholder
        // when both are empty.
        return TextUtils.isEmpty(prodName) ? getProductName() : prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	/**
	 * @return 生产地
	 */
	public String getAddress() {
        // Only null is replaced; an empty address comes back empty.
        return address == null ? "未知" : address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getBarCode() {
		return barCode==null?"":barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	/**
	 * @return 生产厂家
	 */
	public String getMfrName() {
        return mfrName == null ? "未知" : mfrName;
	}

	public void setMfrName(String mfrName) {
		this.mfrName = mfrName;
	}

	public String getSeqId() {
		return seqId;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

	/**
	 * @return 商品名称（英文或其他）
	 */
	public String getProductName() {
        return TextUtils.isEmpty(productName) ? "未知商品" : productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getRtlPrice() {
        // Returns "0" for null, for "" and for the literal text "null"; any other text comes back
        // unchanged.
        return TextUtils.isEmpty(rtlPrice) || "null".equals(rtlPrice) ? "0" : rtlPrice;
	}

	public void setRtlPrice(String rtlPrice) {
		this.rtlPrice = rtlPrice;

	}

	public Double getQuantity() {
        return quantity == null ? 0 : quantity;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setSales(double sales) {
		this.sales= sales;
	}

	public void setStock(double stock) {
		this.stock= stock;
	}

	public void setQuantity(Double value) {
		this.quantity = value;
	}

	public Double getStock() {
		return stock == null ? 0 : stock;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getBenefitGroupAmt() {
        // Only null becomes "0"; an empty string is returned as is.
        return benefitGroupAmt==null?"0":benefitGroupAmt;
	}

	public void setBenefitGroupAmt(String benefitGroupAmt) {
		this.benefitGroupAmt = benefitGroupAmt;
	}

	/**
	 * The boxed overloads of setSales and setStock accept null, which the getters then report as
	 * 0; the primitive overloads cannot store null.
	 */
	public void setSales(Double sales) {
		this.sales = sales;
	}

	public void setStock(Double stock) {
		this.stock = stock;
	}

	public String getPriceTypeId() {
		return TextUtils.isEmpty(priceTypeId)?"":priceTypeId;
	}

	public void setPriceTypeId(String priceTypeId) {
		this.priceTypeId = priceTypeId;
	}

	public String getVipPrice() {
		// Falls back through getPrice, so an unset VIP price yields the temporary price or,
		// failing that, the retail price.
		return TextUtils.isEmpty(vipPrice)?getPrice():vipPrice;
	}



    public String getOriginVipPrice(){
        // Unlike getVipPrice, reports "0" when unset instead of falling back to another price.
        return TextUtils.isEmpty(vipPrice)?"0":vipPrice;
    }

	public void setVipPrice(String vipPrice) {
		this.vipPrice = vipPrice;
	}

	public void setHelpCode(String helpCode) {
		this.helpCode = helpCode;
	}

	public String getDispatchPrice() {
        // Three views of dispatchPrice: this one defaults to "", getDispatchPrices defaults to the
        // retail price, and getDispatchPricesOri returns the raw value, null included.
        return TextUtils.isEmpty(dispatchPrice)?"":dispatchPrice;
	}

    public String getDispatchPrices() {
        return TextUtils.isEmpty(dispatchPrice)?getRtlPrice():dispatchPrice;
    }

    public String getDispatchPricesOri(){
        return dispatchPrice;
    }

	public String getMakeStockText(){
		// Same field as getMakeStock, but reports a text placeholder instead of "0" when unset.
		return TextUtils.isEmpty(takeNumber) ? "未盘库" : takeNumber;
	}

	public void setDispatchPrice(String dispatchPrice) {
		this.dispatchPrice = dispatchPrice;
	}

	/**
	 * isGroup, getIsGroup, setGroup and setIsGroup all read or write the same isGroup field.
	 */
	public boolean isGroup() {
		return isGroup;
    }

	public void setGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}


	@Override
	public String toString() {
		// Prints raw fields rather than getters, so unset values show as null instead of their
		// defaults, and it lists only part of the fields.
		return "ProductInfo{" +
				"barCode='" + barCode + '\'' +
                "groupProducts='"+items+'\''+
				", spec='" + spec + '\'' +
				", cstPrice='" + cstPrice + '\'' +
				", prodName='" + prodName + '\'' +
				", address='" + address + '\'' +
				", imageUrl='" + imageUrl + '\'' +
				", mfrName='" + mfrName + '\'' +
				", seqId='" + seqId + '\'' +
				", productName='" + productName + '\'' +
				", rtlPrice='" + rtlPrice + '\'' +
				", quantity=" + quantity +
				", stock=" + stock +
				", sales=" + sales +
				", totalPrice='" + totalPrice + '\'' +
				", price='" + price + '\'' +
				", shopId='" + shopId + '\'' +
				", timeStamp='" + timeStamp + '\'' +
				", warningStock='" + warningStock + '\'' +
				", prodTypeId='" + prodTypeId + '\'' +
				", productCode='" + productCode + '\'' +
				", scale='" + scale + '\'' +
				", benPrice=" + benPrice +
				", priceTypeId='" + priceTypeId + '\'' +
				", vipPrice='" + vipPrice + '\'' +
				", helpCode='" + helpCode + '\'' +
				", dispatchPrice='" + dispatchPrice + '\'' +
				", isVip=" + isVip +
				", priceTypeName='" + priceTypeName + '\'' +
				", isPresent=" + isPresent +
				", benefitAmt='" + benefitAmt + '\'' +
				", num=" + num +
				", batchNo='" + batchNo + '\'' +
				", originalPrice='" + originalPrice + '\'' +
				'}';
	}

	public boolean getIsGroup() {
		return isGroup;
	}

	public void setIsGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}

	/**
	 * 核对商品数量
	 */
	public boolean checkProdNum(ProductInfo prod) {
		// Applies only when prodTypeId is exactly "05", a narrower test than isCgt's prefix match,
		// and scale is positive. It reads the argument, not this object. With scale 10, a count of
		// 50 returns true and 49 returns false.
		if (!"05".equals(prod.getProdTypeId())
				|| Double.parseDouble(prod.getScale()) <= 0) {
			return false;
		}

		return prod.getProdNumber() >= 5
				* Double.parseDouble(prod.getScale())? true
				: false;
	}

	/**
	 * Same guard, but tests the given num against 49 times the scale: with scale 10, 490 returns
	 * true and 489.9 returns false.
	 */
	public boolean checkProdNum(ProductInfo prod, double num) {
		if (!"05".equals(prod.getProdTypeId())
				|| Double.parseDouble(prod.getScale()) <= 0) {
			return false;
		}
		return num >= 49
				* Double.parseDouble(prod.getScale()) ? true
				: false;
	}

	/**
	 * 烟条:将商品数量转换为条单位
	 */
	public double numConvert(ProductInfo prod, double num, boolean undoTag) {
		// Returns num unchanged unless undoTag is true and the "05" and positive-scale guard
		// passes. In that case it divides, so 25 with scale 10 gives 2.5.
		if (!"05".equals(prod.getProdTypeId())
				|| Double.parseDouble(prod.getScale()) <= 0 || !undoTag) {
			return num;
		}

		return num / Double.parseDouble(prod.getScale());
	}

    public List<GroupInfo> getItems() {
        return items;
    }

    public void setItems(List<GroupInfo> items) {
        this.items = items;
    }


    /**
     * 烟草
     */
    public boolean isCgt() {
        // Prefix match, so "05" and any longer id starting with "05" count; an unset id reads as
        // "-1" and fails.
        return getProdTypeId().startsWith("05");
    }

    public boolean isUrgeCgt(){
        return isSpecailB();
    }

    /**
     * 彩票
     */
    public boolean isLottery(){
        // Exact match on "18"; an unset id reads as "-1" and fails.
        return "18".equals(getProdTypeId());
    }

    /**
     * 茶叶
     */
    public boolean isTea(){
        // Reads the raw detailTypeId rather than its getter, with an explicit empty check before
        // the "0701" prefix test.
        return !TextUtils.isEmpty(detailTypeId)&&detailTypeId.startsWith("0701");
    }

    /**
     * 能参与满减的商品
     */
    public boolean isFullReductionGoods(){
        //只有烟草才可以参与满减
        return isCgt();

    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies field by field, so the copy shares the items list and the note
        // object with the original. Assigning a new list on one object does not affect the other,
        // but adding to the shared list is seen through both.
        return super.clone();
    }


    /**
     * Assigns each field it takes directly, with no defaults, and items keeps the caller's list
     * reference. Fields it does not take, such as num, note and the benefit amounts, stay at their
     * initial values.
     */
    public ProductInfo(String barCode, String spec, String cstPrice,
            String prodName, String address, String productTypeQuere,
            String imageUrl, String mfrName, String seqId, String productName,
            String rtlPrice, Double rtlPriceD, Double quantity, Double stock,
            Double sales, String totalPrice, String price, String shopId, String timeStamp,
            String warningStock, String detailTypeId, String detailTypeName,
            String prodTypeId, String prodTypeName, String productCode,
            String scale, double benPrice, String priceTypeId, String vipPrice,
            String helpCode, String dispatchPrice, String productType,
            String productReturn, String remark, String productTypeId1, String reserve02,
            String shelvesStock, String expirationTime, int weight,
            boolean isVerified, String shelvesFlag, String prodGroupId,
            String prodGroupName, String plu, int salesMode, String prodGroupCode,
            String dullSale, String isTop15, String stockOut, String newProd,
            String cgtType, String mfrId, String sRtlPrice, List<GroupInfo> items) {
        this.barCode = barCode;
        this.spec = spec;
        this.cstPrice = cstPrice;
        this.prodName = prodName;
        this.address = address;
        this.productTypeQuere = productTypeQuere;
        this.imageUrl = imageUrl;
        this.mfrName = mfrName;
        this.seqId = seqId;
        this.productName = productName;
        this.rtlPrice = rtlPrice;
        this.rtlPriceD = rtlPriceD;
        this.quantity = quantity;
        this.stock = stock;
        this.sales = sales;
        this.totalPrice = totalPrice;
        this.price = price;
        this.shopId = shopId;
        this.timeStamp = timeStamp;
        this.warningStock = warningStock;
        this.detailTypeId = detailTypeId;
        this.detailTypeName = detailTypeName;
        this.prodTypeId = prodTypeId;
        this.prodTypeName = prodTypeName;
        this.productCode = productCode;
        this.scale = scale;
        this.benPrice = benPrice;
        this.priceTypeId = priceTypeId;
        this.vipPrice = vipPrice;
        this.helpCode = helpCode;
        this.dispatchPrice = dispatchPrice;
        this.productType = productType;
        this.productReturn = productReturn;
        this.remark = remark;
        this.productTypeId1 = productTypeId1;
        this.reserve02 = reserve02;
        this.shelvesStock = shelvesStock;
        this.expirationTime = expirationTime;
        this.weight = weight;
        this.isVerified = isVerified;
        this.shelvesFlag = shelvesFlag;
        this.prodGroupId = prodGroupId;
        this.prodGroupName = prodGroupName;
        this.plu = plu;
        this.salesMode = salesMode;
        this.prodGroupCode = prodGroupCode;
        this.dullSale = dullSale;
        this.isTop15 = isTop15;
        this.stockOut = stockOut;
        this.newProd = newProd;
        this.cgtType = cgtType;
        this.mfrId = mfrId;
        this.sRtlPrice = sRtlPrice;
        this.items = items;
    }

    /**
     * Used by getGroupGoods. It leaves productTypeQuere, detailTypeId, productType and the other
     * fields it does not take at their initial values, and starts items as a new empty list.
     */
    public ProductInfo(String barCode, String spec, String cstPrice,
            String prodName, String address, String imageUrl, String mfrName,
            String seqId, String productName, String rtlPrice, Double quantity,
            Double stock, Double sales, String totalPrice, String price,
            String shopId, String timeStamp, String warningStock,
            String prodTypeId, String productCode, String scale, double benPrice,
            String priceTypeId, String vipPrice, String helpCode,
            String dispatchPrice) {
        this.barCode = barCode;
        this.spec = spec;
        this.cstPrice = cstPrice;
        this.prodName = prodName;
        this.address = address;
        this.imageUrl = imageUrl;
        this.mfrName = mfrName;
        this.seqId = seqId;
        this.productName = productName;
        this.rtlPrice = rtlPrice;
        this.quantity = quantity;
        this.stock = stock;
        this.sales = sales;
        this.totalPrice = totalPrice;
        this.price = price;
        this.shopId = shopId;
        this.timeStamp = timeStamp;
        this.warningStock = warningStock;
        this.prodTypeId = prodTypeId;
        this.productCode = productCode;
        this.scale = scale;
        this.benPrice = benPrice;
        this.priceTypeId = priceTypeId;
        this.vipPrice = vipPrice;
        this.helpCode = helpCode;
        this.dispatchPrice = dispatchPrice;
        items = new ArrayList<GroupInfo>();
    }

    public String getReserve02() {
        return reserve02;
    }

    public void setReserve02(String reserve02) {
        this.reserve02 = reserve02;
    }

    public String getProductTypeId1() {
        return productTypeId1;
    }

    public void setProductTypeId1(String productTypeId1) {
        this.productTypeId1 = productTypeId1;
    }

    public String getDullSale() {
        return dullSale;
    }

    public void setDullSale(String dullSale) {
        this.dullSale = dullSale;
    }

    public String getProdGroupName() {
        return prodGroupName;
    }

    public void setProdGroupName(String prodGroupName) {
        this.prodGroupName = prodGroupName;
    }

    public String getProdGroupId() {
        return prodGroupId;
    }

    public void setProdGroupId(String prodGroupId) {
        this.prodGroupId = prodGroupId;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public int getSalesMode() {
        return salesMode;
    }

    public void setSalesMode(int salesMode) {
        this.salesMode = salesMode;
    }

    public String getProdGroupCode() {
        return prodGroupCode;
    }

    public void setProdGroupCode(String prodGroupCode) {
        this.prodGroupCode = prodGroupCode;
    }

    public String getIsTop15() {
        return isTop15;
    }

    public void setIsTop15(String isTop15) {
        this.isTop15 = isTop15;
    }

    public String getStockOut() {
        return stockOut;
    }

    public void setStockOut(String stockOut) {
        this.stockOut = stockOut;
    }

    public String getNewProd() {
        return newProd;
    }

    public void setNewProd(String newProd) {
        this.newProd = newProd;
    }

    /**
     * 是否为茅台
     */
    public boolean isMaoTai(){
        // Passes the raw barCode field, not getBarCode, to UnionCode; isCanOperate depends on the
        // result.
        return UnionCode.ProductInfo.isMaoTai(barCode);
    }

    /**
     * getIsVerified and setIsVerified use the same field as isVerified and setVerified.
     */
    public boolean getIsVerified() {
        return this.isVerified;
    }

    public void setIsVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    public void setRtlPriceD(Double rtlPriceD) {
        this.rtlPriceD = rtlPriceD;
    }

    public String getCgtType() {
        return cgtType;
    }

    public void setCgtType(String cgtType) {
        this.cgtType = cgtType;
    }

    public String getMfrId() {
        return mfrId;
    }

    public void setMfrId(String mfrId) {
        this.mfrId = mfrId;
    }

    /**
     * getSRtlPrice and setSRtlPrice use the same field as getsRtlPrice and setsRtlPrice.
     */
    public String getSRtlPrice() {
        return this.sRtlPrice;
    }

    public void setSRtlPrice(String sRtlPrice) {
        this.sRtlPrice = sRtlPrice;
    }
}
