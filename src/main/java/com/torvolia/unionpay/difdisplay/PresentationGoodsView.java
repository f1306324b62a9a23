/*
 * Shows a second-screen summary of a sale: a list of goods, the amount received and an optional
 * payment QR code. The constructor inflates the layout into this frame, binds the annotated fields
 * and then attaches a list adapter, so setData, setTotalPrice and showQrcode work on any
 * constructed instance. The last price is kept so the amount can be redrawn when AppManager's
 * display flag changes.
 */
package com.torvolia.unionpay.difdisplay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.QrCodeGeneraterUtil;
import com.torvolia.unionpay.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;

import java.util.List;

public class PresentationGoodsView extends FrameLayout {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.amountText)
    TextView     amountText;
    @Bind(R.id.qrcodeLayout)
    LinearLayout qrcodeLayout;
    @Bind(R.id.qrcodeImage)
    ImageView    qrcodeImage;
    private GoodAdapter goodAdapter;
    /**
     * Last value given to setTotalPrice; it starts empty, so a refresh before any price shows the
     * currency sign with no digits.
     */
    private String currentTotalPrice = "";

    public PresentationGoodsView(@NonNull Context context) {
        this(context, null);
    }

    public PresentationGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root makes inflate return this frame, so the bind below covers the
        // inflated children; binding has to come before initData, which uses recyclerView.
        View view = inflate(context, R.layout.view_presentation_goods, this);
        ButterKnife.bind(view);
        initData();
    }

    private void initData() {
        // Starts with no rows; setData supplies them.
        goodAdapter = new GoodAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(goodAdapter);
    }

    public void setData(List<ProductInfo> data) {
        goodAdapter.setNewData(data);
    }

    public void setTotalPrice(String totalPrice) {
        this.currentTotalPrice = totalPrice;
        // The price is stored before this check, so a hidden amount can be shown later through
        // updatePriceShowState without the caller resending it.
        if (AppManager.getIsShowData()) {
            amountText.setText("实收金额：￥" + currentTotalPrice);
        } else {
            amountText.setText("实收金额：--");
        }
    }

    /**
     * 更新小屏显示当前实收金额
     */
    public void updatePriceShowState() {
        this.setTotalPrice(currentTotalPrice);
    }

    public void showQrcode(String qcode) {
        if (TextUtils.isEmpty(qcode)) {
            // INVISIBLE rather than GONE keeps the QR area's space, so the rest of the layout does
            // not shift.
            qrcodeLayout.setVisibility(View.INVISIBLE);
        } else {
            qrcodeLayout.setVisibility(View.VISIBLE);
            // Builds a new code image at size 180 on each call with a non-empty string.
            Bitmap bitmap = new QrCodeGeneraterUtil().createQRCode(qcode, null, 180);
            qrcodeImage.setImageBitmap(bitmap);
        }
    }

    private class GoodAdapter extends BaseQuickAdapter<ProductInfo, BaseViewHolder> {

        public GoodAdapter(@Nullable List<ProductInfo> data) {
            super(R.layout.adapter_presentatino_good_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductInfo item) {
            ImageView imageView = helper.getView(R.id.imageView);
            Glide.with(PresentationGoodsView.this.getContext())
                    .load(item.getImageUrl())
                    .error(R.mipmap.no_pic)
                    .into(imageView) ;
            helper.setText(R.id.nameText, item.getProdName());
            helper.setText(R.id.countText, "数量:X" + item.getQuantity());
            helper.setText(R.id.rtlPriceText, new SpanUtils().append("售价:")
                    .append("￥" + item.getRtlPrice())
                    .setForegroundColor(Color.parseColor("#F40012"))
                    .create());
            // The line total is quantity times the parsed retail price, e.g. quantity 2 and price
            // "3.5" give 7; a null quantity or unparsable price throws, is logged, and leaves that
            // row's total text as it was.
            try {
                helper.setText(R.id.totalPriceText, new SpanUtils().append("总价:")
                        .append("￥" + BigDecimalUtils.mul(item.getQuantity().doubleValue(), Double.parseDouble(item.getRtlPrice())))
                        .setBold()
                        .create());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
