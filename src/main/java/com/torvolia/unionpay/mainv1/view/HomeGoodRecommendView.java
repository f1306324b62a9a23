/*
 * Shows a swipeable set of recommended goods for the current customer, with an empty-state layout
 * when there is nothing to show. The constructor inflates the layout, binds the two fields and
 * then calls refreshData at once. refreshData needs customer info from AppManager. It sends that
 * customer's code in a recommendation request off the main thread and hands the result to setData
 * on the main thread. setData builds one page view per item and installs a new pager adapter.
 * Tapping a page opens a detail dialog sized from the screen dimensions.
 */
package com.torvolia.unionpay.mainv1.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.bean.HomeRecommendInfo;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cloud.shop.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品推荐控件
 **/
public class HomeGoodRecommendView extends FrameLayout {

    /**
     * Both bound fields are set by ButterKnife.bind in the constructor, so they are non-null when
     * refreshData first runs. The pager and noDataLayout are always switched together, one visible
     * and the other gone.
     */
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.noDataLayout)
    View noDataLayout;

    public HomeGoodRecommendView(@NonNull Context context) {
        this(context, null);
    }

    public HomeGoodRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before bind, because bind looks the ids up among this view's
        // children.
        View.inflate(context,R.layout.view_home_good_recommend,this);
        ButterKnife.bind(this);
        // initView only calls refreshData, so a request starts as soon as the view is constructed.
        initView();
    }

    private void initView() {
        refreshData();
    }

    /**
     * refreshData is public and can be called again to reload. Each non-empty response replaces
     * the pager's adapter with a new one.
     */
    public void refreshData(){
        // Without customer info there is no code to query with, so the empty state is shown and no
        // request is sent.
        if (AppManager.getCgtCustInfo()==null){
            viewPager.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        String custCode = AppManager.getCgtCustInfo().getCustCode();
        JSONObject object = new JSONObject();
        // The request body carries the customer code under the key equal, for example {"equal":
        // "<custCode>"}.
        object.put("equal",custCode);

        // The request runs on an io thread and the result is delivered on the main thread, so
        // setData may touch views. A failure goes to the error lambda, which leaves the current
        // visibility unchanged.
        TokenService.instance().api().getRecommendList(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::setData,throwable -> {

                });
    }

    /**
     * A null or empty list shows the empty state. Otherwise every item gets one page, in list
     * order, and a fresh adapter replaces any earlier one.
     */
    private void setData(List<HomeRecommendInfo> list){
        if (list==null||list.isEmpty()){
            viewPager.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        viewPager.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        List<View> viewList = new ArrayList<>();
        for (HomeRecommendInfo homeRecommendInfo:list){
            viewList.add(createView(homeRecommendInfo));
        }
        MyAdapter myAdapter = new MyAdapter(viewList);
        viewPager.setAdapter(myAdapter);
    }

    /**
     * Glide loads the url into the view and falls back to the no_pic image when the load fails.
     */
    private void showImage(ImageView iv,String imgUrl){
        int errorDrawable = R.mipmap.no_pic;
        ((RequestBuilder) Glide.with(iv.getContext())
                .load(imgUrl)
                .error(errorDrawable)).into(iv);
    }

    private View createView(HomeRecommendInfo homeRecommendInfo){
        // Inflated without a parent, because the adapter adds it to the pager later in
        // instantiateItem.
        View childView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_good_recommend, null);
        TextView brandNameText = (TextView) childView.findViewById(R.id.brandNameText);
        ImageView imageView = (ImageView) childView.findViewById(R.id.imageView);
        TextView nameText = (TextView) childView.findViewById(R.id.nameText);
        TextView priceText = (TextView) childView.findViewById(R.id.priceText);
        TextView oldPriceText = (TextView) childView.findViewById(R.id.oldPriceText);
        brandNameText.setText(homeRecommendInfo.getBrand_name());
        showImage(imageView,homeRecommendInfo.getImg_main());
        nameText.setText(homeRecommendInfo.getProduct_name());

        // Label and retail price are joined into one styled text built with SpanUtils.
        priceText.setText(new SpanUtils()
                .append("零售价:")
                .append(homeRecommendInfo.getRetail_price())
                .setBold()
                .setFontSize(16,true)
                .create());
        // The wholesale price is joined by plain string concatenation, so a null price would
        // appear as the text null.
        oldPriceText.setText("批发价:￥"+homeRecommendInfo.getWhole_sale_price());
        // The listener captures this item, so a tap on any page opens the details of the item that
        // page was built from.
        childView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showGoodDetailDialog(getContext(),homeRecommendInfo);
            }
        });
        return childView;
    }

    /**
     * Each call builds, shows and returns a new dialog for one item. Touches outside the dialog do
     * not close it, while the close icon does.
     */
    public Dialog showGoodDetailDialog(Context context, HomeRecommendInfo info){
        final Dialog dialog = new Dialog(context, R.style.LoadingDialogTheme);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_good_detail, null);

        view.findViewById(R.id.closeImage).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        TextView nameText = (TextView) view.findViewById(R.id.nameText);
        TextView productNameText = (TextView) view.findViewById(R.id.productNameText);
        TextView brandNameText = (TextView) view.findViewById(R.id.brandNameText);
        TextView cstPriceText = (TextView) view.findViewById(R.id.cstPriceText);
        TextView rtlPriceText = (TextView) view.findViewById(R.id.rtlPriceText);

        TextView highlightOneTitleText = (TextView) view.findViewById(R.id.highlightOneTitleText);
        TextView highlightOneText = (TextView) view.findViewById(R.id.highlightOneText);
        TextView highlightTitleTwoText = (TextView) view.findViewById(R.id.highlightTitleTwoText);
        TextView highlightTwoText = (TextView) view.findViewById(R.id.highlightTwoText);
        TextView highlightThreeTitleText = (TextView) view.findViewById(R.id.highlightThreeTitleText);
        TextView highlightThreeText = (TextView) view.findViewById(R.id.highlightThreeText);

        // Same image loading with the no_pic fallback as showImage.
        int errorDrawable = R.mipmap.no_pic;
        ((RequestBuilder) Glide.with(imageView.getContext())
                .load(info.getImg_main())
                .error(errorDrawable)).into(imageView);

        nameText.setText(new SpanUtils()
                .append("卷烟名称： ")
                .append(info.getProduct_name())
                .setBold()
                .create());
        productNameText.setText(new SpanUtils()
                .append("生产企业： ")
                .append(info.getFactory_simple_name())
                .setBold()
                .create());
        brandNameText.setText(new SpanUtils()
                .append("品牌名称： ")
                .append(info.getBrand_name())
                .setBold()
                .create());
        // Both price lines add a currency sign and share one fixed foreground color.
        cstPriceText.setText(new SpanUtils()
                .append("批发价： ")
                .append("￥"+info.getWhole_sale_price())
                .setBold()
                .setForegroundColor(Color.parseColor("#F40012"))
                .create());
        rtlPriceText.setText(new SpanUtils()
                .append("零售指导价： ")
                .append("￥"+info.getRetail_price())
                .setBold()
                .setForegroundColor(Color.parseColor("#F40012"))
                .create());

        // Each highlight text is set first, then hidden together with its title when empty, so a
        // missing tag removes the whole row.
        highlightOneText.setText(info.getShow_tag1());
        highlightTwoText.setText(info.getShow_tag2());
        highlightThreeText.setText(info.getShow_tag3());


        // TextUtils.isEmpty treats both null and "" as empty; for example, a null show_tag1 hides
        // highlightOneText and highlightOneTitleText.
        if (TextUtils.isEmpty(info.getShow_tag1())){
            highlightOneText.setVisibility(View.GONE);
            highlightOneTitleText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(info.getShow_tag2())){
            highlightTwoText.setVisibility(View.GONE);
            highlightTitleTwoText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(info.getShow_tag3())){
            highlightThreeText.setVisibility(View.GONE);
            highlightThreeTitleText.setVisibility(View.GONE);
        }

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();

        // Zeroing the decor padding makes the size set below apply to the content without any
        // inset.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window takes 85% of screen height and 80% of width; for example, on a 2000 by 1000
        // pixel screen the height is 1700 and the width is 800.
        lp.height = (int) (ScreenUtils.getScreenHeight(context)*0.85);
        lp.width = (int) (ScreenUtils.getScreenWidth(context)*0.8);
        dialogWindow.setAttributes(lp);
        dialog.show();

        return dialog;
    }



    /**
     * Pages are prebuilt views kept in the list. The pager adds and removes them by position, and
     * each page view also serves as its own key object.
     */
    private class MyAdapter extends PagerAdapter {
        private List<View> list;
        public MyAdapter(List<View> list){
            this.list=list;
        }
        /**
         * 返回可滑动的VIew的个数
         */
        @Override
        public int getCount() {
            return list.size();
        }
        /**
         * 判断页面View与instantiateItem返回的对象是否为同一个
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }
        /**
         * 将指定位置的页面加入容器并返回
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view at this position is attached to the pager; destroyItem detaches it again
            // when the pager drops that page.
            container.addView(list.get(position));
            return list.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position,Object object) {
            // Removes by position instead of the passed object; both refer to the same view here.
            container.removeView(list.get(position));
        }
    }
}
