/*
 * Sets up process-wide state when the app starts, builds the receipt for a sale, and holds the
 * scanner presenter that screens share. onCreate publishes the instance and a static context
 * first, so that the crash handler, managers, database and display setup below it can use
 * getApplicaContext. The receipt builders all read the logged-in shop and clerk from AppManager
 * and the shop table. They print one block per item and write each printed retail price back to
 * the stored product. Each builder also records the payable amount in amt for getAmt. The single
 * presenter field is replaced by getPresenter and getMainPresenter and cleared by canclePresenter.
 */
package com.torvolia.unionpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.wintec.wtandroidjar.UsbIO;

import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenterImpl;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.torvolia.unionpay.crash.CrashExceptioner;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.APKVersionCodeUtils;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.DeviceUuidFactory;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.PreferenceManager;
import com.torvolia.unionpay.util.videocache.HttpProxyCacheServer;
import com.cloud.shop.R;
import com.facebook.stetho.Stetho;
import com.gprinter.command.EscCommand;
import com.greendao.dblib.DbManager;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.greendao.dblib.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class UnionPayApplication extends Application {
    /**
     * Set in onCreate; getInstance and getProxy read it, so both return or dereference null if
     * called before the application is created.
     */
    public static UnionPayApplication instance;
    /**
     * Starts true for each process; nothing in this class changes it.
     */
    public static boolean isFirstOpen = true;
    /**
     * Payable amount as text, set by whichever receipt builder ran last and read back through
     * getAmt.
     */
    private String amt;

    /**
     * Application context kept statically so static helpers such as initDB and newProxy can reach
     * it; it is null until onCreate runs.
     */
    private static Context context;
    /**
     * Last activity passed to setView(Activity); the Fragment overload does not change it.
     */
    private Activity mView;
    private final String AppId = "YOUR_APP_ID";
    private final String TAG = getClass().toString();
    //扫码枪
    public ScanBarCodeByScannerPresenter presenter;

    /**
     * 设置全局的Header构建器和Footer构建器
     * */
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Runs for every refresh layout that has no header of its own, because the static
            // block installs this creator when the class is loaded.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Takes the primary color from the app resources and white as the accent color.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // Default footer for every refresh layout, with a drawable size of 20.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Order matters here: the static context must be set before CrashExceptioner, initManager and
     * any getApplicaContext call, and AppManager must be initialised before the device number,
     * version check and initDB read from it.
     */
    @Override
    @SuppressLint("UnsupportedChromeOsCameraSystemFeature")
    public void onCreate() {
        // Called even before super.onCreate, so the USB bus mode is switched before any other
        // startup work.
        UsbIO.modifyUSBBusMode();
        super.onCreate();
        // Published early so getInstance and getProxy work for code triggered later in this
        // method.
        instance = this;
        context = this;
        CrashExceptioner.init(context);
        // The default verifier is captured first and the new one delegates every host check to it,
        // so host names are judged exactly as before.
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return defaultVerifier.verify(s, sslSession);
            }
        });
        // getApplicaContext returns the static field assigned two lines up, so this and every
        // later call get the application itself.
        Utils.init(getApplicaContext());

        // Initialises AppManager, the shop database, the HTTP layer and preferences, in that
        // order; the version check below needs AppManager and PreferenceManager ready.
        initManager();
        //初始化facebook 的第三方扩张库 Stetho
        Stetho.initializeWithDefaults(getApplicaContext());
        // From API 23 the secondary display is set up only when the overlay permission is granted;
        // on older releases it is set up unconditionally.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(getApplicaContext())) {
                DifDisplayUtils.getInstance().initDifDisplay(getApplicaContext());
            }
        } else {
            DifDisplayUtils.getInstance().initDifDisplay(getApplicaContext());
        }
        // Stores the device UUID as text in AppManager on every start.
        DeviceUuidFactory factory = new DeviceUuidFactory(getApplicaContext());
        AppManager.putDeviceNumber(factory.getDeviceUuid().toString());
        //判断是否版本升级（升级需要清楚版本信息）
        String appVersion = AppManager.getAppVersion();
        // An empty stored version counts as 1, so a first install whose APK version code is 1 does
        // not clear anything. A stored value that is not an integer makes parseInt throw here.
        int versionSave = 1;
        if (TextUtils.isEmpty(appVersion)) {
            versionSave = 1;
        } else {
            versionSave = Integer.parseInt(appVersion);
        }
        int versionThis = APKVersionCodeUtils.getVersionCode(getApplicaContext());
        // A stored "41" with an installed version code of 42 takes this branch. It stores "42"
        // first, then clears the customer info, the login info and the saved shop id, so the user
        // must log in again after an upgrade.
        if (versionSave != versionThis) {
            //需要清楚版本信息
            LogUtil.info("unionPayApplication", "新版本，清除数据...");
            AppManager.putAppVersion(versionThis + "");
            //清除用户登录信息和客户信息
            AppManager.putCgtCustInfo(null);
            AppManager.putUserLoginInfo(null);
            PreferenceManager.getInstance().setUserShopId("");
        }
        // Routes errors that RxJava cannot deliver to a subscriber to the log, instead of the
        // library default of rethrowing them on the current thread.
        RxJavaPlugins.setErrorHandler(LogUtil::i);
    }


    /**
     * Created lazily by getProxy and kept for the life of the process.
     */
    private HttpProxyCacheServer proxy;

    /**
     * Lazy creation without synchronisation: the first caller builds the server through newProxy
     * and later callers reuse it. It dereferences instance, so it needs onCreate to have run.
     */
    public static HttpProxyCacheServer getProxy() {
        return instance.proxy == null ? (instance.proxy = instance.newProxy()) : instance.proxy;
    }

    /**
     * Builds the cache server on the static context, in the video cache directory, with at most 5
     * cached files.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(context)
                .cacheDirectory(com.torvolia.unionpay.util.videocache.Utils.getVideoCacheDir(context))
                .maxCacheFilesCount(5)
                .build();
    }

    /**
     * 扫码枪，设置View
     */
    public void setView(Activity view) {
        // Each call builds a new presenter through getPresenter, replacing the shared field, then
        // hands it the activity.
        this.mView = view;
        getPresenter(mView).setView(mView);
    }

    /**
     * 扫码枪，设置View
     */
    public void setView(Fragment view) {
        // Same as the Activity overload but leaves mView untouched.
        getPresenter(view).setView(view);
    }

    public static synchronized UnionPayApplication getInstance() {
        return instance;
    }

    /**
     * Returns the same static context as getContext; both are null before onCreate.
     */
    public static Context getApplicaContext() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Holds amount minus preference amount from the last receipt built, as formatted by
     * StringUtils.BigDec, or null if none has been built yet.
     */
    public String getAmt() {
        return amt;
    }

    /**
     * Chooses the layout from the ticket: with no ticket, or a ticket that is neither kind, the
     * plain receipt is printed. isMaoTai is tested first, so a ticket that reports both kinds gets
     * the Maotai layout.
     */
    public EscCommand getEscCommand(List<ProductInfo> infoList, double amount, double preferenceAmount, String orderId, TicketEntity ticketEntity) {
        if (ticketEntity != null) {
            if (ticketEntity.isMaoTai()) {
                return getMaoTaiEscCommand(infoList, amount, preferenceAmount, orderId, ticketEntity);
            } else if (ticketEntity.isReservationCard()) {
                return getReservationEscCommand(infoList, amount, preferenceAmount, orderId, ticketEntity);
            }
        }
        // The List<ProductInfo> argument binds to the List<?> overload, which also accepts
        // ShopDetelInfo items.
        return getEscCommand(infoList, amount, preferenceAmount, orderId);
    }

    /**
     * Builds the plain receipt as text rather than printer commands, with shorter separators and
     * the title padded with spaces because plain text has no justification command. Like
     * getEscCommand, it sets amt and writes each printed price back to the product table.
     */
    public StringBuffer getStringCommand(List<ProductInfo> infoList, double amount, double preferenceAmount, String orderId) {
        // For example, amount 100 with preference 5.5 stores the result of BigDec(94.5) as text.
        amt = StringUtils.BigDec(amount - preferenceAmount) + "";
        StringBuffer command = new StringBuffer();
        EscCommand escCommand = new EscCommand();
        escCommand.addInitializePrinter();
        command.append("\n");
        command.append("\n");
        command.append("\n");
        command.append("\n");
        command.append("          黔彩零售连锁\n");
        command.append("\n");
        // Needs a logged-in user, user info and a matching shop row; any of these being null stops
        // the receipt here with an exception.
        String shopNumber = AppManager.getUserLoginInfo().getShopId();
        String loginAccount = AppManager.getLoginAccount();
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(loginAccount, shopNumber);
        String shopName = shopInfo.getShopName();
        command.append("门店:" + shopName);
        command.append("\n营业员:" + AppManager.getUserInfo().getUserName());
        // Prints the office phone, or the mobile number when the office phone is null or empty.
        command.append("\n店铺联系方式:" + (TextUtils.isEmpty(shopInfo.getOfficePhone()) ? shopInfo.getMobile() : shopInfo.getOfficePhone()));
        command.append("\n订单号:" + orderId);
        command.append("\n时间:" + DateDistance.getCurrentDate() + " " + DateDistance.getCurrentTimeHourMin());
        command.append("\n-------------");
        String name = "";
        String price = "";
        String barCode = "";
        String weight = "";
        double quantity = 0;
        double jianMian = 0;
        // name, price, barCode and quantity are declared outside the loop, so an item of neither
        // known type reprints the previous item's values with a zero discount.
        for (Object item : infoList) {
            weight = "";
            if (item instanceof ProductInfo) {
                ProductInfo productInfo = (ProductInfo) item;
                // Any non-zero weight marks the item as weighed, and its quantity is printed with
                // a kg suffix.
                if (productInfo.getWeight() != 0) {
                    weight = "kg";
                }
                name = productInfo.getProdName();
                quantity = productInfo.getProdNumber();
                price = productInfo.getRtlPrice();
                barCode = productInfo.getBarCode();
                // The discount per line is quantity times the per-unit benefit price, which must
                // parse as a number. For example, 2 units at benefit price "1.0" give 2.0.
                jianMian = quantity * Double.parseDouble(productInfo.getBenefitPrice());
            } else if (item instanceof ShopDetelInfo) {
                ShopDetelInfo shopsInfo = (ShopDetelInfo) item;
                name = shopsInfo.getProdName();
                quantity = Double.parseDouble(shopsInfo.getQuantity());
                price = shopsInfo.getPrice();
                barCode = shopsInfo.getBarCode();
                jianMian = quantity * Double.parseDouble(shopsInfo.getBenefitAmt());
            } else {
                // Only the discount is reset; the other line values stay from the previous item.
                jianMian = 0;
            }
            command.append("\n");
            command.append(name);
            command.append("\n单价: ").append(price);
            command.append("  数量: ").append(quantity).append(weight);
            // Original line total is price times quantity, so "12.5" × 2 prints 25.0; net is 25.0
            // − 2.0 = 23.0 as formatted by BigDec.
            command.append("  原价: ").append(Double.parseDouble(price) * quantity);
            command.append("\n");
            command.append("优惠：").append(StringUtils.BigDec(jianMian)).append(" 实收：")
                    .append(StringUtils.BigDec(Double.parseDouble(price) * quantity - jianMian));
            command.append("\n-------------");
            // Only barcodes longer than 7 characters are looked up. A matching stored product
            // takes the printed price, recomputes its discounted price and is saved again, so the
            // next sale starts from this price.
            if (!"".equals(barCode) && barCode.length() > 7) {
                ProductInfo prodInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode);
                if (prodInfo != null) {
                    prodInfo.setPrice(price);
                    //初始化计算折扣后的价格
                    prodInfo.initBenifitPrice();
                    ProductInfoDaoInstance.getInstance().insertProductInfo(prodInfo);
                }
            }
        }
        // The item count is the number of list entries, not the sum of quantities, so three units
        // of one product print as 1.
        command.append("\n商品数量: ").append(infoList.size()).append("     合计金额: ").append(amount);
        command.append("\n折让金额： ").append(preferenceAmount);
        return command;
    }

    /**
     * @param infoList 购买的商品集合
     * @param amount   商品总金额
     */
    public EscCommand getEscCommand(List<?> infoList, double amount, double preferenceAmount, String orderId) {
        // Sets amt the same way as the text variant, before anything is printed.
        amt = StringUtils.BigDec(amount - preferenceAmount) + "";
        EscCommand escCommand = new EscCommand();
        escCommand.addInitializePrinter();
        // Feeds 3 blank lines ahead of the centred title; the printer is initialised first so
        // earlier modes do not carry over.
        escCommand.addPrintAndFeedLines((byte) 3);
        //设置打印居中
        escCommand.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        //设置打印模式
        escCommand.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        //打印文字 标题
        escCommand.addText("黔彩零售连锁\n");
        // Ends the title line, then switches to left justification for the body.
        escCommand.addPrintAndLineFeed();
        //设置打印左对齐
        escCommand.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        // Same shop and clerk lookup as the text receipt, with the same null requirements.
        String shopNumber = AppManager.getUserLoginInfo().getShopId();
        String loginAccount = AppManager.getLoginAccount();
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(loginAccount, shopNumber);
        escCommand.addText("门店:" + shopInfo.getShopName());
        escCommand.addText("\n营业员:" + AppManager.getUserInfo().getUserName());
        escCommand.addText("\n店铺联系方式:" + (TextUtils.isEmpty(shopInfo.getOfficePhone()) ? shopInfo.getMobile() : shopInfo.getOfficePhone()));
        escCommand.addText("\n订单号:" + orderId);
        escCommand.addText("\n时间:" + DateDistance.getCurrentDate() + " " + DateDistance.getCurrentTimeHourMin());
        escCommand.addText("\n-------------------------------");
        String name = "";
        String price = "";
        String barCode = "";
        String weight = "";
        double quantity = 0;
        double jianMian = 0;
        // Same per-item rules as the text variant, including values carried over for items of an
        // unknown type and the kg suffix for weighed items.
        for (Object item : infoList) {
            weight = "";
            if (item instanceof ProductInfo) {
                ProductInfo productInfo = (ProductInfo) item;
                if (productInfo.getWeight() != 0) {
                    weight = "kg";
                }
                name = productInfo.getProdName();
                quantity = productInfo.getProdNumber();
                price = productInfo.getRtlPrice();
                barCode = productInfo.getBarCode();
                jianMian = quantity * Double.parseDouble(productInfo.getBenefitPrice());
            } else if (item instanceof ShopDetelInfo) {
                ShopDetelInfo shopsInfo = (ShopDetelInfo) item;
                name = shopsInfo.getProdName();
                quantity = Double.parseDouble(shopsInfo.getQuantity());
                price = shopsInfo.getPrice();
                barCode = shopsInfo.getBarCode();
                jianMian = quantity * Double.parseDouble(shopsInfo.getBenefitAmt());
            } else {
                jianMian = 0;
            }
            escCommand.addText("\n" + name);
            // Prints the unit price, quantity with unit, original total, discount and net on two
            // lines; for example, price "12.5", quantity 2 and discount 2.0 give 25.0 and 23.0.
            escCommand.addText("\n单价: " + price + "  数量: " + quantity + weight + "  原价: " + (Double.parseDouble(price) * quantity) + "\n优惠：" + StringUtils.BigDec(jianMian) + " 实收：" + StringUtils.BigDec(Double.parseDouble(price) * quantity - jianMian));
            escCommand.addText("\n-------------------------------");
            //更新product 的售价
            if (!"".equals(barCode) && barCode.length() > 7) {
                // Writes the printed price back to the stored product, as in the text variant, for
                // barcodes of 8 or more characters.
                ProductInfo prodInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode);
                if (prodInfo != null) {
                    prodInfo.setPrice(price);
                    //初始化计算折扣后的价格
                    prodInfo.initBenifitPrice();
                    ProductInfoDaoInstance.getInstance().insertProductInfo(prodInfo);
                }
            }
        }
        // As in the text variant, the count is list entries and the amounts are printed
        // unformatted.
        escCommand.addText("\n商品数量: " + infoList.size() + "     合计金额: " + amount);
        escCommand.addText("\n折让金额： " + preferenceAmount);
        return escCommand;
    }

    /**
     * 茅台打印
     *
     * @param infoList 购买的商品集合
     * @param amount   商品总金额
     */
    public EscCommand getMaoTaiEscCommand(List<ProductInfo> infoList, double amount, double preferenceAmount, String orderId, TicketEntity ticketEntity) {
        // Prints the customer block only when a ticket is given. Maotai products are split into
        // one line per matched package record, so each bottle prints its own codes.
        amt = StringUtils.BigDec(amount - preferenceAmount) + "";
        EscCommand escCommand = new EscCommand();
        escCommand.addInitializePrinter();

        escCommand.addPrintAndFeedLines((byte) 3);
        //设置打印居中
        escCommand.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        //设置打印模式
        escCommand.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        //打印文字 标题
        escCommand.addText("黔彩零售连锁\n");
        escCommand.addPrintAndLineFeed();
        //设置打印左对齐
        escCommand.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        String shopNumber = AppManager.getUserLoginInfo().getShopId();
        String loginAccount = AppManager.getLoginAccount();
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(loginAccount, shopNumber);
        String shopName = shopInfo.getShopName();
        AppManager.getUserLoginInfo();
        escCommand.addText("门店:" + shopName);
        escCommand.addText("\n营业员:" + AppManager.getUserInfo().getUserName());
        escCommand.addText("\n店铺联系方式:" + (TextUtils.isEmpty(shopInfo.getOfficePhone()) ? shopInfo.getMobile() : shopInfo.getOfficePhone()));
        escCommand.addText("\n订单号:" + orderId);
        escCommand.addText("\n时间:" + DateDistance.getCurrentDate() + " " + DateDistance.getCurrentTimeHourMin());
        escCommand.addText("\n-------------------------------");
        // The ticket is optional here; without it the receipt has no customer section and no
        // split.
        if (ticketEntity != null) {
            escCommand.addText("\n顾客姓名:" + ticketEntity.getName());
            escCommand.addText("\n会员号码:" + ticketEntity.getHintMobile());
            escCommand.addText("\n证件号码:" + ticketEntity.getHintIdentity());
            escCommand.addText("\n-------------------------------");
        }


        String name = "";
        String price = "";
        String barCode = "";
        double quantity = 0;
        double jianMian = 0;
        int quantityAll = 0;
        //茅台商品按包装信息拆分为每行一件
        List<ProductInfo> prouducts = new ArrayList<>();
        // Builds the list to print: products that are not Maotai are kept as they are, and Maotai
        // products are kept unsplit when the ticket has no package list.
        if (ticketEntity != null) {
            for (ProductInfo productInfo : infoList) {
                if (productInfo.isMaoTai()) {
                    List<ValuableAffEntity> packageList = ticketEntity.getPackageList();
                    // With a non-empty package list, each entry whose product code equals the
                    // product barcode yields one line. Three matching entries give three lines of
                    // quantity 1, and a Maotai product with no matching entry is left off the
                    // receipt.
                    if (packageList != null && packageList.size() > 0) {
                        for (ValuableAffEntity affEntity : packageList) {
                            try {
                                if (affEntity.getProductCode().equals(productInfo.getBarCode())) {
                                    // The clone carries the per-bottle note and quantity, leaving
                                    // the caller's product unchanged.
                                    ProductInfo productInfo1 = (ProductInfo) productInfo.clone();
                                    productInfo1.setNote(affEntity);
                                    productInfo1.setProdNumber(1);
                                    prouducts.add(productInfo1);
                                }
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        prouducts.add(productInfo);
                    }
                } else {
                    prouducts.add(productInfo);
                }
            }
        } else {
            // No ticket means no split: every product prints with its own quantity.
            prouducts.addAll(infoList);
        }
        // Each line uses the product's retail price and benefit price, which must both parse as
        // numbers.
        for (ProductInfo product : prouducts) {
            name = product.getProdName();
            quantity = product.getProdNumber();
            price = product.getRtlPrice();
            barCode = product.getBarCode();
            jianMian = quantity * Double.parseDouble(product.getBenefitPrice());
            escCommand.addText("\n" + name);
            // The package, delivery and bottle codes print only for split Maotai lines, because
            // only those carry a note.
            if (product.isMaoTai()) {
                ValuableAffEntity note = product.getNote();
                if (note != null) {
                    escCommand.addText("\n物流码：" + note.getPackageCode());
                    escCommand.addText("\n瓶背标物流码：" + note.getDeliveryCode());
                    escCommand.addText("\n瓶 码：" + note.getOrganicCode());
                }
            }
            escCommand.addText("\n单价: " + price + "  数量: " + quantity + "  原价: " + (Double.parseDouble(price) * quantity) + "\n优惠：" + StringUtils.BigDec(jianMian) + " 实收：" + StringUtils.BigDec(Double.parseDouble(price) * quantity - jianMian));
            //更新product 的售价
            if (!"".equals(barCode) && barCode.length() > 7) {
                ProductInfo prodInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode);
                if (prodInfo != null) {
                    prodInfo.setPrice(price);
                    //初始化计算折扣后的价格
                    prodInfo.initBenifitPrice();
                    ProductInfoDaoInstance.getInstance().insertProductInfo(prodInfo);
                }
            }
            // The total is truncated to int after each line, so 1.5 then 1.5 sums to 2 rather than
            // 3, and a 0.5 kg line adds 0.
            quantityAll = (int) (quantityAll + quantity);
        }
        escCommand.addText("\n-------------------------------");
        // Unlike the plain receipt, this count sums the quantities rather than the list entries.
        escCommand.addText("\n数量: " + (quantityAll) + "     合计金额: " + amount);
        escCommand.addText("\n折让金额： " + preferenceAmount);
        return escCommand;
    }

    /**
     * 预约卡打印
     *
     * @param infoList 购买的商品集合
     * @param amount   商品总金额
     */
    public EscCommand getReservationEscCommand(List<?> infoList, double amount, double preferenceAmount, String orderId, TicketEntity ticketEntity) {
        // Needs a non-null ticket, because the customer name and mobile are read from it without a
        // check; getEscCommand only calls this with one. The identity number is not printed here.
        amt = StringUtils.BigDec(amount - preferenceAmount) + "";
        EscCommand escCommand = new EscCommand();
        escCommand.addInitializePrinter();

        escCommand.addPrintAndFeedLines((byte) 3);
        //设置打印居中
        escCommand.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        //设置打印模式
        escCommand.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        //打印文字 标题
        escCommand.addText("黔彩零售连锁\n");
        escCommand.addPrintAndLineFeed();
        //设置打印左对齐
        escCommand.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        String shopNumber = AppManager.getUserLoginInfo().getShopId();
        String loginAccount = AppManager.getLoginAccount();
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(loginAccount, shopNumber);
        escCommand.addText("门店:" + shopInfo.getShopName());
        escCommand.addText("\n营业员:" + AppManager.getUserInfo().getUserName());
        escCommand.addText("\n店铺联系方式:" + (TextUtils.isEmpty(shopInfo.getOfficePhone()) ? shopInfo.getMobile() : shopInfo.getOfficePhone()));
        escCommand.addText("\n订单号:" + orderId);
        escCommand.addText("\n时间:" + DateDistance.getCurrentDate() + " " + DateDistance.getCurrentTimeHourMin());
        escCommand.addText("\n-------------------------------");
        escCommand.addText("\n顾客姓名:" + ticketEntity.getName());
        escCommand.addText("\n会员号码:" + ticketEntity.getHintMobile());
        escCommand.addText("\n-------------------------------");


        String name = "";
        String price = "";
        String barCode = "";
        double quantity = 0;
        double jianMian = 0;
        int quantityAll = 0;
        // Same per-item handling as getEscCommand, with no kg suffix, and quantities summed into
        // quantityAll with truncation after each line.
        for (Object item : infoList) {
            if (item instanceof ProductInfo) {
                ProductInfo productInfo = (ProductInfo) item;
                name = productInfo.getProdName();
                quantity = productInfo.getProdNumber();
                price = productInfo.getRtlPrice();
                barCode = productInfo.getBarCode();
                jianMian = quantity * Double.parseDouble(productInfo.getBenefitPrice());
            } else if (item instanceof ShopDetelInfo) {
                ShopDetelInfo shopsInfo = (ShopDetelInfo) item;
                name = shopsInfo.getProdName();
                quantity = Double.parseDouble(shopsInfo.getQuantity());
                price = shopsInfo.getPrice();
                barCode = shopsInfo.getBarCode();
                jianMian = quantity * Double.parseDouble(shopsInfo.getBenefitAmt());
            } else {
                jianMian = 0;
            }
            escCommand.addText("\n" + name);
            escCommand.addText("\n单价: " + price + "  数量: " + quantity + "  原价: " + (Double.parseDouble(price) * quantity) + "\n优惠：" + StringUtils.BigDec(jianMian) + " 实收：" + StringUtils.BigDec(Double.parseDouble(price) * quantity - jianMian));
            //更新product 的售价
            if (!"".equals(barCode) && barCode.length() > 7) {
                ProductInfo prodInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode);
                if (prodInfo != null) {
                    prodInfo.setPrice(price);
                    //初始化计算折扣后的价格
                    prodInfo.initBenifitPrice();
                    ProductInfoDaoInstance.getInstance().insertProductInfo(prodInfo);
                }
            }
            quantityAll = (int) (quantityAll + quantity);
        }
        escCommand.addText("\n-------------------------------");
        escCommand.addText("\n数量: " + (quantityAll) + "     合计金额: " + amount);
        escCommand.addText("\n折让金额： " + preferenceAmount);
        return escCommand;
    }


    /**
     * getPresenter(null) matches neither branch and returns the current field, so a presenter must
     * already have been built; if the field is null this call fails.
     */
    public void setHandle(Handler handle) {
        presenter = getPresenter(null);
        presenter.setmHandle(handle);
    }

    /**
     * Each Activity or Fragment gets a fresh presenter with no handler and replaces the shared
     * field; any other argument, including null, returns the existing presenter or null.
     */
    public ScanBarCodeByScannerPresenter getPresenter(Object view) {
        if (view instanceof Activity) {
            presenter = new ScanBarCodeByScannerPresenterImpl((Activity) view, null);
        } else if (view instanceof Fragment) {
            presenter = new ScanBarCodeByScannerPresenterImpl((Fragment) view, null);
        }
        LogUtil.error("onCreate", "presenter");
        return presenter;
    }


    /**
     * Only the scanner activity gets a new presenter with the given handler; any other view
     * returns whatever presenter is already stored.
     */
    public ScanBarCodeByScannerPresenter getMainPresenter(Object view, Handler handler) {

        if (view instanceof ScanBarCodeByScannerActivity) {
            presenter = new ScanBarCodeByScannerPresenterImpl((Activity) view, handler);
        }

        return presenter;
    }


    public void canclePresenter() {

        // After this, setHandle fails until setView, getPresenter or getMainPresenter builds a
        // presenter again.
        presenter = null;
    }


    /**
     * 初始化管理器
     */
    private void initManager() {
        // AppManager goes first because initDB reads the saved user and login account from it.
        AppManager.initAppManager(context);
        initDB();
        AppHttpRequests.initAppHttpRequests(context);
        PreferenceManager.init(context);
    }

    /**
     * Opens the database of the logged-in shop only when user info and a non-empty login account
     * are saved, and needs the stored login info to be present for the shop id; with nothing
     * saved, no database is created.
     */
    public static void initDB() {
        if (AppManager.getUserInfo() != null) {
            if (!TextUtils.isEmpty(AppManager.getLoginAccount())) {
                String shopNumber = AppManager.getUserLoginInfo().getShopId();
                DbManager.getInstance().createDbByShopId(context, shopNumber);
            }
        }
    }

}
