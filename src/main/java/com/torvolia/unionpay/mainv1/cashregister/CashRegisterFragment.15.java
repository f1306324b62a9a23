package com.torvolia.unionpay.mainv1.cashregister;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.PayPopEntity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.event.InStockEvent;
import com.torvolia.unionpay.mainv1.goods.dialog.EditGoodDialog;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
import com.gprinter.aidl.GpService;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.landi.print.service.EscPrinter;
import com.landi.print.service.PrintBinder;
import java.util.ArrayList;

public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding> implements ScanBarCodeByScannerView,
        ScanBarCodeView, DispatchEvent {

    public static IInterface mGpService = null;
    public GpService printerService;
    //外设打印机
    private EscPrinter landiPrinter;
    protected String TAG = getClass().getSimpleName();
    //服务连接对象
    private ServiceConnection connectService;

    private ArrayList<PayPopEntity> mPayPopDatas = new ArrayList<>();

    private EditGoodDialog editGoodDialog = null;

    /**
     * Entries are never cleared here, so calling this twice duplicates the three options.
     */
    private void initPopData() {
        PayPopEntity weChat = new PayPopEntity();
        weChat.setImageId(R.mipmap.pic_wechat);
        weChat.setName("微信收款");
        mPayPopDatas.add(weChat);

        PayPopEntity ali = new PayPopEntity();
        ali.setImageId(R.mipmap.pic_ali);
        ali.setName("支付宝收款");
        mPayPopDatas.add(ali);

        PayPopEntity money = new PayPopEntity();
        money.setImageId(R.mipmap.pic_money);
        money.setName("现金收款");
        mPayPopDatas.add(money);
    }

    /**
     * 库存不足
     *
     * @param productInfo
     */
    private void handleStockNotEnough(ProductInfo productInfo) {
        DialogUtil.getInstance().showMessageDialog(getContext(), "提示", "该商品库存不足，是否前往入库页面？", new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The stock-in event fires only when the dialog is confirmed and carries only the
                // barcode.
                EventBusInstance.getInstance().post(new InStockEvent(productInfo.getBarCode()));
            }
        });
    }

    /**
     * 扫码添加
     *
     * @param mProductInfo
     */

    private void showEditGoodDialog(ProductInfo mProductInfo) {
        editGoodDialog = new EditGoodDialog(getContext(), mProductInfo, true);
        editGoodDialog.setOnSaveListener((productInfo) -> {
            // The timestamp is stored as a string of epoch milliseconds and must be set before the
            // insert.
            productInfo.setTimeStamp(System.currentTimeMillis() + "");
            ProductInfoDaoInstance.getInstance().insertProductInfo(productInfo);
            // The saved product goes through the normal scan path so it is added just like a
            // scanned item.
            onScanSuccess(productInfo);
            editGoodDialog.dismiss();
        });
        editGoodDialog.show();
    }

    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.error("onServiceDisconnected", "连接失败");
            printerService = null;
            // mGpService is static and outlives this fragment; it is cleared only when no landi
            // printer is held, so an existing landi reference keeps it set.
            if (landiPrinter == null) {
                mGpService = null;
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.info(TAG, "gpservice 连接成功");
            printerService = GpService.Stub.asInterface(service);
            // The shared static reference points at the same proxy as printerService, so other
            // code sees the GpService once it connects.
            mGpService = printerService;

            // The landi ESC print service is bound only after GpService connects, and each
            // reconnect binds it again.
            PrintBinder.bindEscPrintService(UnionPayApplication.getApplicaContext(), new Intent(), connectService, 1);
        }
    }
}
