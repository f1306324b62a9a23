package com.torvolia.unionpay.ordering;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.torvolia.unionpay.activity.main.WarehousingActivity;
import com.torvolia.unionpay.fragments.CigaretteOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: the legacy ordering page checks the licence holder and shows the cigarettes grouped under the price sections. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCigaretteOrderTest {

    @Before
    public void setUp() {
        Session.login();
    }

    @After
    public void tearDown() {
        Session.closeAll();
    }

    @Test
    public void theLicenceHolderSeesTheSectionedCigaretteGrid() {
        WarehousingActivity page = Session.open(WarehousingActivity.class, new Intent());
        RecyclerView menu = page.findViewById(R.id.rv_mess_type);
        Session.waitFor("the customer check", () -> {
            menu.measure(0, 0);
            menu.layout(0, 0, 300, 2000);
            return menu.getAdapter() != null && menu.getAdapter().getItemCount() == 4 && menu.getChildCount() == 4;
        });
        menu.getChildAt(2).findViewById(R.id.tv_goods_type).performClick();
        Session.waitFor("the cigarette grid", () -> {
            CigaretteOrderFragment grid = CigaretteMallTest.shown(page.getSupportFragmentManager(), CigaretteOrderFragment.class);
            RecyclerView rv = grid == null ? null : grid.getView().findViewById(R.id.rv_list);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 6;
        });
        CigaretteOrderFragment grid = CigaretteMallTest.shown(page.getSupportFragmentManager(), CigaretteOrderFragment.class);
        RecyclerView rv = grid.getView().findViewById(R.id.rv_list);
        // the sections are the price filters, each heading the goods filed under its key
        java.util.List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        com.torvolia.unionpay.coremodel.data.entities.OrderSection first = (com.torvolia.unionpay.coremodel.data.entities.OrderSection) rows.get(0);
        assertEquals("100元以下", first.header);
        assertEquals("示例香烟(硬)条", ((com.torvolia.unionpay.coremodel.data.entities.OrderSection) rows.get(1)).t.getProductName());
    }
}
