/*
 * Keeps the local greenDAO table of ProductInfo rows and the queries and bulk reloads run against
 * it. Reads go through the inherited mDao: barcode and product-code lookups, keyword search on
 * barcode, name or help code, filters by type, stock and retail price, and two AsyncTask wrappers
 * that hand results to a listener on the main thread. A reload deletes every row, overlays each
 * incoming product with offline shelf, shortcut, edit and stock-take records, and inserts it.
 * mergeOfflineData then adds offline stock-in quantities and deducts offline sales from the new
 * rows. The two reload methods share the isInsertingProd flag and the index counter.
 */
package com.greendao.dblib.logic;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.DbManager;
import com.greendao.dblib.bean.OfflineEditProductInfo;
import com.greendao.dblib.bean.OfflineInStockListInfo;
import com.greendao.dblib.bean.OfflineShelfProductInfo;
import com.greendao.dblib.bean.OfflineShortcutGoodInfo;
import com.greendao.dblib.bean.OfflineTakeListInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.db.ProductInfoDao;
import com.greendao.dblib.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * One instance, held in a static field and created when the class loads, serves every caller. Most
 * methods first check the inherited mDao for null and then return null or an empty list, so
 * callers must handle both.
 */
public class ProductInfoDaoInstance extends BaseLogic<ProductInfo> {
    /**
     * Returns the instance built at class load; no instance is created lazily here.
     */
    public static synchronized ProductInfoDaoInstance getInstance() {
        return m_UserDaoInstance;
    }

    private static ProductInfoDaoInstance m_UserDaoInstance = new ProductInfoDaoInstance();

    /**
     * Returns the first row of an unordered query on BarCode. It returns null for an empty
     * barcode, a missing DAO or no match.
     */
    public ProductInfo getProdInfoByBarCode(String barCode) {
        if (mDao == null || TextUtils.isEmpty(barCode)) {
            return null;
        }
        QueryBuilder<ProductInfo> qb = mDao.queryBuilder();
        qb.where(ProductInfoDao.Properties.BarCode.eq(barCode));
        List<ProductInfo> productInfoList = qb.list();
        if (productInfoList.size() <= 0) {
            return null;
        } else {
            return productInfoList.get(0);
        }
    }

    /**
     * Every product, oldest TimeStamp first. It gives null when mDao is null but an empty list
     * when the table is empty.
     */
    public List<ProductInfo> getProductInfoList() {
        if (mDao == null) {
            return null;
        }
        QueryBuilder<ProductInfo> qb = mDao.queryBuilder();
        qb.orderAsc(ProductInfoDao.Properties.TimeStamp);
        List<ProductInfo> productInfoList = qb.list();
        if (productInfoList.size() <= 0) {
            return new ArrayList<>();
        } else {
            return productInfoList;
        }
    }

    /**
     * getProductInfoList runs on an AsyncTask worker thread, and onPostExecute delivers the result
     * on the main thread. A null result (no DAO) becomes an empty list, so the listener never
     * receives null. A null listener means the result is dropped.
     */
    @SuppressLint("StaticFieldLeak")
    public void getProductInfoListAsync(final OnProductInfoListReceivedListener listener) {
        new AsyncTask<Void, Void, List<ProductInfo>>() {
            @Override
            protected List<ProductInfo> doInBackground(Void... params) {
                return getProductInfoList();
            }

            @Override
            protected void onPostExecute(List<ProductInfo> productInfoList) {
                if (listener != null) {
                    listener.onReceived(productInfoList == null ? new ArrayList<ProductInfo>() : productInfoList);
                }
            }
        }.execute();
    }

    /**
     * Callback for the two async loaders, invoked on the main thread with a non-null list.
     */
    public interface OnProductInfoListReceivedListener {
        void onReceived(List<ProductInfo> productInfoList);
    }

    /**
     * Same hand-off as getProductInfoListAsync, but the worker runs getProductInfoListOrderStock.
     */
    @SuppressLint("StaticFieldLeak")
    public void getProductInfoListOrderStockAsync(final OnProductInfoListReceivedListener listener) {
        new AsyncTask<Void, Void, List<ProductInfo>>() {
            @Override
            protected List<ProductInfo> doInBackground(Void... params) {
                return getProductInfoListOrderStock();
            }

            @Override
            protected void onPostExecute(List<ProductInfo> productInfoList) {
                if (listener != null) {
                    listener.onReceived(productInfoList == null ? new ArrayList<ProductInfo>() : productInfoList);
                }
            }
        }.execute();
    }

    /**
     * Every product, highest Stock first; null only when mDao is null.
     */
    public List<ProductInfo> getProductInfoListOrderStock() {
        if (mDao == null) {
            return null;
        }
        QueryBuilder<ProductInfo> qb = mDao.queryBuilder();
        qb.orderDesc(ProductInfoDao.Properties.Stock);
        List<ProductInfo> productInfoList = qb.list();
        if (productInfoList.size() <= 0) {
            return new ArrayList<>();
        } else {
            return productInfoList;
        }
    }

    /**
     * Keyword search whose column is chosen by isNumeric. A keyword must not be null, because
     * isNumeric hands it straight to Pattern.matcher.
     */
    public List<ProductInfo> getProductInfoList(String barCode) {
        if (mDao == null) {
            return null;
        }
        List<ProductInfo> productInfoList;
        QueryBuilder<ProductInfo> qb = mDao.queryBuilder();
        // With "690" the query is BarCode LIKE '%690%'. With "cola" it becomes ProdName or
        // HelpCode LIKE '%cola%'. An empty keyword is not numeric and yields '%%', which matches
        // every non-null name or help code. A '%' or '_' typed by the user acts as a LIKE
        // wildcard.
        if (isNumeric(barCode)) {
            qb.where(ProductInfoDao.Properties.BarCode.like("%" + barCode + "%"));
            productInfoList = qb.list();
        } else {
            qb.whereOr(ProductInfoDao.Properties.ProdName.like("%" + barCode + "%"),
                    ProductInfoDao.Properties.HelpCode.like("%" + barCode + "%"))
                    .distinct();
            productInfoList = qb.list();
        }
        if (productInfoList.size() <= 0) {
            return new ArrayList<>();
        } else {
            return productInfoList;
        }

    }

    /**
     * Products of one ProdTypeId whose Stock is not 0. Negative stock passes this test.
     */
    public List<ProductInfo> getProductInfoListByType(String typeId) {

        if (mDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ProductInfo> qb = mDao.queryBuilder();
        qb.where(ProductInfoDao.Properties.ProdTypeId.eq(typeId),
                ProductInfoDao.Properties.Stock.notEq(0)).distinct();
        List<ProductInfo> productInfoList = qb.list();
        if (productInfoList.size() <= 0) {
            return new ArrayList<>();
        } else {
            return productInfoList;
        }
    }

    /**
     * Same type filter as getProductInfoListByType, but rows with zero stock are kept.
     */
    public List<ProductInfo> getAllProductInfoListByType(String typeId) {
        if (mDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ProductInfo> qb = mDao.queryBuilder();
        qb.where(ProductInfoDao.Properties.ProdTypeId.eq(typeId)).distinct();
        List<ProductInfo> productInfoList = qb.list();
        if (productInfoList.size() <= 0) {
            return new ArrayList<>();
        } else {
            return productInfoList;
        }
    }

    /**
     * Stock must be non-zero and ProdTypeId must differ from typeId. Under SQL comparison rules, a
     * row whose ProdTypeId is NULL fails notEq and is left out too.
     */
    public List<ProductInfo> getProductInfoListByExceptType(String typeId) {

        if (mDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ProductInfo> qb = mDao.queryBuilder();
        qb.where(ProductInfoDao.Properties.ProdTypeId.notEq(typeId),
                        ProductInfoDao.Properties.Stock.notEq(0)
                ).
                distinct();
        List<ProductInfo> productInfoList = qb.list();
        if (productInfoList.size() <= 0) {
            return new ArrayList<>();
        } else {
            return productInfoList;
        }
    }

    /**
     * Fixed type "05", ProductTypeId1 equal to typeParent, Stock above 0, and RtlPriceD in an
     * inclusive BETWEEN range: from 10.0 to 20.0 keeps prices of exactly 10.0 and 20.0. reserve
     * picks how Reserve02 is treated. 0 ignores it, 1 needs it NULL and 2 needs it set. Only these
     * three values build a query.
     */
    public List<ProductInfo> getProductInfoList(int typeParent, int reserve, Double fromPrice, Double endPrice) {
        if (mDao == null) {
            return null;
        }
        List<ProductInfo> productInfoList = null;
        DbManager.getInstance().clearDaoSession();
        if (reserve == 0) {
            productInfoList = mDao.queryBuilder().where(ProductInfoDao.Properties.ProdTypeId.eq("05"), ProductInfoDao.Properties.ProductTypeId1.eq(typeParent), ProductInfoDao.Properties.RtlPriceD.between(fromPrice, endPrice), ProductInfoDao.Properties.Stock.gt(0)).list();
        } else if (1 == reserve) {
            productInfoList = mDao.queryBuilder().where(ProductInfoDao.Properties.ProdTypeId.eq("05"), ProductInfoDao.Properties.ProductTypeId1.eq(typeParent), ProductInfoDao.Properties.Reserve02.isNull(), ProductInfoDao.Properties.RtlPriceD.between(fromPrice, endPrice), ProductInfoDao.Properties.Stock.gt(0)).list();
        } else if (2 == reserve) {
            productInfoList = mDao.queryBuilder().where(ProductInfoDao.Properties.ProdTypeId.eq("05"), ProductInfoDao.Properties.ProductTypeId1.eq(typeParent), ProductInfoDao.Properties.Reserve02.isNotNull(), ProductInfoDao.Properties.RtlPriceD.between(fromPrice, endPrice), ProductInfoDao.Properties.Stock.gt(0)).list();
        }
        if (productInfoList.size() <= 0) {
            return new ArrayList<>();
        } else {
            return productInfoList;
        }
    }

    /**
     * Adds a keyword to the filters of the five-argument overload above. An all-digit keyword is
     * matched as a substring of BarCode, any other keyword against ProdName only, not HelpCode.
     * goodsName must not be null, for the reason given at isNumeric.
     */
    public List<ProductInfo> getProductInfoList(String goodsName, int typeParent, int reserve, Double fromPrice, Double endPrice) {
        if (mDao == null) {
            return null;
        }
        List<ProductInfo> productInfoList = null;
        DbManager.getInstance().clearDaoSession();
        if (isNumeric(goodsName)) {
            if (reserve == 0) {
                productInfoList = mDao.queryBuilder().where(ProductInfoDao.Properties.ProdTypeId.eq("05"), ProductInfoDao.Properties.ProductTypeId1.eq(typeParent), ProductInfoDao.Properties.RtlPriceD.between(fromPrice, endPrice), ProductInfoDao.Properties.BarCode.like("%" + goodsName + "%"), ProductInfoDao.Properties.Stock.gt(0)).list();
            } else if (1 == reserve) {
                productInfoList = mDao.queryBuilder().where(ProductInfoDao.Properties.ProdTypeId.eq("05"), ProductInfoDao.Properties.ProductTypeId1.eq(typeParent), ProductInfoDao.Properties.Reserve02.isNull(), ProductInfoDao.Properties.RtlPriceD.between(fromPrice, endPrice), ProductInfoDao.Properties.BarCode.like("%" + goodsName + "%"), ProductInfoDao.Properties.Stock.gt(0)).list();
            } else if (2 == reserve) {
                productInfoList = mDao.queryBuilder().where(ProductInfoDao.Properties.ProdTypeId.eq("05"), ProductInfoDao.Properties.ProductTypeId1.eq(typeParent), ProductInfoDao.Properties.Reserve02.isNotNull(), ProductInfoDao.Properties.RtlPriceD.between(fromPrice, endPrice), ProductInfoDao.Properties.BarCode.like("%" + goodsName + "%"), ProductInfoDao.Properties.Stock.gt(0)).list();
            }
        } else {
            if (reserve == 0) {
                productInfoList = mDao.queryBuilder().where(ProductInfoDao.Properties.ProdTypeId.eq("05"), ProductInfoDao.Properties.ProductTypeId1.eq(typeParent), ProductInfoDao.Properties.RtlPriceD.between(fromPrice, endPrice), ProductInfoDao.Properties.ProdName.like("%" + goodsName + "%"), ProductInfoDao.Properties.Stock.gt(0)).list();
            } else if (1 == reserve) {
                productInfoList = mDao.queryBuilder().where(ProductInfoDao.Properties.ProdTypeId.eq("05"), ProductInfoDao.Properties.ProductTypeId1.eq(typeParent), ProductInfoDao.Properties.Reserve02.isNull(), ProductInfoDao.Properties.RtlPriceD.between(fromPrice, endPrice), ProductInfoDao.Properties.ProdName.like("%" + goodsName + "%"), ProductInfoDao.Properties.Stock.gt(0)).list();
            } else if (2 == reserve) {
                productInfoList = mDao.queryBuilder().where(ProductInfoDao.Properties.ProdTypeId.eq("05"), ProductInfoDao.Properties.ProductTypeId1.eq(typeParent), ProductInfoDao.Properties.Reserve02.isNotNull(), ProductInfoDao.Properties.RtlPriceD.between(fromPrice, endPrice), ProductInfoDao.Properties.ProdName.like("%" + goodsName + "%"), ProductInfoDao.Properties.Stock.gt(0)).list();
            }
        }
        if (productInfoList.size() <= 0) {
            return new ArrayList<>();
        } else {
            return productInfoList;
        }
    }


    /**
     * Products whose ProductTypeQuere equals "C" and whose Stock is not 0.
     */
    public List<ProductInfo> getProductInfoListByFree() {
        if (mDao == null) {
            return new ArrayList<>();
        }
        QueryBuilder<ProductInfo> qb = mDao.queryBuilder();
        qb.where(ProductInfoDao.Properties.ProductTypeQuere.eq("C"),
                ProductInfoDao.Properties.Stock.notEq(0)
        ).
                distinct();
        List<ProductInfo> productInfoList = qb.list();
        if (productInfoList.size() <= 0) {
            return new ArrayList<>();
        } else {
            return productInfoList;
        }
    }

    /**
     * find() with both anchors works as a full match. "123" and "-5" pass; "12a", "1.5" and ""
     * fail, because at least one digit is required. Without MULTILINE, '$' also matches before a
     * final line break, so "123\n" passes.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^-?[0-9]+$");
        Matcher isNum = pattern.matcher(str);
        if (isNum.find()) {
            return true;
        }
        return false;
    }

    /**
     * Derives RtlPriceD from the RtlPrice string, then inserts or replaces the row in its own
     * transaction. A missing or non-numeric price, or a failed write, is only printed and leaves
     * the row unwritten. productInfo itself must not be null, because its barcode is read before
     * the try.
     */
    public void insertProductInfo(ProductInfo productInfo) {
        if (mDao == null || TextUtils.isEmpty(productInfo.getBarCode())) {
            return;
        }

        try {
            productInfo.setRtlPriceD(Double.valueOf(productInfo.getRtlPrice()));
            mDao.insertOrReplaceInTx(productInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the barcode to deleteByKey, so this only finds rows whose primary key holds that
     * barcode. Errors are swallowed with no log.
     */
    public void deleteProductInfo(String barcode) {
        if (mDao == null || TextUtils.isEmpty(barcode)) {
            return;
        }
        try {
            mDao.deleteByKey(barcode);
        } catch (Exception ignored) {
        }
    }

    /**
     * Overlays offline changes on one incoming product, keyed by barcode, in a fixed order: shelf
     * flag, then shortcut group, then full edit, then stock-take count. For every step that has
     * records, info's barcode must be non-null.
     */
    private ProductInfo interceptInsertProductInfo(ProductInfo info, List<OfflineTakeListInfo> takeListInfos, List<OfflineShelfProductInfo> shelfProductInfos, List<OfflineShortcutGoodInfo> shortcutGoodInfos, List<OfflineEditProductInfo> editProductInfos) {
        // Only ShelvesFlag is taken from the first matching shelf record's JSON. A parse error
        // leaves the flag unchanged and still stops the search.
        for (OfflineShelfProductInfo shelfProductInfo : shelfProductInfos) {
            if (info.getBarCode().equals(shelfProductInfo.getBarCode())) {
                try {
                    ProductInfo shelfInfo = new Gson().fromJson(shelfProductInfo.getProductInfoJson(), new TypeToken<ProductInfo>() {
                    }.getType());
                    info.setShelvesFlag(shelfInfo.getShelvesFlag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        // The first matching shortcut record supplies ProdGroupId.
        for (OfflineShortcutGoodInfo shortcutGoodInfo : shortcutGoodInfos) {
            if (info.getBarCode().equals(shortcutGoodInfo.getBarCode())) {
                info.setProdGroupId(shortcutGoodInfo.getProdGroupId());
                break;
            }
        }
        // A matching edit record replaces info with the object parsed from its JSON. The shelf
        // flag and group id set above survive only if that JSON carries them. The result may be
        // null if the JSON parses to null, and both callers skip a null product.
        for (OfflineEditProductInfo editProductInfo : editProductInfos) {
            if (info.getBarCode().equals(editProductInfo.getBarCode())) {
                try {
                    info = new Gson().fromJson(editProductInfo.getProductInfoJson(), new TypeToken<ProductInfo>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        // Each take list is scanned in turn, and a later match overwrites an earlier one. Counts 4
        // then 6 leave Stock at 6. One list that fails to parse, or a non-numeric TakeNumber, ends
        // the scan of all remaining lists.
        if (takeListInfos.size() > 0) {
            try {
                Gson gson = new Gson();

                for (OfflineTakeListInfo listInfo : takeListInfos) {
                    List<ShopDetelInfo> list = gson.fromJson(listInfo.getTakeProductListJson(), new TypeToken<List<ShopDetelInfo>>() {
                    }.getType());
                    for (ShopDetelInfo shopDetelInfo : list) {
                        if (info.getBarCode().equals(shopDetelInfo.getBarCode())) {
                            info.setStock(Double.parseDouble(shopDetelInfo.getTakeNumber()));
                            break;
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return info;
    }


    /**
     * Shared by insertProdList and insertProdListSync, and cleared when either finishes or fails.
     */
    private boolean isInsertingProd = false;
    /**
     * Position of the product being processed. The catch blocks log it so the failing entry can be
     * found.
     */
    private int index;

    /**
     * Full reload inside one greenDAO transaction. A null list only resets the busy flag.
     */
    public void insertProdList(final List<ProductInfo> productInfoList) {
        if (productInfoList == null) {
            isInsertingProd = false;
            return;
        }
        // insertProdList and insertProdListSync share this flag, so while either one runs, a second call
        // returns at once and inserts nothing.
        if (isInsertingProd) {
            return;
        }
        index = 0;
        if (mDao == null) {
            return;
        }
        try {
            isInsertingProd = true;
            // The delete, inserts and the offline merge share one transaction. An exception inside
            // rolls it back, delete included, and reaches the catch below.
            mDao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    // deleteProdList swallows its own errors, so a failed delete does not stop the
                    // inserts. Rows whose barcodes appear in the new list are then overwritten by
                    // insertOrReplace.
                    deleteProdList();
                    // The four offline tables are read once, before the loop, and reused for every
                    // product instead of being queried per item.
                    List<OfflineShelfProductInfo> shelfProductInfos = OfflineProductShelfDaoInstance.getInstance().getList();
                    List<OfflineShortcutGoodInfo> shortcutGoodInfos = OfflineShortcutGoodDaoInstance.getInstance().getList();
                    List<OfflineEditProductInfo> editProductInfos = OfflineEditProductDaoInstance.getInstance().getList();
                    List<OfflineTakeListInfo> takeListInfos = OfflineTakeListDaoInstance.getInstance().getList();
                    for (int i = 0; i < productInfoList.size(); i++) {
                        index = i;
                        ProductInfo info = productInfoList.get(i);
                        info = interceptInsertProductInfo(info, takeListInfos, shelfProductInfos, shortcutGoodInfos, editProductInfos);
                        if (info != null) {
                            // Serialises each write with any other block that locks the same DAO
                            // object.
                            synchronized (mDao) {
                                // Sets RtlPriceD on info and then inserts it. A null or
                                // non-numeric RtlPrice throws here and ends the whole batch.
                                info.setRtlPriceD(Double.valueOf(info.getRtlPrice()));
                                mDao.insertOrReplace(info);
                            }
                        }
                    }
                    // The merge must follow the inserts. Stock-in quantities and sales are applied
                    // to the freshly written rows, and if it ran before the loop, insertOrReplace
                    // would overwrite its changes.
                    mergeOfflineData();

                    long time = System.currentTimeMillis() - start;
                    Log.e("tjs", "耗时:" + time);

                    // This line is reached only when the whole body succeeds; the catch below
                    // clears the flag on failure.
                    isInsertingProd = false;
                }
            });
        } catch (Exception e) {
            // index shows how far the loop got before the exception.
            Log.e("tjs", "insert error =" + index);
            Log.e("tjs", "insert error =" + productInfoList.get(index));
            e.printStackTrace();
            isInsertingProd = false;
        }
    }

    /**
     * Two passes run in order. First, offline stock-in lists add quantities and refresh price,
     * name and type data. Then offline sales subtract sold amounts. Each pass has its own try, so
     * one failing item ends the rest of that pass only, and the sales pass always runs.
     */
    private void mergeOfflineData() {
        List<OfflineInStockListInfo> inStockListInfoList = OfflineInStockListDaoInstance.getInstance().getList(true);

        Gson gson = new Gson();
        // A parse error in any stock-in list, or a failed type insert, skips every remaining
        // stock-in list.
        try {
            for (OfflineInStockListInfo inStockListInfo : inStockListInfoList) {
                List<ProductInfo> productInfoList = gson.fromJson(inStockListInfo.getInStockProductListJson(), new TypeToken<List<ProductInfo>>() {
                }.getType());
                for (ProductInfo productInfo : productInfoList) {
                    double inStock = productInfo.getQuantity();
                    // Existing product: stock grows by the stock-in quantity, 3 on hand plus 5
                    // received gives 8. Cost price, retail price and name are copied from the
                    // stock-in line.
                    if (getInstance().getProdInfoByBarCode(productInfo.getBarCode()) != null) {
                        ProductInfo info = getInstance().getProdInfoByBarCode(productInfo.getBarCode());
                        double stock = info.getStock();
                        info.setStock(stock + inStock);
                        info.setCstPrice(productInfo.getCstPrice());
                        info.setRtlPrice(productInfo.getRtlPrice());
                        info.setProdName(productInfo.getProdName());

                        // A non-empty DetailTypeId also sets ProdTypeId to its first two
                        // characters: "0512" becomes "05". An id shorter than two characters, such
                        // as "7", is used whole.
                        if (!TextUtils.isEmpty(productInfo.getDetailTypeId())) {
                            info.setDetailTypeId(productInfo.getDetailTypeId());
                            info.setDetailTypeName(productInfo.getDetailTypeName());
                            String temp = productInfo.getDetailTypeId();
                            if (temp.length() >= 2) {
                                temp = temp.substring(0, 2);
                            }
                            info.setProdTypeId(temp);
                            info.setProdTypeName(productInfo.getDetailTypeName());


                            // Ensures a ProductTypeInfo row exists for the derived id. A new one
                            // gets the current epoch milliseconds as its TimeStamp string and the
                            // detail type name.
                            ProductTypeInfo typeInfo = ProductTypeInfoDaoInstance.getInstance().getProdInfoByBarCode(temp);
                            if (typeInfo == null) {
                                typeInfo = new ProductTypeInfo();
                                typeInfo.setProdTypeId(temp);
                                typeInfo.setTimeStamp("" + System.currentTimeMillis());
                                typeInfo.setProdTypeName(productInfo.getDetailTypeName());
                                ProductTypeInfoDaoInstance.getInstance().insertProductTypeInfo(typeInfo);

                            }

                        }
                        // Goes through insertProductInfo, so RtlPriceD is recomputed from the
                        // RtlPrice just copied. A non-numeric price there is printed, and the row
                        // keeps its old values.
                        getInstance().insertProductInfo(info);
                    } else {
                        // Product not yet in the table: it is inserted with ShelvesFlag "1" and
                        // Stock equal to the stock-in quantity alone.
                        productInfo.setShelvesFlag("1");
                        productInfo.setStock(inStock);
                        // The type is derived as in the branch above. Without a DetailTypeId, both
                        // type ids become "-1" and both names take the fixed literal shown.
                        if (!TextUtils.isEmpty(productInfo.getDetailTypeId())) {
                            String temp = productInfo.getDetailTypeId();
                            if (temp.length() >= 2) {
                                temp = temp.substring(0, 2);
                            }
                            productInfo.setProdTypeId(temp);
                            productInfo.setProdTypeName(productInfo.getDetailTypeName());


                            ProductTypeInfo typeInfo = ProductTypeInfoDaoInstance.getInstance().getProdInfoByBarCode(temp);
                            if (typeInfo == null) {
                                typeInfo = new ProductTypeInfo();
                                typeInfo.setProdTypeId(temp);
                                typeInfo.setTimeStamp("" + System.currentTimeMillis());
                                typeInfo.setProdTypeName(productInfo.getDetailTypeName());
                                ProductTypeInfoDaoInstance.getInstance().insertProductTypeInfo(typeInfo);

                            }
                        } else {
                            productInfo.setDetailTypeId("-1");
                            productInfo.setDetailTypeName("其他");
                            productInfo.setProdTypeId("-1");
                            productInfo.setProdTypeName("其他");
                        }
                        getInstance().insertProductInfo(productInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取离线销售扣除库存
        List<ProdOffLineSale> offLineSaleList = ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList();
        try {
            // Sold lines whose barcode has no row are skipped. Each match is rewritten through
            // insertProductInfo.
            for (ProdOffLineSale saleList : offLineSaleList) {
                List<ProductInfo> productInfoList = gson.fromJson(saleList.getProductInfoList(), new TypeToken<List<ProductInfo>>() {
                }.getType());
                for (ProductInfo info : productInfoList) {
                    ProductInfo info1 = getInstance().getProdInfoByBarCode(info.getBarCode());
                    if (info1 != null) {
                        // The sold line's ProdNumber is taken from the stored stock and added to
                        // Sales, both through BigDecimalUtils.
                        info1.setStock(BigDecimalUtils.add(BigDecimalUtils.sub(info1.getStocke(), info.getProdNumber()).doubleValue()));
                        info1.setSales(BigDecimalUtils.add(info1.getSales().doubleValue(), info.getProdNumber().doubleValue()));
                        getInstance().insertProductInfo(info1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Writes the whole list in one insertOrReplace transaction. There is no null check here,
     * because the one caller has already checked mDao.
     */
    private void insertAll(final List<ProductInfo> productInfoList) {
        mDao.insertOrReplaceInTx(productInfoList);
    }


    /**
     * Same steps as insertProdList, but synchronous on the caller's thread. It inserts through
     * insertAll, and insertAll writes the products after the offline edits are applied.
     */
    public void insertProdListSync(final List<ProductInfo> productInfoList) {
        if (productInfoList == null || mDao == null) {
            isInsertingProd = false;
            return;
        }
        if (isInsertingProd) {
            return;
        }
        // After the null and busy checks above, the reload here runs its steps in a different
        // order.
        index = 0;

        try {
            isInsertingProd = true;
            Log.e("tjs", "插入商品耗时开始------");
            long start = System.currentTimeMillis();
            // As in insertProdList, the offline tables are read once before the loop.
            List<OfflineShelfProductInfo> shelfProductInfos = OfflineProductShelfDaoInstance.getInstance().getList();
            List<OfflineShortcutGoodInfo> shortcutGoodInfos = OfflineShortcutGoodDaoInstance.getInstance().getList();
            List<OfflineEditProductInfo> editProductInfos = OfflineEditProductDaoInstance.getInstance().getList();
            List<OfflineTakeListInfo> takeListInfos = OfflineTakeListDaoInstance.getInstance().getList();
            List<ProductInfo> insertList = new ArrayList<>();

            for (int i = 0; i < productInfoList.size(); i++) {
                index = i;
                ProductInfo info = productInfoList.get(i);
                info = interceptInsertProductInfo(info, takeListInfos, shelfProductInfos, shortcutGoodInfos, editProductInfos);
                if (info != null) {
                    // Pricing and overlaying happen before anything is deleted. A missing or
                    // non-numeric price therefore reaches the catch with the table untouched.
                    info.setRtlPriceD(Double.valueOf(info.getRtlPrice()));
                    insertList.add(info);
                }

            }
            // Delete, batch insert and merge run as separate steps, with no transaction spanning
            // all three.
            deleteProdList();
            insertAll(insertList);
            mergeOfflineData();
            long time = System.currentTimeMillis() - start;
            Log.e("tjs", "耗时:" + time);

            isInsertingProd = false;
        } catch (Exception e) {
            Log.e("tjs", "insert error =" + index);
            Log.e("tjs", "insert error =" + productInfoList.get(index));
            e.printStackTrace();
            isInsertingProd = false;
        }

    }


    /**
     * Removes every row with a single DELETE statement. Entities already cached in the DAO session
     * are not detached. Any error is swallowed.
     */
    public void deleteProdList() {
        if (mDao != null) {
            try {
                // greenDAO builds this delete from a query with no conditions, so it applies to
                // the whole table.
                mDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
            } catch (Exception e) {
            }
        }
    }

    /**
     * First row matching ProductCode, in unspecified order; null when there is no DAO or no match.
     */
    public ProductInfo getProdInfoByProductCode(String productCode) {
        if (mDao == null) {
            return null;
        }
        List<ProductInfo> prodInfoList = mDao.queryBuilder().where(ProductInfoDao.Properties.ProductCode.eq(productCode)).list();
        if (prodInfoList.size() <= 0) {
            return null;
        } else {
            return prodInfoList.get(0);
        }
    }

    /**
     * Products with Stock other than 0, negatives included, in no set order. Unlike the other
     * getters, this one returns the query's list directly, even when it is empty.
     */
    public List<ProductInfo> getNoZeroProductList() {
        if (mDao == null) {
            return new ArrayList<>();
        }
        return mDao.queryBuilder().where(ProductInfoDao.Properties.Stock.notEq(0)).list();
    }
}
