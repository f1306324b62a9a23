/*
 * Presents scanned products as ViewPager pages using the scanbarbyscanner_vpitem_new_layout item,
 * with the same list handling and price display as PagerViewModelAdapter. Page views in viewData
 * and beans in productInfoList share indices. getViewByData appends a product, replacing any entry
 * with the same barcode and assigning "z" codes to blank ones. Removals by index, bean or barcode
 * renumber tags and "z" codes, and POSITION_NONE makes each notifyDataSetChanged rebuild all
 * pages.
 */
package com.torvolia.unionpay.adapter.scanviewpageradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PagerViewModelAdapter2 extends PagerAdapter implements ListCallback {

    /**
     * Raw-typed page views; element i is the page for productInfoList element i.
     */
    private List viewData;
    private Context context;
    private LayoutInflater inflater;

    public PagerViewModelAdapter2(Context context) {
        this.context = context;
        viewData = new ArrayList<>();
        productInfoList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }


    /**
     * Bean list read by getItem, getItemSize and getDataList, index-matched with viewData.
     */
    private List<ProductInfo> productInfoList;

    public List getData() {
        return viewData;
    }

    public View getItemView(int position) {
        return (View) viewData.get(position);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 返回viewPager的item个数
     *
     * @return
     */
    @Override
    public int getCount() {
        return viewData.size();
    }

    /**
     * 相当于getview中创建viewholder
     *
     * @param container
     * @param position
     * @return
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same cached view is returned as the key; destroyItem detaches it so a later call can
        // attach it again without a second parent.
        View view = (View) viewData.get(position);
        container.addView(view);
        return view;
    }

    /**
     * 销毁预加载以外的item
     *
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 判断instantiateItem(ViewGroup container, int position)函数所返回来的Key与一个页面视图是否是 同一个,通常把instantiateItem中返回的view或fragment一样。
     *
     * @param view
     * @param object
     * @return
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object get(int position) {
        // Yields the view at the position; product lookup goes through getItem.
        return viewData.get(position);
    }

    public ProductInfo getItem(int position) {
        return productInfoList.get(position);
    }

    public int getItemSize() {
        return productInfoList.size();
    }

    @Override
    public void add(Object data) {
        getViewByData(data);
        notifyDataSetChanged();
    }

    @Override
    public void add(int index, Object data) {
        viewData.add(index, data);
    }


    @Override
    public void addAll(List data) {
        // Keeps the caller's list object itself, so both share later edits.
        this.viewData = data;
        notifyDataSetChanged();
    }

    @Override
    public void remove(Object data) {
        viewData.remove(data);
        notifyDataSetChanged();
    }

    /**
     * 删除列表所有元素
     */
    public void removeAllData() {
        viewData.clear();
        productInfoList.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除指定位置的数据，并重新编号无条码商品
     *
     * @param index
     */
    @Override
    public void remove(int index) {
        // Example: [6920, z0, z1] minus index 1 leaves [6920, z1], renumbered to [6920, z0] with
        // tags 0 and 1. Any barcode that starts with "z" joins the renumbering.
        viewData.remove(index);
        productInfoList.remove(index);
        int z = 0;
        for (int i = 0; i < viewData.size(); i++) {
            View view = (View) viewData.get(i);
            view.setTag(i);
            //刷新无条码商品条码号，改为z0,z1,z2...
            if ("".equals(productInfoList.get(i).getBarCode()) || productInfoList.get(i).getBarCode().startsWith("z")) {
                productInfoList.get(i).setBarCode("z" + z);
                z++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除这一条数据
     *
     * @param productInfo
     */
    public void removeProductInfo(ProductInfo productInfo) {
        // The first barcode match wins; empty lists or no match return without changes. The loop
        // bound comes from viewData while indexing productInfoList, relying on equal lengths.
        if (viewData.size() > 0 && productInfoList.size() > 0) {
            int index = -1;
            for (int i = 0; i < viewData.size(); i++) {
                if (productInfo.getBarCode().equals(productInfoList.get(i).getBarCode())) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return;
            }
            viewData.remove(index);
            productInfoList.remove(index);
            int z = 0;
            for (int i = 0; i < viewData.size(); i++) {
                View view = (View) viewData.get(i);
                view.setTag(i);
                //刷新无条码商品条码号，改为z0,z1,z2...
                if ("".equals(productInfoList.get(i).getBarCode()) || productInfoList.get(i).getBarCode().startsWith("z")) {
                    productInfoList.get(i).setBarCode("z" + z);
                    z++;
                }

            }
            notifyDataSetChanged();
        }
    }

    /**
     * 通过barcode来删除商品
     *
     * @param barcode
     */
    public void removeProductInfo(String barcode) {
        // Barcode string variant of the lookup above, with identical removal and renumbering.
        if (viewData.size() > 0 && productInfoList.size() > 0) {
            int index = -1;
            for (int i = 0; i < viewData.size(); i++) {
                if (barcode.equals(productInfoList.get(i).getBarCode())) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return;
            }
            viewData.remove(index);
            productInfoList.remove(index);
            int z = 0;
            for (int i = 0; i < viewData.size(); i++) {
                View view = (View) viewData.get(i);
                view.setTag(i);
                //刷新无条码商品条码号，改为z0,z1,z2...
                if ("".equals(productInfoList.get(i).getBarCode()) || productInfoList.get(i).getBarCode().startsWith("z")) {
                    productInfoList.get(i).setBarCode("z" + z);
                    z++;
                }

            }
            notifyDataSetChanged();
        }
    }

    /**
     * 从集合最后一位开始删除
     *
     * @param index
     */
    public void removeItemByLv(int index) {
        // The position is measured from the tail, e.g. size 4 and index 2 removes element 1. The
        // lists are reversed back before tags and codes are renumbered.
        Collections.reverse(viewData);
        Collections.reverse(productInfoList);

        viewData.remove(index);
        productInfoList.remove(index);
        Collections.reverse(viewData);
        Collections.reverse(productInfoList);
        int z = 0;
        for (int i = 0; i < productInfoList.size(); i++) {
            View view = (View) viewData.get(i);
            view.setTag(i);
            //刷新无条码商品条码号，改为z0,z1,z2...
            if ("".equals(productInfoList.get(i).getBarCode()) || productInfoList.get(i).getBarCode().startsWith("z")) {
                productInfoList.get(i).setBarCode("z" + z);
                z++;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int size() {
        return viewData.size();
    }


    public List<ProductInfo> getDataList() {
        return productInfoList;
    }

    public void getViewByData(Object object) {
        ProductInfo productInfo = (ProductInfo) object;
        //刷新无条码的商品列表
        if ("".equals(productInfo.getBarCode())) {
            // A blank barcode gets "z" plus one more than the current count, e.g. an empty list
            // gives "z1".
            productInfo.setBarCode("z" + (productInfoList.size() + 1));
        }
        //判断数据是否已经存在，删除原来，添加到列表末尾
        for (int i = 0; i < productInfoList.size(); i++) {
            if (productInfoList.get(i).getBarCode().equals(productInfo.getBarCode())) {
                viewData.remove(i);
                productInfoList.remove(i);
                break;
            }
        }

        // Parentless inflation; attachment happens in instantiateItem.
        View itemView = inflater.inflate(R.layout.scanbarbyscanner_vpitem_new_layout, null);
        // Called before appending, so the tag set there, the current size, is the index this item
        // will get.
        setProdInfo(itemView, productInfo);
        viewData.add(itemView);
        productInfoList.add(productInfo);
    }

    /**
     * Gift: price. Group with positive benefitGroupAmt: dispatchPrices minus that amount, e.g. 20
     * and 3 give 17. Other groups: dispatchPrices. Ordinary: rtlPrice minus benefitPrice. Each
     * text ends with " x " and the count, and the price strings must parse as numbers.
     */
    public void setProdInfo(View view, ProductInfo productInfo) {
        ImageView iv = (ImageView) view.findViewById(R.id.byscanner_iv_prodinfo);
        TextView tvName = (TextView) view.findViewById(R.id.byscanner_tv_prodname);
        TextView tvPrice = (TextView) view.findViewById(R.id.byscanner_tv_prodprice);

        //每次数据更新都要修改tag，方便定位列表item
        view.setTag(productInfoList.size());
        Glide.with(context)
                .load(HttpContants.getImageUrl(productInfo.getImageUrl()))
                .error(R.mipmap.no_pic)
                .into(iv);
        tvName.setText(productInfo.getProdName() + "");

        if (productInfo.getIsPresent()) {//赠品
            tvPrice.setText("￥" + productInfo.getPrice() + " x " + productInfo.getProdNumber());
        } else {
            if (productInfo.isGroup()) {
                double benefitGroupAmt = Double.parseDouble(productInfo.getBenefitGroupAmt());
                if (benefitGroupAmt > 0) {
                    tvPrice.setText("￥" + BigDecimalUtils.sub(Double.valueOf(productInfo.getDispatchPrices()), Double.valueOf(productInfo.getBenefitGroupAmt())) + " x " + productInfo.getProdNumber());
                } else {
                    tvPrice.setText("￥" + productInfo.getDispatchPrices() + " x " + productInfo.getProdNumber());
                }
            } else {//普通商品
                tvPrice.setText("￥" + BigDecimalUtils.sub(Double.valueOf(productInfo.getRtlPrice()), Double.valueOf(productInfo.getBenefitPrice())) + " x " + productInfo.getProdNumber());//售价
            }
        }
    }

    /**
     * 刷新数据
     *
     * @param productInfo
     */
    public void updatePrice(ProductInfo productInfo) {
        // Replaces the bean at the first barcode match and refreshes that page's views in place;
        // nothing happens when no barcode matches.
        for (int i = 0; i < productInfoList.size(); i++) {
            if (productInfoList.get(i).getBarCode().equals(productInfo.getBarCode())) {
                productInfoList.set(i, productInfo);
                View view = (View) this.viewData.get(i);
                setProdInfo(view, productInfoList.get(i));
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager tear down and rebuild pages after each
        // notify, so removed or moved views do not linger at old positions.
        return POSITION_NONE;
    }
}
