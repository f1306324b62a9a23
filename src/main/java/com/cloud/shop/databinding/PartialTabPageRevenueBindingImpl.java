/*
 * Builds a revenue panel from two PosRevenueInfoVo values, tobacco and normal, and a PeriodType.
 * The panel has eight item_revenue rows and a rate text. Each setter stores its value, sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and
 * recomputes only the figures the bits touch. It pushes amount, trend, proportion and period into
 * the row bindings and then runs each row. Bits 0 to 5 mark changes reported by the six rows the
 * superclass holds, bits 6 to 8 the three variables and bit 9 a full refresh. Bits 10 to 25
 * record, in pairs, whether each trend's previous value was zero.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvolia.unionpay.bean.vo.PosRevenueInfoVo;
import com.torvolia.unionpay.databinding.AppBindingAdapter;
import com.torvolia.unionpay.fragments.businessinfo.PeriodType;
import com.cloud.shop.R;

public class PartialTabPageRevenueBindingImpl extends PartialTabPageRevenueBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are fourteen binding slots in all. Slot 0 is the root, and slots 5 to 12 receive
        // the eight item_revenue includes of the root layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"item_revenue", "item_revenue", "item_revenue", "item_revenue", "item_revenue", "item_revenue", "item_revenue", "item_revenue"},
            new int[] {5, 6, 7, 8, 9, 10, 11, 12},
            new int[] {com.cloud.shop.R.layout.item_revenue, com.cloud.shop.R.layout.item_revenue,
                com.cloud.shop.R.layout.item_revenue, com.cloud.shop.R.layout.item_revenue,
                com.cloud.shop.R.layout.item_revenue, com.cloud.shop.R.layout.item_revenue,
                com.cloud.shop.R.layout.item_revenue, com.cloud.shop.R.layout.item_revenue});
        // The view with id textView7 is found by id rather than by tag and lands in slot 13, the
        // last of the fourteen.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView7, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.cloud.shop.databinding.ItemRevenueBinding mboundView01;
    @Nullable
    private final com.cloud.shop.databinding.ItemRevenueBinding mboundView02;

    public PartialTabPageRevenueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 14-slot array, which the
        // private constructor splits into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PartialTabPageRevenueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, one for each row handed to the superclass.
        // Slots 7 and 10 are kept here instead, so those two rows have no localFieldId in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (com.cloud.shop.databinding.ItemRevenueBinding) bindings[5]
            , (com.cloud.shop.databinding.ItemRevenueBinding) bindings[6]
            , (com.cloud.shop.databinding.ItemRevenueBinding) bindings[8]
            , (com.cloud.shop.databinding.ItemRevenueBinding) bindings[9]
            , (com.cloud.shop.databinding.ItemRevenueBinding) bindings[11]
            , (com.cloud.shop.databinding.ItemRevenueBinding) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.cloud.shop.databinding.ItemRevenueBinding) bindings[7];
        // Registers the row as a child of this binding, so it is rebound as part of this binding's
        // passes.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.cloud.shop.databinding.ItemRevenueBinding) bindings[10];
        setContainedBinding(this.mboundView02);
        this.textView13.setTag(null);
        this.view5.setTag(null);
        this.view6.setTag(null);
        this.view7.setTag(null);
        // Tags the root with this binding so that a later lookup on the same view can find it.
        setRootTag(root);
        // Starts with a full refresh, so the first pass sets names, colors, frames and all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 9 alone forces a full recompute, because every mask tested in
                // executeBindings (0x380, 0x280, 0x300, 0x240, 0x200) contains it. Assigning
                // instead of OR-ing drops the other pending bits.
                mDirtyFlags = 0x200L;
        }
        // Each row is invalidated as well, so its own bindings are reapplied on the next pass.
        include.invalidateAll();
        include2.invalidateAll();
        mboundView01.invalidateAll();
        include3.invalidateAll();
        include4.invalidateAll();
        mboundView02.invalidateAll();
        include5.invalidateAll();
        include6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first. The rows are then asked in turn, and the
            // first one with pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        if (include2.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (include3.hasPendingBindings()) {
            return true;
        }
        if (include4.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (include5.hasPendingBindings()) {
            return true;
        }
        if (include6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id: 24, 12 and 14 go to the typed setters. A value of the wrong
        // type makes the cast throw ClassCastException. Any other id leaves state untouched and
        // yields false.
        if (24 == variableId) {
            setPeriodType((com.torvolia.unionpay.fragments.businessinfo.PeriodType) variable);
        }
        else if (12 == variableId) {
            setTobacco((com.torvolia.unionpay.bean.vo.PosRevenueInfoVo) variable);
        }
        else if (14 == variableId) {
            setNormal((com.torvolia.unionpay.bean.vo.PosRevenueInfoVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPeriodType(@Nullable com.torvolia.unionpay.fragments.businessinfo.PeriodType PeriodType) {
        // The field is written before bit 0x40 is set, and executeBindings reads fields only after
        // taking the bits. So the value is in place when the bit is seen. Bit 0x40 only drives
        // setPeriod on the eight rows.
        this.mPeriodType = PeriodType;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setTobacco(@Nullable com.torvolia.unionpay.bean.vo.PosRevenueInfoVo Tobacco) {
        // Bit 0x80 feeds two groups: the shared sums, proportions and rate under mask 0x380, and
        // the tobacco rows under 0x280.
        this.mTobacco = Tobacco;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setNormal(@Nullable com.torvolia.unionpay.bean.vo.PosRevenueInfoVo Normal) {
        // Bit 0x100 feeds the shared group under 0x380 and the normal rows under 0x300.
        this.mNormal = Normal;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to all eight rows so they observe under the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
        include2.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        include3.setLifecycleOwner(lifecycleOwner);
        include4.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        include5.setLifecycleOwner(lifecycleOwner);
        include6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 5 says which observed row changed, and the order must match flag bits
        // 0x1 to 0x20. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude6((com.cloud.shop.databinding.ItemRevenueBinding) object, fieldId);
            case 1 :
                return onChangeInclude3((com.cloud.shop.databinding.ItemRevenueBinding) object, fieldId);
            case 2 :
                return onChangeInclude2((com.cloud.shop.databinding.ItemRevenueBinding) object, fieldId);
            case 3 :
                return onChangeInclude((com.cloud.shop.databinding.ItemRevenueBinding) object, fieldId);
            case 4 :
                return onChangeInclude5((com.cloud.shop.databinding.ItemRevenueBinding) object, fieldId);
            case 5 :
                return onChangeInclude4((com.cloud.shop.databinding.ItemRevenueBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude6(com.cloud.shop.databinding.ItemRevenueBinding include6, int fieldId) {
        // Only fieldId 0 marks the row dirty, and a true result tells the caller a rebind is
        // needed. No mask in executeBindings tests this bit. It only makes hasPendingBindings true
        // and causes a pass that reruns the rows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude3(com.cloud.shop.databinding.ItemRevenueBinding include3, int fieldId) {
        // Same pattern with bit 0x2. The handlers below use 0x4 to 0x20, one bit for each row.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude2(com.cloud.shop.databinding.ItemRevenueBinding include2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.cloud.shop.databinding.ItemRevenueBinding include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude5(com.cloud.shop.databinding.ItemRevenueBinding include5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude4(com.cloud.shop.databinding.ItemRevenueBinding include4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock. A setter that runs during this pass
        // therefore sets fresh bits and schedules another pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the snapshot, so any value whose bit was just taken is already
        // stored here.
        PeriodType periodType = mPeriodType;
        PosRevenueInfoVo tobacco = mTobacco;
        PosRevenueInfoVo normal = mNormal;
        // A null PosRevenueInfoVo leaves its figures at zero. Its previous values then count as
        // zero, so its trends end up 0.
        float tobaccoPrice = 0;
        float tobaccoYesPrice = 0;
        boolean tobaccoYesPriceZero = false;
        float tobaccoTotalAmt = 0;
        float tobaccoProfit = 0;
        float tobaccoYesProfit = 0;
        float tobaccoYesTotalAmt = 0;
        float normalProfit = 0;
        float normalYesProfit = 0;
        float normalYesTotalAmt = 0;
        float normalTotalAmt = 0;
        String tobaccoRate = null;
        boolean tobaccoYesProfitZero = false;
        boolean tobaccoYesTotalAmtZero = false;
        float sumProfit = 0;
        float sumYesProfit = 0;
        float sumYesTotalAmt = 0;
        float sumTotalAmt = 0;
        float tobaccoProfitProportion = 0;
        float normalProfitProportion = 0;
        boolean sumYesProfitZero = false;
        boolean sumYesTotalAmtZero = false;
        float normalTotalAmtProportion = 0;
        float tobaccoTotalAmtProportion = 0;
        boolean normalYesProfitZero = false;
        boolean normalYesTotalAmtZero = false;
        float normalYesPrice = 0;
        float normalPrice = 0;
        boolean normalYesPriceZero = false;

        // Mask 0x380 means tobacco, normal or a full refresh. Totals and proportions mix both
        // values, so a change to either recomputes them.
        if ((dirtyFlags & 0x380L) != 0) {
            // Mask 0x280 means tobacco or a full refresh. Only then are the tobacco price and its
            // previous value read, because they feed the tobacco price row alone.
            if ((dirtyFlags & 0x280L) != 0) {
                if (tobacco != null) {
                    // read mTobacco.price
                    tobaccoPrice = tobacco.getPrice();
                    // read mTobacco.yesPrice
                    tobaccoYesPrice = tobacco.getYesPrice();
                }
                // read mTobacco.yesPrice == 0
                tobaccoYesPriceZero = tobaccoYesPrice == 0;
                // Records which trend branch applies: bit 25 when the previous price is zero, bit
                // 24 otherwise. The price trend divides only when bit 24 is set.
                if (tobaccoYesPriceZero) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            // Tobacco amounts and profits are read in the shared block even when only normal
            // changed, because the sums need both sides.
            if (tobacco != null) {
                // read mTobacco.totalAmt
                tobaccoTotalAmt = tobacco.getTotalAmt();
                // read mTobacco.profit
                tobaccoProfit = tobacco.getProfit();
                // read mTobacco.yesProfit
                tobaccoYesProfit = tobacco.getYesProfit();
                // read mTobacco.yesTotalAmt
                tobaccoYesTotalAmt = tobacco.getYesTotalAmt();
            }
            // Normal amounts and profits are likewise read whenever either value changed, for the
            // same sums.
            if (normal != null) {
                // read mNormal.profit
                normalProfit = normal.getProfit();
                // read mNormal.yesProfit
                normalYesProfit = normal.getYesProfit();
                // read mNormal.yesTotalAmt
                normalYesTotalAmt = normal.getYesTotalAmt();
                // read mNormal.totalAmt
                normalTotalAmt = normal.getTotalAmt();
            }
            // read mTobacco != null ? mTobacco.getRate(mNormal, mTobacco) : null
            tobaccoRate = tobacco != null ? tobacco.getRate(normal, tobacco) : null;
            if ((dirtyFlags & 0x280L) != 0) {
                // read mTobacco.yesProfit == 0
                tobaccoYesProfitZero = tobaccoYesProfit == 0;
                // read mTobacco.yesTotalAmt == 0
                tobaccoYesTotalAmtZero = tobaccoYesTotalAmt == 0;
                // Bits 19 and 18 pick the profit trend branch, and bits 23 and 22 the sales trend
                // branch, for tobacco.
                if (tobaccoYesProfitZero) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                if (tobaccoYesTotalAmtZero) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // read mTobacco.profit + mNormal.profit
            sumProfit = tobaccoProfit + normalProfit;
            // read mTobacco.yesProfit + mNormal.yesProfit
            sumYesProfit = tobaccoYesProfit + normalYesProfit;
            // read mTobacco.yesTotalAmt + mNormal.yesTotalAmt
            sumYesTotalAmt = tobaccoYesTotalAmt + normalYesTotalAmt;
            // read mTobacco.totalAmt + mNormal.totalAmt
            sumTotalAmt = tobaccoTotalAmt + normalTotalAmt;
            // read mTobacco.profit / (mTobacco.profit + mNormal.profit)
            tobaccoProfitProportion = tobaccoProfit / sumProfit;
            // read mNormal.profit / (mTobacco.profit + mNormal.profit)
            normalProfitProportion = normalProfit / sumProfit;
            // The summed previous values decide the branch for the total rows, so they are
            // rechecked whenever either value changes.
            sumYesProfitZero = sumYesProfit == 0;
            sumYesTotalAmtZero = sumYesTotalAmt == 0;
            // read mNormal.totalAmt / (mTobacco.totalAmt + mNormal.totalAmt)
            normalTotalAmtProportion = normalTotalAmt / sumTotalAmt;
            // read mTobacco.totalAmt / (mTobacco.totalAmt + mNormal.totalAmt)
            tobaccoTotalAmtProportion = tobaccoTotalAmt / sumTotalAmt;
            // Bit 11 or bit 10 chooses the branch for the summed profit trend, and bit 13 or bit
            // 12 the branch for the summed sales trend.
            if (sumYesProfitZero) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            if (sumYesTotalAmtZero) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            // Mask 0x300 means normal or a full refresh. Only then are the normal trend branches,
            // bits 14 to 17, chosen.
            if ((dirtyFlags & 0x300L) != 0) {
                // read mNormal.yesProfit == 0
                normalYesProfitZero = normalYesProfit == 0;
                // read mNormal.yesTotalAmt == 0
                normalYesTotalAmtZero = normalYesTotalAmt == 0;
                if (normalYesProfitZero) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
                if (normalYesTotalAmtZero) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // The normal price and its previous value feed only the normal price row, so they are
            // read under the same normal-only mask.
            if ((dirtyFlags & 0x300L) != 0) {
                if (normal != null) {
                    // read mNormal.yesPrice
                    normalYesPrice = normal.getYesPrice();
                    // read mNormal.price
                    normalPrice = normal.getPrice();
                }
                // read mNormal.yesPrice == 0
                normalYesPriceZero = normalYesPrice == 0;
                if (normalYesPriceZero) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }

        // trends are only computed when the previous value is non-zero
        float sumProfitTrend = (dirtyFlags & 0x400L) != 0 ? (sumProfit - sumYesProfit) / sumYesProfit : 0;
        // Each trend is the relative change (current - previous) / previous. For example, a price
        // of 12 against a previous 10 gives 0.2, and a drop to 8 gives -0.2.
        float normalPriceTrend = (dirtyFlags & 0x100000L) != 0 ? (normalPrice - normalYesPrice) / normalYesPrice : 0;
        float normalProfitTrend = (dirtyFlags & 0x10000L) != 0 ? (normalProfit - normalYesProfit) / normalYesProfit : 0;
        float sumTotalAmtTrend = (dirtyFlags & 0x1000L) != 0 ? (sumTotalAmt - sumYesTotalAmt) / sumYesTotalAmt : 0;
        float normalTotalAmtTrend = (dirtyFlags & 0x4000L) != 0 ? (normalTotalAmt - normalYesTotalAmt) / normalYesTotalAmt : 0;
        float tobaccoProfitTrend = (dirtyFlags & 0x40000L) != 0 ? (tobaccoProfit - tobaccoYesProfit) / tobaccoYesProfit : 0;
        float tobaccoTotalAmtTrend = (dirtyFlags & 0x400000L) != 0 ? (tobaccoTotalAmt - tobaccoYesTotalAmt) / tobaccoYesTotalAmt : 0;
        float tobaccoPriceTrend = (dirtyFlags & 0x1000000L) != 0 ? (tobaccoPrice - tobaccoYesPrice) / tobaccoYesPrice : 0;

        // Each trend whose previous value was zero is set to 0 again, within the same mask groups
        // that computed the checks. Outside those groups the zero flags stay false and nothing
        // changes.
        if ((dirtyFlags & 0x380L) != 0) {
            if (sumYesProfitZero) {
                sumProfitTrend = 0;
            }
            if (sumYesTotalAmtZero) {
                sumTotalAmtTrend = 0;
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {
            if (normalYesTotalAmtZero) {
                normalTotalAmtTrend = 0;
            }
            if (normalYesProfitZero) {
                normalProfitTrend = 0;
            }
            if (normalYesPriceZero) {
                normalPriceTrend = 0;
            }
        }
        if ((dirtyFlags & 0x280L) != 0) {
            if (tobaccoYesProfitZero) {
                tobaccoProfitTrend = 0;
            }
            if (tobaccoYesTotalAmtZero) {
                tobaccoTotalAmtTrend = 0;
            }
            if (tobaccoYesPriceZero) {
                tobaccoPriceTrend = 0;
            }
        }

        // Mask 0x240 means a period change or a full refresh. All eight rows receive the same
        // PeriodType.
        if ((dirtyFlags & 0x240L) != 0) {
            include.setPeriod(periodType);
            include2.setPeriod(periodType);
            include3.setPeriod(periodType);
            include4.setPeriod(periodType);
            include5.setPeriod(periodType);
            include6.setPeriod(periodType);
            mboundView01.setPeriod(periodType);
            mboundView02.setPeriod(periodType);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // Proportions split each shared total between tobacco and normal. For example, a
            // tobacco totalAmt of 300 and a normal one of 100 give sumTotalAmt 400 and proportions
            // 0.75 and 0.25.
            include.setProportion(tobaccoTotalAmtProportion);
            include2.setProportion(tobaccoProfitProportion);
            include3.setProportion(normalTotalAmtProportion);
            include4.setProportion(normalProfitProportion);
            include5.setAmount(sumTotalAmt);
            include5.setTrend(sumTotalAmtTrend);
            include6.setAmount(sumProfit);
            include6.setTrend(sumProfitTrend);
            // tobaccoRate is null when tobacco is null, and that null is passed on to the text
            // view.
            TextViewBindingAdapter.setText(this.textView13, tobaccoRate);
        }
        // Tobacco-only rows: sales, profit and price each get the current value and its trend.
        if ((dirtyFlags & 0x280L) != 0) {
            include.setAmount(tobaccoTotalAmt);
            include.setTrend(tobaccoTotalAmtTrend);
            include2.setAmount(tobaccoProfit);
            include2.setTrend(tobaccoProfitTrend);
            mboundView01.setAmount(tobaccoPrice);
            mboundView01.setTrend(tobaccoPriceTrend);
        }
        // Normal-only rows follow the same pattern with the normal values.
        if ((dirtyFlags & 0x300L) != 0) {
            include3.setAmount(normalTotalAmt);
            include3.setTrend(normalTotalAmtTrend);
            include4.setAmount(normalProfit);
            include4.setTrend(normalProfitTrend);
            mboundView02.setAmount(normalPrice);
            mboundView02.setTrend(normalPriceTrend);
        }
        // Only invalidateAll sets bit 9. Fixed names, colors and the frames of the three views are
        // therefore applied once per full refresh, not on every value change.
        if ((dirtyFlags & 0x200L) != 0) {
            include.setColor(-16729974);
            include.setName("卷烟商品销售额(元)");
            include2.setColor(-16729974);
            include2.setName("卷烟商品毛利(元)");
            include3.setColor(-15167233);
            include3.setName("非烟商品销售额(元)");
            include4.setColor(-15167233);
            include4.setName("非烟商品毛利(元)");
            include5.setColor(-548004);
            include5.setName("总销售金额(元)");
            // The summed rows and both price rows are marked as having no proportion.
            // setProportion is only ever called on the four tobacco and normal sales and profit
            // rows.
            include5.setWithoutProportion(true);
            include6.setColor(-548004);
            include6.setName("总毛利(元)");
            include6.setWithoutProportion(true);
            mboundView01.setColor(-16729974);
            mboundView01.setName("卷烟商品客单价(元)");
            mboundView01.setWithoutProportion(true);
            mboundView02.setColor(-15167233);
            mboundView02.setName("非烟商品客单价(元)");
            mboundView02.setWithoutProportion(true);
            AppBindingAdapter.setCorner(this.view5, "7");
            AppBindingAdapter.setStroke(this.view5, 1, -2828839, 0, 0);
            AppBindingAdapter.setCorner(this.view6, "7");
            AppBindingAdapter.setStroke(this.view6, 1, -2828839, 0, 0);
            AppBindingAdapter.setCorner(this.view7, "7");
            AppBindingAdapter.setStroke(this.view7, 1, -2828839, 0, 0);
        }
        // Runs every row's pending bindings in this same pass, so the values just pushed reach
        // their views together. This runs even when no bit above was set.
        executeBindingsOn(include);
        executeBindingsOn(include2);
        executeBindingsOn(mboundView01);
        executeBindingsOn(include3);
        executeBindingsOn(include4);
        executeBindingsOn(mboundView02);
        executeBindingsOn(include5);
        executeBindingsOn(include6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include6
        flag 1 (0x2L): include3
        flag 2 (0x4L): include2
        flag 3 (0x8L): include
        flag 4 (0x10L): include5
        flag 5 (0x20L): include4
        flag 6 (0x40L): periodType
        flag 7 (0x80L): tobacco
        flag 8 (0x100L): normal
        flag 9 (0x200L): null
        flag 10 (0x400L): (mTobacco.yesProfit + mNormal.yesProfit) == 0 ? 0 : ((mTobacco.profit + mNormal.profit) - (mTobacco.yesProfit + mNormal.yesProfit)) / (mTobacco.yesProfit + mNormal.yesProfit)
        flag 11 (0x800L): (mTobacco.yesProfit + mNormal.yesProfit) == 0 ? 0 : ((mTobacco.profit + mNormal.profit) - (mTobacco.yesProfit + mNormal.yesProfit)) / (mTobacco.yesProfit + mNormal.yesProfit)
        flag 12 (0x1000L): (mTobacco.yesTotalAmt + mNormal.yesTotalAmt) == 0 ? 0 : ((mTobacco.totalAmt + mNormal.totalAmt) - (mTobacco.yesTotalAmt + mNormal.yesTotalAmt)) / (mTobacco.yesTotalAmt + mNormal.yesTotalAmt)
        flag 13 (0x2000L): (mTobacco.yesTotalAmt + mNormal.yesTotalAmt) == 0 ? 0 : ((mTobacco.totalAmt + mNormal.totalAmt) - (mTobacco.yesTotalAmt + mNormal.yesTotalAmt)) / (mTobacco.yesTotalAmt + mNormal.yesTotalAmt)
        flag 14 (0x4000L): mNormal.yesTotalAmt == 0 ? 0 : (mNormal.totalAmt - mNormal.yesTotalAmt) / mNormal.yesTotalAmt
        flag 15 (0x8000L): mNormal.yesTotalAmt == 0 ? 0 : (mNormal.totalAmt - mNormal.yesTotalAmt) / mNormal.yesTotalAmt
        flag 16 (0x10000L): mNormal.yesProfit == 0 ? 0 : (mNormal.profit - mNormal.yesProfit) / mNormal.yesProfit
        flag 17 (0x20000L): mNormal.yesProfit == 0 ? 0 : (mNormal.profit - mNormal.yesProfit) / mNormal.yesProfit
        flag 18 (0x40000L): mTobacco.yesProfit == 0 ? 0 : (mTobacco.profit - mTobacco.yesProfit) / mTobacco.yesProfit
        flag 19 (0x80000L): mTobacco.yesProfit == 0 ? 0 : (mTobacco.profit - mTobacco.yesProfit) / mTobacco.yesProfit
        flag 20 (0x100000L): mNormal.yesPrice == 0 ? 0 : (mNormal.price - mNormal.yesPrice) / mNormal.yesPrice
        flag 21 (0x200000L): mNormal.yesPrice == 0 ? 0 : (mNormal.price - mNormal.yesPrice) / mNormal.yesPrice
        flag 22 (0x400000L): mTobacco.yesTotalAmt == 0 ? 0 : (mTobacco.totalAmt - mTobacco.yesTotalAmt) / mTobacco.yesTotalAmt
        flag 23 (0x800000L): mTobacco.yesTotalAmt == 0 ? 0 : (mTobacco.totalAmt - mTobacco.yesTotalAmt) / mTobacco.yesTotalAmt
        flag 24 (0x1000000L): mTobacco.yesPrice == 0 ? 0 : (mTobacco.price - mTobacco.yesPrice) / mTobacco.yesPrice
        flag 25 (0x2000000L): mTobacco.yesPrice == 0 ? 0 : (mTobacco.price - mTobacco.yesPrice) / mTobacco.yesPrice
    flag mapping end*/
}
