/*
 * Builds one greenDAO DAO for each of 27 entity types and holds them all, bound to the single
 * Database handle given to the superclass. The constructor runs three passes in a fixed order.
 * First it takes each DAO class's DaoConfig from the shared map, clones it and sets up its
 * identity scope. Next it builds each DAO from its own config and this session. Last it registers
 * each DAO under its entity class so the session's generic entity methods can find it. clear()
 * empties the per-entity caches kept in those configs, and the getters hand out the DAOs built
 * once in the constructor.
 */
package com.greendao.dblib.db;

import com.greendao.dblib.bean.ApiLogInfo;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.GroupPromotionInfo;
import com.greendao.dblib.bean.OfflineDeleteProductInfo;
import com.greendao.dblib.bean.OfflineEditProductInfo;
import com.greendao.dblib.bean.OfflineInStockListInfo;
import com.greendao.dblib.bean.OfflineShelfProductInfo;
import com.greendao.dblib.bean.OfflineShortcutGoodInfo;
import com.greendao.dblib.bean.OfflineTakeListInfo;
import com.greendao.dblib.bean.PayTypeInfo;
import com.greendao.dblib.bean.PostOrderProductInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProdSearchHistoryInfo;
import com.greendao.dblib.bean.ProductExchangeInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.bean.ProductTakeInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ServerSaleOrderInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopReceiveCodeInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.ToadySaleInfo;
import com.greendao.dblib.bean.TrackLogInfo;
import com.greendao.dblib.bean.UnCodeGroupInfo;
import com.greendao.dblib.bean.UserFaceInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <b>功能描述：</b><br/>数据库连接管理类
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies, one per entity DAO. Each owns the identity scope (entity cache)
     * that its DAO reads and that clear() empties, so these fields must stay paired one-to-one
     * with the DAO fields below.
     */
    private final DaoConfig clientUserDaoConfig;
    private final DaoConfig commodityInfoDaoConfig;
    private final DaoConfig groupPromotionInfoDaoConfig;
    private final DaoConfig offlineDeleteProductInfoDaoConfig;
    private final DaoConfig offlineEditProductInfoDaoConfig;
    private final DaoConfig offlineInStockListInfoDaoConfig;
    private final DaoConfig offlineShelfProductInfoDaoConfig;
    private final DaoConfig offlineShortcutGoodInfoDaoConfig;
    private final DaoConfig offlineTakeListInfoDaoConfig;
    private final DaoConfig payTypeInfoDaoConfig;
    private final DaoConfig postOrderProductInfoDaoConfig;
    private final DaoConfig prodOffLineSaleDaoConfig;
    private final DaoConfig prodSearchHistoryInfoDaoConfig;
    private final DaoConfig productExchangeInfoDaoConfig;
    private final DaoConfig productInfoDaoConfig;
    private final DaoConfig productPromotionInfoDaoConfig;
    private final DaoConfig productTakeInfoDaoConfig;
    private final DaoConfig productTypeInfoDaoConfig;
    private final DaoConfig serverSaleOrderInfoDaoConfig;
    private final DaoConfig shopDetelInfoDaoConfig;
    private final DaoConfig shopReceiveCodeInfoDaoConfig;
    private final DaoConfig shopsInfoDaoConfig;
    private final DaoConfig toadySaleInfoDaoConfig;
    private final DaoConfig unCodeGroupInfoDaoConfig;
    private final DaoConfig userFaceInfoDaoConfig;
    private final DaoConfig trackLogInfoDaoConfig;
    /**
     * The constructor clones and the clear() method walks the configs in the same order these
     * fields are listed, which makes a missing entity easy to spot across the passes.
     */
    private final DaoConfig apiLogInfoDaoConfig;

    /**
     * Each DAO is built once in the constructor and never replaced, so every getter call returns
     * the same instance, tied to this session and to the matching config above.
     */
    private final ClientUserDao clientUserDao;
    private final CommodityInfoDao commodityInfoDao;
    private final GroupPromotionInfoDao groupPromotionInfoDao;
    private final OfflineDeleteProductInfoDao offlineDeleteProductInfoDao;
    private final OfflineEditProductInfoDao offlineEditProductInfoDao;
    private final OfflineInStockListInfoDao offlineInStockListInfoDao;
    private final OfflineShelfProductInfoDao offlineShelfProductInfoDao;
    private final OfflineShortcutGoodInfoDao offlineShortcutGoodInfoDao;
    private final OfflineTakeListInfoDao offlineTakeListInfoDao;
    private final PayTypeInfoDao payTypeInfoDao;
    private final PostOrderProductInfoDao postOrderProductInfoDao;
    private final ProdOffLineSaleDao prodOffLineSaleDao;
    private final ProdSearchHistoryInfoDao prodSearchHistoryInfoDao;
    private final ProductExchangeInfoDao productExchangeInfoDao;
    private final ProductInfoDao productInfoDao;
    private final ProductPromotionInfoDao productPromotionInfoDao;
    private final ProductTakeInfoDao productTakeInfoDao;
    private final ProductTypeInfoDao productTypeInfoDao;
    private final ServerSaleOrderInfoDao serverSaleOrderInfoDao;
    private final ShopDetelInfoDao shopDetelInfoDao;
    private final ShopReceiveCodeInfoDao shopReceiveCodeInfoDao;
    private final ShopsInfoDao shopsInfoDao;
    private final ToadySaleInfoDao toadySaleInfoDao;
    private final UnCodeGroupInfoDao unCodeGroupInfoDao;
    private final UserFaceInfoDao userFaceInfoDao;
    private final TrackLogInfoDao trackLogInfoDao;
    private final ApiLogInfoDao apiLogInfoDao;

    /**
     * type picks the cache kind for every entity in this session, and daoConfigMap must hold an
     * entry for each of the 27 DAO classes used below. A missing key makes get return null, and
     * the chained clone() then throws NullPointerException. Adding an entity therefore means
     * adding it to the map as well as to all three passes and to clear().
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // Hands the database to AbstractDaoSession, which keeps it for session-level operations
        // and transactions. Java requires the super call to come first.
        super(db);

        // Cloning gives this session its own DaoConfig, so the identity scope set up next belongs
        // only to this session, and two sessions built from the same map don't share cached
        // entities. For example, with IdentityScopeType.Session each cloned config gets a fresh
        // cache, while with IdentityScopeType.None no cache is created for it.
        clientUserDaoConfig = daoConfigMap.get(ClientUserDao.class).clone();
        // initIdentityScope must run on the clone, not on the map's entry. Calling it on the
        // original would put the scope on a config that every session built from that map shares.
        clientUserDaoConfig.initIdentityScope(type);

        commodityInfoDaoConfig = daoConfigMap.get(CommodityInfoDao.class).clone();
        commodityInfoDaoConfig.initIdentityScope(type);

        groupPromotionInfoDaoConfig = daoConfigMap.get(GroupPromotionInfoDao.class).clone();
        groupPromotionInfoDaoConfig.initIdentityScope(type);

        offlineDeleteProductInfoDaoConfig = daoConfigMap.get(OfflineDeleteProductInfoDao.class).clone();
        offlineDeleteProductInfoDaoConfig.initIdentityScope(type);

        offlineEditProductInfoDaoConfig = daoConfigMap.get(OfflineEditProductInfoDao.class).clone();
        offlineEditProductInfoDaoConfig.initIdentityScope(type);

        offlineInStockListInfoDaoConfig = daoConfigMap.get(OfflineInStockListInfoDao.class).clone();
        offlineInStockListInfoDaoConfig.initIdentityScope(type);

        offlineShelfProductInfoDaoConfig = daoConfigMap.get(OfflineShelfProductInfoDao.class).clone();
        offlineShelfProductInfoDaoConfig.initIdentityScope(type);

        offlineShortcutGoodInfoDaoConfig = daoConfigMap.get(OfflineShortcutGoodInfoDao.class).clone();
        offlineShortcutGoodInfoDaoConfig.initIdentityScope(type);

        offlineTakeListInfoDaoConfig = daoConfigMap.get(OfflineTakeListInfoDao.class).clone();
        offlineTakeListInfoDaoConfig.initIdentityScope(type);

        payTypeInfoDaoConfig = daoConfigMap.get(PayTypeInfoDao.class).clone();
        payTypeInfoDaoConfig.initIdentityScope(type);

        postOrderProductInfoDaoConfig = daoConfigMap.get(PostOrderProductInfoDao.class).clone();
        postOrderProductInfoDaoConfig.initIdentityScope(type);

        prodOffLineSaleDaoConfig = daoConfigMap.get(ProdOffLineSaleDao.class).clone();
        prodOffLineSaleDaoConfig.initIdentityScope(type);

        prodSearchHistoryInfoDaoConfig = daoConfigMap.get(ProdSearchHistoryInfoDao.class).clone();
        prodSearchHistoryInfoDaoConfig.initIdentityScope(type);

        productExchangeInfoDaoConfig = daoConfigMap.get(ProductExchangeInfoDao.class).clone();
        productExchangeInfoDaoConfig.initIdentityScope(type);

        productInfoDaoConfig = daoConfigMap.get(ProductInfoDao.class).clone();
        productInfoDaoConfig.initIdentityScope(type);

        productPromotionInfoDaoConfig = daoConfigMap.get(ProductPromotionInfoDao.class).clone();
        productPromotionInfoDaoConfig.initIdentityScope(type);

        productTakeInfoDaoConfig = daoConfigMap.get(ProductTakeInfoDao.class).clone();
        productTakeInfoDaoConfig.initIdentityScope(type);

        productTypeInfoDaoConfig = daoConfigMap.get(ProductTypeInfoDao.class).clone();
        productTypeInfoDaoConfig.initIdentityScope(type);

        serverSaleOrderInfoDaoConfig = daoConfigMap.get(ServerSaleOrderInfoDao.class).clone();
        serverSaleOrderInfoDaoConfig.initIdentityScope(type);

        shopDetelInfoDaoConfig = daoConfigMap.get(ShopDetelInfoDao.class).clone();
        shopDetelInfoDaoConfig.initIdentityScope(type);

        shopReceiveCodeInfoDaoConfig = daoConfigMap.get(ShopReceiveCodeInfoDao.class).clone();
        shopReceiveCodeInfoDaoConfig.initIdentityScope(type);

        shopsInfoDaoConfig = daoConfigMap.get(ShopsInfoDao.class).clone();
        shopsInfoDaoConfig.initIdentityScope(type);

        toadySaleInfoDaoConfig = daoConfigMap.get(ToadySaleInfoDao.class).clone();
        toadySaleInfoDaoConfig.initIdentityScope(type);

        unCodeGroupInfoDaoConfig = daoConfigMap.get(UnCodeGroupInfoDao.class).clone();
        unCodeGroupInfoDaoConfig.initIdentityScope(type);

        userFaceInfoDaoConfig = daoConfigMap.get(UserFaceInfoDao.class).clone();
        userFaceInfoDaoConfig.initIdentityScope(type);

        trackLogInfoDaoConfig = daoConfigMap.get(TrackLogInfoDao.class).clone();
        trackLogInfoDaoConfig.initIdentityScope(type);

        // This is the last of the 27 clone-and-scope steps. All scopes must be set before the DAO
        // pass below, because each DAO takes its cache from its config when it is constructed.
        // Moving a DAO's creation above its initIdentityScope call would leave that DAO without
        // the session's cache.
        apiLogInfoDaoConfig = daoConfigMap.get(ApiLogInfoDao.class).clone();
        apiLogInfoDaoConfig.initIdentityScope(type);

        // Each DAO receives this session's cloned config and the session itself. Passing the clone
        // rather than the map's entry keeps the DAO on this session's cache, and passing this ties
        // the DAO to the session that registers it below.
        clientUserDao = new ClientUserDao(clientUserDaoConfig, this);
        commodityInfoDao = new CommodityInfoDao(commodityInfoDaoConfig, this);
        groupPromotionInfoDao = new GroupPromotionInfoDao(groupPromotionInfoDaoConfig, this);
        offlineDeleteProductInfoDao = new OfflineDeleteProductInfoDao(offlineDeleteProductInfoDaoConfig, this);
        offlineEditProductInfoDao = new OfflineEditProductInfoDao(offlineEditProductInfoDaoConfig, this);
        offlineInStockListInfoDao = new OfflineInStockListInfoDao(offlineInStockListInfoDaoConfig, this);
        offlineShelfProductInfoDao = new OfflineShelfProductInfoDao(offlineShelfProductInfoDaoConfig, this);
        offlineShortcutGoodInfoDao = new OfflineShortcutGoodInfoDao(offlineShortcutGoodInfoDaoConfig, this);
        offlineTakeListInfoDao = new OfflineTakeListInfoDao(offlineTakeListInfoDaoConfig, this);
        payTypeInfoDao = new PayTypeInfoDao(payTypeInfoDaoConfig, this);
        postOrderProductInfoDao = new PostOrderProductInfoDao(postOrderProductInfoDaoConfig, this);
        prodOffLineSaleDao = new ProdOffLineSaleDao(prodOffLineSaleDaoConfig, this);
        prodSearchHistoryInfoDao = new ProdSearchHistoryInfoDao(prodSearchHistoryInfoDaoConfig, this);
        productExchangeInfoDao = new ProductExchangeInfoDao(productExchangeInfoDaoConfig, this);
        productInfoDao = new ProductInfoDao(productInfoDaoConfig, this);
        productPromotionInfoDao = new ProductPromotionInfoDao(productPromotionInfoDaoConfig, this);
        productTakeInfoDao = new ProductTakeInfoDao(productTakeInfoDaoConfig, this);
        productTypeInfoDao = new ProductTypeInfoDao(productTypeInfoDaoConfig, this);
        serverSaleOrderInfoDao = new ServerSaleOrderInfoDao(serverSaleOrderInfoDaoConfig, this);
        shopDetelInfoDao = new ShopDetelInfoDao(shopDetelInfoDaoConfig, this);
        shopReceiveCodeInfoDao = new ShopReceiveCodeInfoDao(shopReceiveCodeInfoDaoConfig, this);
        shopsInfoDao = new ShopsInfoDao(shopsInfoDaoConfig, this);
        toadySaleInfoDao = new ToadySaleInfoDao(toadySaleInfoDaoConfig, this);
        unCodeGroupInfoDao = new UnCodeGroupInfoDao(unCodeGroupInfoDaoConfig, this);
        userFaceInfoDao = new UserFaceInfoDao(userFaceInfoDaoConfig, this);
        trackLogInfoDao = new TrackLogInfoDao(trackLogInfoDaoConfig, this);
        // All 27 DAOs exist before any is registered. If one DAO constructor throws, the whole
        // DaoSession constructor fails and no half-registered session is returned to the caller.
        apiLogInfoDao = new ApiLogInfoDao(apiLogInfoDaoConfig, this);

        // Registration maps each entity class to its DAO inside AbstractDaoSession. That lets
        // session-wide calls such as insert(entity) or load(Class, key) pick the DAO from the
        // entity's class. An entity left out here still works through its getter but fails those
        // generic calls.
        registerDao(ClientUser.class, clientUserDao);
        registerDao(CommodityInfo.class, commodityInfoDao);
        registerDao(GroupPromotionInfo.class, groupPromotionInfoDao);
        registerDao(OfflineDeleteProductInfo.class, offlineDeleteProductInfoDao);
        registerDao(OfflineEditProductInfo.class, offlineEditProductInfoDao);
        registerDao(OfflineInStockListInfo.class, offlineInStockListInfoDao);
        registerDao(OfflineShelfProductInfo.class, offlineShelfProductInfoDao);
        registerDao(OfflineShortcutGoodInfo.class, offlineShortcutGoodInfoDao);
        registerDao(OfflineTakeListInfo.class, offlineTakeListInfoDao);
        registerDao(PayTypeInfo.class, payTypeInfoDao);
        registerDao(PostOrderProductInfo.class, postOrderProductInfoDao);
        registerDao(ProdOffLineSale.class, prodOffLineSaleDao);
        registerDao(ProdSearchHistoryInfo.class, prodSearchHistoryInfoDao);
        registerDao(ProductExchangeInfo.class, productExchangeInfoDao);
        registerDao(ProductInfo.class, productInfoDao);
        registerDao(ProductPromotionInfo.class, productPromotionInfoDao);
        registerDao(ProductTakeInfo.class, productTakeInfoDao);
        registerDao(ProductTypeInfo.class, productTypeInfoDao);
        registerDao(ServerSaleOrderInfo.class, serverSaleOrderInfoDao);
        registerDao(ShopDetelInfo.class, shopDetelInfoDao);
        registerDao(ShopReceiveCodeInfo.class, shopReceiveCodeInfoDao);
        registerDao(ShopsInfo.class, shopsInfoDao);
        registerDao(ToadySaleInfo.class, toadySaleInfoDao);
        registerDao(UnCodeGroupInfo.class, unCodeGroupInfoDao);
        registerDao(UserFaceInfo.class, userFaceInfoDao);
        registerDao(TrackLogInfo.class, trackLogInfoDao);
        // Order within each pass doesn't matter, but every entity needs one line in all three
        // passes and one in clear(). A duplicate registerDao for the same class would leave only
        // one DAO behind for it.
        registerDao(ApiLogInfo.class, apiLogInfoDao);
    }

    /**
     * Empties each config's identity scope so later loads read rows from the database again
     * instead of returning cached objects. Entity objects callers already hold are not changed,
     * and rows in the database are not touched. This is useful after changes made outside these
     * DAOs, such as raw SQL, which the caches would not see.
     */
    public void clear() {
        // A config whose scope type was None has no cache, and clearIdentityScope does nothing for
        // it, so clear() is safe to call whichever IdentityScopeType the session was built with.
        clientUserDaoConfig.clearIdentityScope();
        commodityInfoDaoConfig.clearIdentityScope();
        groupPromotionInfoDaoConfig.clearIdentityScope();
        offlineDeleteProductInfoDaoConfig.clearIdentityScope();
        offlineEditProductInfoDaoConfig.clearIdentityScope();
        offlineInStockListInfoDaoConfig.clearIdentityScope();
        offlineShelfProductInfoDaoConfig.clearIdentityScope();
        offlineShortcutGoodInfoDaoConfig.clearIdentityScope();
        offlineTakeListInfoDaoConfig.clearIdentityScope();
        payTypeInfoDaoConfig.clearIdentityScope();
        postOrderProductInfoDaoConfig.clearIdentityScope();
        prodOffLineSaleDaoConfig.clearIdentityScope();
        prodSearchHistoryInfoDaoConfig.clearIdentityScope();
        productExchangeInfoDaoConfig.clearIdentityScope();
        productInfoDaoConfig.clearIdentityScope();
        productPromotionInfoDaoConfig.clearIdentityScope();
        productTakeInfoDaoConfig.clearIdentityScope();
        productTypeInfoDaoConfig.clearIdentityScope();
        serverSaleOrderInfoDaoConfig.clearIdentityScope();
        shopDetelInfoDaoConfig.clearIdentityScope();
        shopReceiveCodeInfoDaoConfig.clearIdentityScope();
        shopsInfoDaoConfig.clearIdentityScope();
        toadySaleInfoDaoConfig.clearIdentityScope();
        unCodeGroupInfoDaoConfig.clearIdentityScope();
        userFaceInfoDaoConfig.clearIdentityScope();
        trackLogInfoDaoConfig.clearIdentityScope();
        // Every config field must be listed here, or that entity's cache would keep serving stale
        // objects after clear(). Nothing here touches the DAOs or their registration, so the
        // session stays usable after clearing.
        apiLogInfoDaoConfig.clearIdentityScope();
    }

    /**
     * The getters only return the fields set in the constructor and never build a DAO. All callers
     * therefore share one DAO per entity, and its cache, within this session.
     */
    public ClientUserDao getClientUserDao() {
        return clientUserDao;
    }

    public CommodityInfoDao getCommodityInfoDao() {
        return commodityInfoDao;
    }

    public GroupPromotionInfoDao getGroupPromotionInfoDao() {
        return groupPromotionInfoDao;
    }

    public OfflineDeleteProductInfoDao getOfflineDeleteProductInfoDao() {
        return offlineDeleteProductInfoDao;
    }

    public OfflineEditProductInfoDao getOfflineEditProductInfoDao() {
        return offlineEditProductInfoDao;
    }

    public OfflineInStockListInfoDao getOfflineInStockListInfoDao() {
        return offlineInStockListInfoDao;
    }

    public OfflineShelfProductInfoDao getOfflineShelfProductInfoDao() {
        return offlineShelfProductInfoDao;
    }

    public OfflineShortcutGoodInfoDao getOfflineShortcutGoodInfoDao() {
        return offlineShortcutGoodInfoDao;
    }

    public OfflineTakeListInfoDao getOfflineTakeListInfoDao() {
        return offlineTakeListInfoDao;
    }

    public PayTypeInfoDao getPayTypeInfoDao() {
        return payTypeInfoDao;
    }

    public PostOrderProductInfoDao getPostOrderProductInfoDao() {
        return postOrderProductInfoDao;
    }

    public ProdOffLineSaleDao getProdOffLineSaleDao() {
        return prodOffLineSaleDao;
    }

    public ProdSearchHistoryInfoDao getProdSearchHistoryInfoDao() {
        return prodSearchHistoryInfoDao;
    }

    public ProductExchangeInfoDao getProductExchangeInfoDao() {
        return productExchangeInfoDao;
    }

    public ProductInfoDao getProductInfoDao() {
        return productInfoDao;
    }

    public ProductPromotionInfoDao getProductPromotionInfoDao() {
        return productPromotionInfoDao;
    }

    public ProductTakeInfoDao getProductTakeInfoDao() {
        return productTakeInfoDao;
    }

    public ProductTypeInfoDao getProductTypeInfoDao() {
        return productTypeInfoDao;
    }

    public ServerSaleOrderInfoDao getServerSaleOrderInfoDao() {
        return serverSaleOrderInfoDao;
    }

    public ShopDetelInfoDao getShopDetelInfoDao() {
        return shopDetelInfoDao;
    }

    public ShopReceiveCodeInfoDao getShopReceiveCodeInfoDao() {
        return shopReceiveCodeInfoDao;
    }

    /**
     * Each getter returns the DAO registered for the entity of the same name, so a call through
     * the getter and a generic session call for that entity class reach the same instance.
     */
    public ShopsInfoDao getShopsInfoDao() {
        return shopsInfoDao;
    }

    public ToadySaleInfoDao getToadySaleInfoDao() {
        return toadySaleInfoDao;
    }

    public UnCodeGroupInfoDao getUnCodeGroupInfoDao() {
        return unCodeGroupInfoDao;
    }

    public UserFaceInfoDao getUserFaceInfoDao() {
        return userFaceInfoDao;
    }

    public TrackLogInfoDao getTrackLogInfoDao() {
        return trackLogInfoDao;
    }

    /**
     * Like the other getters, this one never returns null once the constructor has finished, since
     * every DAO field is final and assigned there from a new expression.
     */
    public ApiLogInfoDao getApiLogInfoDao() {
        return apiLogInfoDao;
    }
}
