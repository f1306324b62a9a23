/*
 * Builds receipt and label print jobs for a point-of-sale app, sends them to whichever printer
 * hardware is present, and also pulses cash drawers and classifies USB devices. Receipt bytes are
 * built by appending payment lines, store declarations and an optional QR code to a
 * caller-supplied EscCommand. They then go to print, which tries an SDK USB printer first, then a
 * raw USB bulk endpoint, then a bound print service. One device model prints instead through
 * printTPS650, which leaves the text in static fields for a worker thread that reports the outcome
 * as event-bus events. Each of the three formatting methods first reads the current amount from
 * the application and saves it as the last paid money.
 */
package com.torvolia.unionpay.util;

import POSSDK.POSSDK_2;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import cn.wintec.wtandroidjar.UsbPrinter;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.TPS650PEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.zhongqi.SucFailEvent;
import com.torvolia.unionpay.util.zhongqi.ZQPrinterUtils;
import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.command.LabelCommand;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.landi.print.service.EscPrinter;
import com.telpo.tps550.api.DeviceAlreadyOpenException;
import com.telpo.tps550.api.TelpoException;
import com.telpo.tps550.api.printer.UsbThermalPrinter;
import com.dorratec.Global;

import java.util.List;
import java.util.Vector;

public class NewUsbPrinterUtil {
    /**
     * Text handed from printTPS650 to contentPrintThread; it must be set before the thread starts,
     * because the thread reads it only when it runs.
     */
    private static String tps650Context;
    /**
     * Replaced by a new instance on each printTPS650 call; the worker thread uses whichever
     * instance is current when it runs.
     */
    private static UsbThermalPrinter mUsbThermalPrinter;
    /**
     * Set true by each full sendLabelE call and cleared after one port reopen in print, so a
     * closed service port is reopened at most once per job.
     */
    private static boolean connectFlag;

    /**
     * @param mGpService 打印服务
     * @param command    打印命令
     * @param money      支付金额
     */
    public static void sendLabel(GpService mGpService, LabelCommand command, String money) {
        // With no bound service, the command is left unsent and nothing is reported.
        if (mGpService == null) {
            return;
        }
        // All three label elements add Global.printY to their y coordinate, so changing it moves
        // the whole layout down or up together.
        command.addText(30, 30 + Global.printY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "付款:    "
                        + "人名币现金      " + money);
        command.addText(195, 90 + Global.printY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "示例便利");
        command.addQRCode(165, 140 + Global.printY, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, "http://qrcode.example/r/sample");
        command.addPrint(1, 1);// 打印标签
        command.addSound(2, 100);
        Vector<Byte> datas = command.getCommand();
        Vector<Byte> datas2 = datas;
        // 发送标签数据
        byte[] bytes = GpUtils.ByteTo_byte(datas2);
        // The service takes the command as a Base64 string rather than raw bytes; port 0 is used
        // throughout this class.
        String sss = Base64.encodeToString(bytes, Base64.DEFAULT);
        try {
            mGpService.sendLabelCommand(0, sss);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // 打开钱箱
    public static void openMoneyBox(GpService mGpService) {
        if (mGpService == null) {
            return;
        }
        // A fresh label command is used, so no earlier text is mixed into the drawer job; CLS
        // clears the printer buffer before the drawer pulse on pin F5.
        LabelCommand labelEscCommand = new LabelCommand();
        labelEscCommand.addSize(60, 60); // 设置标签尺寸，按照实际尺寸设置
        labelEscCommand.addGap(0); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        // 设置打印方向
        labelEscCommand.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        labelEscCommand.addReference(0, 0);// 设置原点坐标
        labelEscCommand.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        labelEscCommand.addCls();// 清除打印缓冲区
        // 弹出钱箱
        labelEscCommand.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = labelEscCommand.getCommand(); // 发送命令到打印机
        byte[] bytes = GpUtils.ByteTo_byte(datas);
        String sss = Base64.encodeToString(bytes, Base64.DEFAULT);
        try {
            mGpService.sendLabelCommand(0, sss);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void sendLabelE(IInterface mGpService, EscCommand command, String money, UsbPrinter usbPrinter, UsbDevice usbDevice,
                                  UsbManager mUsbManager, UsbDeviceConnection mUsbDeviceConnection, Context context,
                                  TicketEntity entity) throws Exception {
        // Delegates with discount "0" and an empty substitute to the overload below, which in turn
        // passes a null product list.
        sendLabelE(mGpService, command, money, "0", usbPrinter, usbDevice, mUsbManager, mUsbDeviceConnection, context, "", entity);
    }

    /**
     * Prints through the POSSDK driver instead of a print service; direct-operated shops (shop
     * type "直营") also get a QR code, and both branches feed 3 lines at the end.
     */
    public static void sendLabelE(POSSDK_2 possdk, EscCommand command, String money, String discount, String cashAmount) {
        // The payment line and closing text are appended to the caller's command before its bytes
        // are taken, so the command must already hold the ticket body.
        byte[] xbyPrintData = getXbyPrintData(command, money, discount, cashAmount);
        // Needs a shop record for the logged-in user's shop id, since the type string is read
        // straight off it.
        if (ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getUserLoginInfo().getShopId())
                .getShopTypeStr().equals("直营")) {
            possdk.textPrint(xbyPrintData, xbyPrintData.length);
            possdk.barcodePrintQR("HTtp://qrcode.example/r/sample",
                    "http://qrcode.example/r/sample".length(), 5, 5, 2, 1);
            possdk.systemFeedLine(3);
        } else {
            possdk.textPrint(xbyPrintData, xbyPrintData.length);
            possdk.systemFeedLine(3);
        }
    }

    public static void sendLabelE(IInterface mGpService, List<ProductInfo> list, EscCommand command, String money, String discount,
                                  UsbPrinter usbPrinter, UsbDevice usbDevice, UsbManager mUsbManager, UsbDeviceConnection mUsbDeviceConnection,
                                  Context context, String substitute, TicketEntity entity) throws Exception {
        // A disabled printer flag skips the job entirely; print itself clears that flag when the
        // SDK printer reports no paper, so later jobs stop here.
        if (mGpService == null || !AppManager.isPrinterEnable()) {//如果没有连接过打印机就直接返回，不在打印
            return;
        }
        byte[] bytes = getPrintData(list, command, money, discount, substitute, entity);
        // Re-arms the one-time port reopen in print for this job.
        connectFlag = true;
        print(mGpService, usbPrinter, usbDevice, mUsbManager, mUsbDeviceConnection, context, bytes);
    }

    public static void sendLabelE(IInterface mGpService, EscCommand command, String money, String discount,
                                  UsbPrinter usbPrinter, UsbDevice usbDevice, UsbManager mUsbManager, UsbDeviceConnection mUsbDeviceConnection,
                                  Context context, String substitute, TicketEntity entity) throws Exception {
        // Forwards with a null list, so getPrintData takes the entity branches or the plain
        // declaration without a signature area.
        sendLabelE(mGpService, null, command, money, discount, usbPrinter, usbDevice, mUsbManager, mUsbDeviceConnection, context, substitute, entity);
    }

    /**
     * @param list
     * @param command
     * @param money
     * @param discount  找零金额
     * @param substitute
     * @param entity 打印票据实体
     * @return
     */
    private static byte[] getPrintData(List<ProductInfo> list, EscCommand command, String money, String discount, String substitute, TicketEntity entity) {
        // Set when any product in the list is flagged isSpecailD; it is consulted only when there
        // is no entity.
        boolean hasSpecialProduct = false;
        // The printed amount comes from the application, not from the money argument, which holds
        // the payment type code.
        String amt = UnionPayApplication.getInstance().getAmt();
        if (!TextUtils.isEmpty(amt)) {
            AppManager.putLastPayMoney(amt);
        }
        // The payment line is printed only with no entity or with one of the two special ticket
        // types; any other entity gets neither payment line nor declaration, only the signature
        // area.
        if (entity == null || entity.isMaoTai() || entity.isReservationCard()) {
            // An empty type becomes the unpaid text, which matches no case and falls to default.
            // For example, "" prints "\n未支付", while "7" with discount "2.00" and amount "100"
            // prints a change line of 2.00 and then a cash line of 100.
            if (TextUtils.isEmpty(money)) {
                money = "未支付";
            }
            switch (money) {
                case "6":
                    command.addText("\n付款:    银行卡      " + amt);
                    break;
                case "7"://人名币现金
                    command.addText("\n找零:    " + discount);
                    command.addText("\n付款:    现金      " + amt);
                    break;
                case "pay.weixin.micropay"://微信
                case "pay.weixin.jspay":
                case "20":
                case "21":
                case "11":
                case "MICROPAY":
                case "NATIVE":
                    command.addText("\n付款:    微信      " + amt);
                    break;
                case "pay.unionpay.native"://银联二维码
                case "pay.unionpay.micropay":
                    command.addText("\n付款:    银联      " + amt);
                    break;
                case "pay.alipay.micropay"://支付宝
                case "pay.alipay.jspay":
                case "12":
                case "22"://支付宝聚合支付
                case "23":
                    command.addText("\n付款:    支付宝      " + amt);
                    break;
                case "14":
                case "13":
                    command.addText("\n付款:    微信      " + amt);
                    break;
                case "15":
                case "16":
                    command.addText("\n付款:    支付宝      " + amt);
                    break;
                case "17"://云闪付聚合支付
                case "18":
                    command.addText("\n付款:    云闪付      " + amt);
                    break;
                default:
                    command.addText("\n未支付");
                    break;
            }
        }
        // Every non-null entity ends with a signature area, whether or not one of the two
        // declarations was printed.
        if (entity != null) {
            if (entity.isMaoTai()) {
                command.addText("\n本店声明：");
                command.addText("\n1.公司承诺所售茅台酒经贵州茅台授权均为正品，销售过程中提供验证环节，现场验货，检查有无破损，商品离柜，概不退换。");
                command.addText("\n2.茅台酒的瓶口胶帽为特殊防伪装置，实物验货过程中如操作不当（包括报了打开、摇晃、来回拧转瓶盖、倒立拍打等）会导致瓶口胶帽松动或损坏，公司有权拒绝退换货。");
                command.addText("\n3.茅台酒为特殊商品，云海会员需承诺所购买的茅台酒仅限生活消费自用，不会进入任何市场环节二次流通，不得参与任何形式的囤积、倒卖、转售、代购、炒作等活动。如有违反承诺，一经查实，公司有权对会员账户进行取消换购资格、降低会员等级、冻结会员账户、列入黑名单管理、取消会员资格等处理措施，以保证茅台酒消费规范。");
                command.addText("\n4.如需开具发票，请告知本店营业员进行操作，并出示开票信息。消费会员仅支持开具个人发票，发票抬头为购买人姓名和身份证，不可进行变更。企业会员仅支持开具企业发票，开票信息以企业认证时填报的信息为准，不可进行变更。");
                command.addText("\n5.可在云海零售会员小程序扫码溯源界面扫描瓶盒开盖处防伪二维码查看商品溯源信息，为保证产品信息安全，仅提供一次详细溯源信息查询，第2次查询仅提供查询记录。\n");
            } else if (entity.isReservationCard()) {
                command.addText("\n本店声明：");
                command.addText("\n1.云海会员在云海直营门店购买商品时需仔细检查所购商品产品质量，云海直营门店所售商品（卷烟、非烟等全部商品）无质量原因，离柜后概不退换。");
                command.addText("\n2.商品若出现质量问题，只可进行换货处理，不能进行单品退货或整单退货。");
                command.addText("\n3.如需开具发票，请告知本店营业员进行操作，并出示开票信息。消费会员仅支持开具个人发票，发票抬头为购买人姓名和身份证，不可进行变更。企业会员仅支持开具企业发票，开票信息以企业认证时填报的信息为准，不可进行变更。\n");
            }
            command.addPrintAndLineFeed();
            command.addText("顾客签名：");
            command.addPrintAndLineFeed();
            command.addPrintAndLineFeed();
            command.addPrintAndLineFeed();
            command.addPrintAndLineFeed();
            command.addPrintAndLineFeed();
        } else {
            // The loop stops at the first flagged product; a null or empty list leaves
            // hasSpecialProduct false and selects the short declaration with no signature area.
            if (list != null && list.size() > 0) {
                for (ProductInfo productInfo : list) {
                    if (productInfo.isSpecailD()) {
                        hasSpecialProduct = true;
                        break;
                    }
                }
            }
            if (hasSpecialProduct) {
                command.addText("\n本店声明：");
                command.addText("\n1.顾客在本门店购买商品时需仔细检查所购商品的产品质量，本店所售商品（卷烟、非烟等全部商品）无质量问题，离柜后概不退换。");
                command.addText("\n2.如需开具发票，请告知本店营业员进行操作，并出示开票信息。\n");
                command.addPrintAndLineFeed();
                command.addText("顾客签名：");
                command.addPrintAndLineFeed();
                command.addPrintAndLineFeed();
                command.addPrintAndLineFeed();
                command.addPrintAndLineFeed();
                command.addPrintAndLineFeed();
            } else {
                command.addText("\n本店声明：");
                command.addText("\n1.顾客在本门店购买商品时需仔细检查所购商品的产品质量，本店所售商品（卷烟、非烟等全部商品）无质量问题，离柜后概不退换。");
                command.addText("\n2.如需开具发票，请告知本店营业员进行操作，并出示开票信息。\n");
            }
        }
        // Centering applies to everything after this point, including the QR block.
        command.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // Direct-operated shops get a separator, a caption and a QR code built from the ESC/POS
        // store-then-print sequence; the error-correction and module-size steps must come before
        // storing the data.
        if (ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getUserLoginInfo().getShopId())
                .getShopTypeStr().equals("直营")) {
            command.addText("\n-------------------------------");
            command.addText("关注云海零售公众号\n了解更多资讯\n");
            command.addSelectErrorCorrectionLevelForQRCode((byte) 0x31); //  设置纠错等级
            command.addSelectSizeOfModuleForQRCode((byte) 6);//设置二维码大小
            command.addStoreQRCodeData("http://qrcode.example/r/sample");//设置二维码内容
            command.addPrintQRCode();//打印二维码
        }

        command.addPrintAndLineFeed();
        // The trailing feeds push the printed content past the tear bar before the bytes are
        // taken.
        command.addPrintAndFeedLines((byte) 3);

        command.addText("");
        command.addPrintAndLineFeed();
        return GpUtils.ByteTo_byte(command.getCommand());
    }

    /**
     * Checks the enable flag the same way as sendLabelE, then formats plain text rather than ESC
     * bytes.
     */
    public static void printTPS650(StringBuffer stringBuffer, String money, String discount, Context context) {
        if (!AppManager.isPrinterEnable()) {
            return;
        }
        printTPS650(context, getPrintStringData(stringBuffer, money, discount));
    }

    /**
     * Prints the shared text on a background thread and always ends by posting a TPS650PEvent: no
     * argument on success, a reason string on failure. A null printer or empty text returns early
     * without posting any event.
     */
    private static class contentPrintThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                if (NewUsbPrinterUtil.mUsbThermalPrinter == null) {
                    return;
                }
                if (TextUtils.isEmpty(tps650Context)) {
                    return;
                }
                // Reset clears earlier settings, so every setting the job needs is applied again
                // below before the text is added.
                mUsbThermalPrinter.reset();
                mUsbThermalPrinter.setAlgin(0);
                mUsbThermalPrinter.setLeftIndent(0);
                mUsbThermalPrinter.setLineSpace(0);
                mUsbThermalPrinter.setBold(false);
                mUsbThermalPrinter.setTextSize(24);
                mUsbThermalPrinter.setGray(2);
                mUsbThermalPrinter.addString(tps650Context);
                mUsbThermalPrinter.printString();
                // Feeds paper after the text so the whole ticket clears the printer.
                mUsbThermalPrinter.walkPaper(20);
                //打印成功消息
                EventBusInstance.getInstance().post(new TPS650PEvent());
            } catch (Exception ex) {
                ex.printStackTrace();
                // Matches by exact string, which only works when the exception has no message:
                // Throwable.toString appends ": message" otherwise, and such exceptions fall
                // through to "unknown".
                String exception = ex.toString();
                if (exception.equals("com.telpo.tps550.api.printer.NoPaperException")) {
                    EventBusInstance.getInstance().post(new TPS650PEvent("no_paper"));
                } else if (exception.equals("com.telpo.tps550.api.printer.OverHeatException")) {
                    EventBusInstance.getInstance().post(new TPS650PEvent("over_heat"));
                } else {
                    EventBusInstance.getInstance().post(new TPS650PEvent("unknown"));
                }
            }
        }
    }

    /**
     * Opens a new thermal printer on each call and starts the worker thread. An already-open
     * device counts as success, and any other open failure posts "open_device_error" without
     * starting the thread.
     */
    public static void printTPS650(Context context, String content) {
        mUsbThermalPrinter = new UsbThermalPrinter(context);
        try {
            mUsbThermalPrinter.start(0);
            //激活组件
            tps650Context = content;
            new contentPrintThread().start();
        } catch (TelpoException ex) {
            if (ex instanceof DeviceAlreadyOpenException) {
                //设备已打开，直接打印
                tps650Context = content;
                new contentPrintThread().start();
            } else {
                ex.printStackTrace();
                //打印机打开失败
                EventBusInstance.getInstance().post(new TPS650PEvent("open_device_error"));
            }
        }
    }

    /**
     * @param money      支付类型
     * @param discount   找零金额
     * @param cashAmount 现金支付金额
     * @return 返回打印数组
     */
    private static byte[] getXbyPrintData(EscCommand command, String money, String discount, String cashAmount) {
        String amt = UnionPayApplication.getInstance().getAmt();
        if (!TextUtils.isEmpty(amt)) {
            AppManager.putLastPayMoney(amt);
        }
        if (TextUtils.isEmpty(money)) {
            money = "未支付";
        }
        switch (money) {
            case "6":
                command.addText("\n付款:    银行卡      " + amt);
                break;
            case "7"://人名币现金
                command.addText("\n找零:    " + discount);
                command.addText("\n付款:    现金      " + cashAmount);
                break;
            case "pay.weixin.micropay"://微信
            case "pay.weixin.jspay":
            case "20":
            case "21":
            case "11":
            case "MICROPAY":
            case "NATIVE":
                command.addText("\n付款:    微信      " + amt);
                break;
            case "pay.unionpay.native"://银联二维码
            case "pay.unionpay.micropay":
                command.addText("\n付款:    银联      " + amt);
                break;
            case "pay.alipay.micropay"://支付宝
            case "pay.alipay.jspay":
            case "12":
            case "22"://支付宝聚合支付
            case "23":
                command.addText("\n付款:    支付宝      " + amt);
                break;
            case "14":
            case "13":
                command.addText("\n付款:    微信      " + amt);
                break;
            default:
                command.addText("\n未支付");
                break;
        }
        // A short return-policy line follows every payment line in this format.
        command.addPrintAndLineFeed();
        command.addText("\n卷烟离柜概不退换");
        command.addPrintAndLineFeed();
        command.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // Direct-operated shops end with a centered shop line and no extra feeds; the caller adds
        // the QR code and feeds after this method returns.
        if (ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getUserLoginInfo().getShopId())
                .getShopTypeStr().equals("直营")) {
            command.addText("\n\n示例便利\n");
        } else {
            command.addPrintAndLineFeed();
            command.addPrintAndFeedLines((byte) 3);
            command.addText("");
            command.addPrintAndLineFeed();
        }
        return GpUtils.ByteTo_byte(command.getCommand());
    }

    /**
     * Appends to the caller's buffer and returns its full contents, so the caller's StringBuffer
     * is changed as well. It uses the same code table as getPrintData and always ends with the
     * short declaration.
     */
    private static String getPrintStringData(StringBuffer stringBuffer, String money, String discount) {
        String amt = UnionPayApplication.getInstance().getAmt();
        if (!TextUtils.isEmpty(amt)) {
            AppManager.putLastPayMoney(amt);
        }
        if (TextUtils.isEmpty(money)) {
            money = "未支付";
        }
        switch (money) {
            case "6":
                stringBuffer.append("\n付款:    银行卡      ");
                stringBuffer.append(amt);
                break;
            case "7"://人名币现金
                stringBuffer.append("\n找零:    ");
                stringBuffer.append(discount);
                stringBuffer.append("\n付款:    现金      ");
                stringBuffer.append(amt);
                break;
            case "pay.weixin.micropay"://微信
            case "pay.weixin.jspay":
            case "20":
            case "21":
            case "11":
            case "MICROPAY":
            case "NATIVE":
                stringBuffer.append("\n付款:    微信      ");
                stringBuffer.append(amt);
                break;
            case "pay.unionpay.native"://银联二维码
            case "pay.unionpay.micropay":
                stringBuffer.append("\n付款:    银联      ");
                stringBuffer.append(amt);
                break;
            case "pay.alipay.micropay"://支付宝
            case "pay.alipay.jspay":
            case "12":
            case "22"://支付宝聚合支付
            case "23":
                stringBuffer.append("\n付款:    支付宝      ");
                stringBuffer.append(amt);
                break;
            case "14":
            case "13":
                stringBuffer.append("\n付款:    微信      ");
                stringBuffer.append(amt);
                break;
            case "15":
            case "16":
                stringBuffer.append("\n付款:    支付宝      ");
                stringBuffer.append(amt);
                break;
            case "17"://云闪付聚合支付
            case "18":
                stringBuffer.append("\n付款:    云闪付      ");
                stringBuffer.append(amt);
                break;
            default:
                stringBuffer.append("\n未支付");
                break;
        }
        stringBuffer.append("\n本店声明：");
        stringBuffer.append("\n1.顾客在本门店购买商品时需仔细检查所购商品的产品质量，本店所售商品（卷烟、非烟等全部商品）无质量问题，离柜后概不退换。");
        stringBuffer.append("\n2.如需开具发票，请告知本店营业员进行操作，并出示开票信息。\n");
        return stringBuffer.toString();
    }

    /**
     * Assigned by usbPrint on every call; inside print, a parameter of the same name hides this
     * field.
     */
    public static UsbDeviceConnection mUsbDeviceConnection;


    private static void print(IInterface gpService, UsbPrinter usbPrinter, UsbDevice usbDevice, UsbManager mUsbManager,
                              UsbDeviceConnection mUsbDeviceConnection, Context context, byte[] bytes) throws Exception {
        // Both forms are prepared up front: Base64 for the service API, and a GBK-decoded string
        // for the SDK and raw USB paths, which take text.
        String sPrintContent = Base64.encodeToString(bytes, Base64.DEFAULT);
        String iosPrintContent = new String(bytes, "gbk");
        //TPS650P 机型不在这里打印
        if (Build.MODEL.equals("TPS650P")) {
            return;
        }
        // PRN_Init runs as part of the test, so a printer that fails to initialise falls through
        // to the raw USB path.
        if (usbPrinter != null && usbPrinter.PRN_Init()) {
            if (usbPrinter.PRN_GetPaperStatus()) {
                usbPrinter.PRN_EnableBoldFont(1);
                usbPrinter.PRN_Print(iosPrintContent, "gbk", true);
            } else {
                // Turning the flag off makes later sendLabelE and printTPS650 calls return early
                // until it is turned back on.
                AppManager.putPrinterEnable(false);//如果打印失败了，就不在打印，否则会一直弹出打印失败提示
                ToastUtil.TextToast(context, "打印机无纸，已关闭打印功能！", Toast.LENGTH_LONG);
            }
        } else if (usbDevice != null) {
            // Any failure on this path is rethrown as a plain print error, and the original
            // exception is dropped.
            try {
                usbPrint(iosPrintContent, usbDevice, mUsbManager, mUsbDeviceConnection);
            } catch (Exception ex) {
                throw new Exception("打印错误");
            }
        } else {//没有usb打印机时再说标签用的打印机，还有各种打印机的SDK
            //如果不是usb，就要判断是不是标签打印机
            GpService mGpService = null;
            EscPrinter mEscPrinter = null;
            // The two casts exclude each other, so at most one of the GpService and EscPrinter
            // sends below can run.
            if (gpService instanceof EscPrinter) {
                mEscPrinter = (EscPrinter) gpService;
            } else if (gpService instanceof GpService) {
                mGpService = (GpService) gpService;
            }
            try {
                // When both static fields are set, this printer takes the job: the port is opened
                // first and the bytes are sent only in the success callback. The method returns at
                // once, so failures surface only as a log line or a toast.
                if (ScanBarCodeByScannerActivity.zqBinder != null && ScanBarCodeByScannerActivity.zqDevices != null) {
                    ZQPrinterUtils.connect(ScanBarCodeByScannerActivity.zqBinder, ScanBarCodeByScannerActivity.zqDevices, new SucFailEvent() {
                        @Override
                        public void onSuccess() {
                            LogUtil.error("中崎打印机开端口：", "打开端口成功");
                            ZQPrinterUtils.print(ScanBarCodeByScannerActivity.zqBinder, bytes, new SucFailEvent() {
                                @Override
                                public void onSuccess() {
                                    LogUtil.error("打印机结果：", "----成功");
                                }

                                @Override
                                public void onFailed() {
                                    ToastUtil.TextToast(context, "打印失败！", Toast.LENGTH_LONG);
                                }
                            });
                        }

                        @Override
                        public void onFailed() {
                            LogUtil.error("中崎打印机开端口：", "打开端口失败");
                        }
                    });
                    return;
                }
                //如果连接过打印机，就在这里打印，否则跳出去，导致没有打印
                if (mGpService != null) {
                    int rel = mGpService.sendEscCommand(0, sPrintContent);
                    // The return code is used as an ordinal into ERROR_CODE; a value outside that
                    // range throws and is reported as a print error by the catch below.
                    GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                    LogUtil.error("打印机结果：", mGpService + "----" + r);
                    if (rel != GpCom.ERROR_CODE.SUCCESS.ordinal()) {
                        // Only a closed port is retried, and only while connectFlag is still set.
                        // The flag is cleared before the recursive call, so a second
                        // PORT_IS_NOT_OPEN in that call throws instead of reopening again.
                        if (r == GpCom.ERROR_CODE.PORT_IS_NOT_OPEN && connectFlag) {//端口未打开时，再开端口，再打印一次
                            mGpService.isUserExperience(true);
                            // Reopens the service port 0 using the device name held by
                            // ScanBarCodeByScannerActivity.
                            rel = mGpService.openPort(0, 2, ScanBarCodeByScannerActivity.printerDevices.getDeviceName(), 0);
                            r = GpCom.ERROR_CODE.values()[rel];
                            connectFlag = false;
                            if (r == GpCom.ERROR_CODE.SUCCESS) {
                                mGpService.isUserExperience(true);
                                //连接成功
                                print(gpService, usbPrinter, usbDevice, mUsbManager, mUsbDeviceConnection, context, bytes);
                            } else {
                                //连接失败
                                throw new Exception(GpCom.getErrorText(r));
                            }
                        } else {
                            throw new Exception(GpCom.getErrorText(r));
                        }
                    }
                }
                if (mEscPrinter != null) {
                    mEscPrinter.print(bytes);
                }
            } catch (Exception ex) {
                // Errors from the service, the reopen and the nested print all become this single
                // message.
                throw new Exception("打印错误");
            }
        }
    }

    /**
     * USB小票打印
     *
     * @param mText     要打印的小票内容
     * @param usbDevice
     * @param usbManager
     */
    public static void usbPrint(String mText, UsbDevice usbDevice, UsbManager usbManager, UsbDeviceConnection
            usbDeviceConnection) {
        // The passed connection is kept only if no bulk OUT endpoint opens; otherwise it is
        // replaced by the connection opened below.
        mUsbDeviceConnection = usbDeviceConnection;
        if (usbDevice != null) {
            UsbInterface intf = usbDevice.getInterface(0);
            // Only interface 0 is searched. The first bulk OUT endpoint whose device opens
            // receives the data, and the loop then stops; a null open moves on to the next
            // endpoint.
            for (int i = 0; i < intf.getEndpointCount(); i++) {
                UsbEndpoint ep = intf.getEndpoint(i);
                if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                    mUsbDeviceConnection = usbManager.openDevice(usbDevice);
                    if (mUsbDeviceConnection != null) {
                        mUsbDeviceConnection.claimInterface(intf, true);//获取接口权限，注意此处必须有否则无法打印
                        // The text is wrapped in a new ESC command, centered in font B with all
                        // emphasis off, before being sent as bytes.
                        EscCommand esc = new EscCommand();
                        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
                        esc.addSelectPrintModes(EscCommand.FONT.FONTB, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
                        esc.addText(mText);
                        esc.addPrintAndLineFeed();
                        byte[] b = GpUtils.ByteTo_byte(esc.getCommand());
                        // Sends the whole buffer in one transfer with a 3000 ms timeout. The
                        // result, bytes sent or a negative value on failure, is only logged.
                        int a = mUsbDeviceConnection.bulkTransfer(ep, b, b.length, 3000);
                        Log.i("Return Status", "b-->" + a);
                        // The interface is released and the connection closed after every job, so
                        // each call opens the device again.
                        mUsbDeviceConnection.releaseInterface(intf);
                        mUsbDeviceConnection.close();
                        break;
                    }
                }
            }
        }
    }

    /**
     * A device counts as a printer if its product name matches one of the listed names. Otherwise
     * it counts only if its numeric vendor and product ids match.
     */
    public static boolean isUsbPrinter(UsbDevice device) {
        if (device == null) {
            return false;
        }
        if (device.getInterfaceCount() <= 0) {
            return false;
        }
        String productName = device.getProductName();
        if (!TextUtils.isEmpty(productName)) {
            switch (productName) {
                case "USB Printing Support":
                case "BAR PRINTER":
                case "Gprinter 58MBIII":
                case "GP-58":
                case "Thermal Printer":
                case "Printer":
                    return true;
            }
        }
        int productId = device.getProductId();
        // This id test also accepts every device that isSDUsbPrinter accepts, since 30016 is one
        // of the product ids here.
        return device.getVendorId() == 1155 && (productId == 1803 || productId == 30016);
    }

    public static boolean isPLJUsbPrinter(UsbDevice device) {
        if (device == null) {
            return false;
        }
        if (device.getInterfaceCount() == 0) {
            return false;
        }
        // Interface class 7 is the USB printer class. Both that class and the exact product name
        // are required.
        if (device.getInterface(0).getInterfaceClass() == 7) {
            if (!TextUtils.isEmpty(device.getProductName()) && "Thermal Printer".equals(device.getProductName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSDUsbPrinter(UsbDevice device) {
        if (device == null) {
            return false;
        }
        if (device.getInterfaceCount() == 0) {
            return false;
        }
        int productId = device.getProductId();
        // Only the vendor and product ids are checked; the product name is ignored.
        return device.getVendorId() == 1155 && productId == 30016;
    }

    /**
     * Same label layout as sendLabel, with a cash drawer pulse added after the print and beep
     * commands, so one job prints and opens the drawer.
     */
    public static void sendLabelOpen(GpService mGpService, LabelCommand command, String money) {
        if (mGpService == null) {
            return;
        }
        command.addText(30, 30 + Global.printY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "付款:    "
                        + "人民币现金      " + money);
        command.addText(195, 90 + Global.printY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "示例便利");
        command.addQRCode(165, 140 + Global.printY, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, "http://qrcode.example/r/sample");
        command.addPrint(1, 1);// 打印标签
        command.addSound(2, 100);
        command.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = command.getCommand(); // 发送命令到打印机
        byte[] bytes = GpUtils.ByteTo_byte(datas);
        String sss = Base64.encodeToString(bytes, Base64.DEFAULT);
        try {
            mGpService.sendLabelCommand(0, sss);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void openPLJMoneyBox(Context context) {
        // Opens the drawer by broadcasting an intent with this action; no result comes back to the
        // caller.
        context.sendBroadcast(new Intent("com.ynh.open_cashbox"));
    }

    public static void openSDCashBox() {
        // Switching the line off, waiting 50 ms, then on again forms the pulse. An interrupted
        // sleep is logged and the line is still switched back on.
        GpiopowerUtils.CashSwitchCtl(false);
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        GpiopowerUtils.CashSwitchCtl(true);
    }

    public static void openMoneyBoxE(IInterface mGpService) {
        if (mGpService == null) {
            return;
        }
        GpService mGpService1 = null;
        // Only a GpService receives the pulse; any other IInterface, an EscPrinter included, gets
        // no command.
        if (mGpService instanceof EscPrinter) {
        } else if (mGpService instanceof GpService) {
            mGpService1 = (GpService) mGpService;
        }
        EscCommand command = new EscCommand();
        // Initialising first resets printer state, so the pulse on pin F5 is not affected by an
        // earlier job.
        command.addInitializePrinter();
        command.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 0xff, (byte) 0xff);
        String base64 = Base64.encodeToString(GpUtils.ByteTo_byte(command.getCommand()), Base64.DEFAULT);
        if (mGpService1 != null) {
            try {
                mGpService1.sendEscCommand(0, base64);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends the shop name and a fixed line as GB2312 bytes through UsbPrinterUtil, but only while
     * it reports a live connection; otherwise nothing is printed.
     */
    public static void printData(UsbPrinterUtil util, String shopName, String money, String discount) {
        if (util == null) {
            return;
        }
        StringBuffer data = new StringBuffer();
        data.append(shopName);
        data.append("\n\n");
        data.append("      示例便利\n");
        data.append("");
        if (!TextUtils.isEmpty(data.toString())) {
            // Encoding or send failures are only logged; the caller gets no result.
            if (util.getConnStaus()) {
                try {
                    util.sendMessageToPoint(data.toString().getBytes("gb2312"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
