/*
 * Shows VipMemberDialog over a bare activity, waits until it lists the shop's two members, then
 * searches by one mobile number and waits until the list narrows to that single member.
 */
package com.torvolia.unionpay.mainv1.goods.dialog;

import static com.torvolia.unionpay.mainv1.goods.GoodsSession.idleUntil;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The member lookup dialog lists the shop's members and narrows them by mobile. */
public class VipMemberDialogJobTest extends GoodsSession {

    @Test
    public void membersAreListedAndFoundByMobile() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VipMemberDialog dialog = new VipMemberDialog(host);
        dialog.show();
        RecyclerView members = dialog.findViewById(R.id.recyclerView);
        // The members load after the dialog shows, so the looper is polled until two are listed.
        idleUntil(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 2);

        ((EditText) dialog.findViewById(R.id.phoneEdit)).setText("13900000002");
        Thread.sleep(1100); // the search button drops a second tap within 1 s of the first
        dialog.findViewById(R.id.saveBtn).performClick();
        // Only the member with that mobile number remains after the search answer.
        idleUntil(() -> members.getAdapter().getItemCount() == 1);
    }
}
