package com.torvolia.unionpay.ordering;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.torvolia.unionpay.bean.vo.ShoppingCarGoods;
import com.torvolia.unionpay.fragments.cigarette_order.CigaretteOrderFragment;
import com.torvolia.unionpay.mainv1.order.mall.QCCgtMallService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** J10: the cigarette order report lists the day's ordered goods with quantity, amount and stock. */
@RunWith(RobolectricTestRunner.class)
public class CigaretteOrderReportTest {

    @Before
    public void setUp() {
        Session.login();
    }

    @After
    public void tearDown() {
        Session.closeAll();
    }

    @Test
    public void todaysOrderedGoodsAreListed() {
        ShoppingCarGoods line = new ShoppingCarGoods();
        line.setProductCode("6901028002019");
        line.setQuantity(4);
        line.setReqQty(4);
        String[] orderNo = {null};
        QCCgtMallService.getInstance().submitCgtOrder(Session.CUST_CODE, Collections.singletonList(line))
                .subscribe(no -> orderNo[0] = no, e -> {
                    throw new AssertionError(e);
                });
        Session.waitFor("the order", () -> orderNo[0] != null);

        FragmentActivity host = Session.open(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CigaretteOrderFragment()).commitNow();
        RecyclerView rv = host.findViewById(R.id.rv_data);
        Session.waitFor("the report row", () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1280, 2000);
            return rv.getChildCount() == 1;
        });
        assertEquals("示例香烟(软)条", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("4", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_shop_num)).getText().toString());
    }
}
