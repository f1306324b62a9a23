/*
 * Binds eight nullable values of a revenue item to its views through a dirty-bit mask: each setter
 * stores its field, ORs in one bit, notifies its property id and requests a rebind, and
 * executeBindings later copies and clears the mask under a lock. A derived value is recomputed
 * only when its source bit or the full-rebind bit 0x100 is set, and only the views that depend on
 * it are written. The trend also sets local bits 0x800/0x1000 and 0x200/0x400 inside
 * executeBindings to choose the arrow drawable.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.databinding.AppBindingAdapter;
import com.torvolia.unionpay.fragments.businessinfo.BusinessInfoConverter;
import com.torvolia.unionpay.fragments.businessinfo.PeriodType;
import com.cloud.shop.R;

public class ItemRevenueBindingImpl extends ItemRevenueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView5;

    public ItemRevenueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine view slots: the root, the seven public views and the Group at index 5, all located
        // through binding tags since no views are mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemRevenueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order, e.g. textView7 is bindings[1] and
        // imageView3 is bindings[4]; each cast must match the view type in the layout.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (com.torvolia.unionpay.widget.SpannableTextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[1]
        );
        this.imageView3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.Group) bindings[5];
        this.mboundView5.setTag(null);
        this.textView10.setTag(null);
        this.textView12.setTag(null);
        this.textView13.setTag(null);
        this.textView14.setTag(null);
        this.textView15.setTag(null);
        this.textView7.setTag(null);
        setRootTag(root);
        // Schedules the first bind with only 0x100 set, which every block in executeBindings
        // tests, so all views are written on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 lies outside the eight per-variable bits and marks a full rebind; it replaces
            // any pending bits instead of adding to them.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setWithoutProportion((Boolean) variable);
        } else if (16 == variableId) {
            setAmount((Float) variable);
        } else if (4 == variableId) {
            setTrend((Float) variable);
        } else if (17 == variableId) {
            setPeriod((PeriodType) variable);
        } else if (2 == variableId) {
            setColor((Integer) variable);
        } else if (22 == variableId) {
            setWithoutTrend((Boolean) variable);
        } else if (3 == variableId) {
            setProportion((Float) variable);
        } else if (27 == variableId) {
            setName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWithoutProportion(@Nullable Boolean WithoutProportion) {
        this.mWithoutProportion = WithoutProportion;
        synchronized (this) {
            // Bit 0x1 drives only the visibility of textView14 and textView15.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        // The rebind is requested, not run, so several setters called in a row can be applied in
        // one executeBindings pass.
        super.requestRebind();
    }

    @Override
    public void setAmount(@Nullable Float Amount) {
        this.mAmount = Amount;
        synchronized (this) {
            // Bit 0x2 refreshes only the price text of textView13.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setTrend(@Nullable Float Trend) {
        this.mTrend = Trend;
        synchronized (this) {
            // Bit 0x4 covers the trend text, the arrow image and the 0x800/0x1000 choice in
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setPeriod(@Nullable PeriodType Period) {
        this.mPeriod = Period;
        synchronized (this) {
            // Bit 0x8 affects only the compare text of textView10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setColor(@Nullable Integer Color) {
        this.mColor = Color;
        synchronized (this) {
            // Bit 0x10 only sets the text color of textView13.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setWithoutTrend(@Nullable Boolean WithoutTrend) {
        this.mWithoutTrend = WithoutTrend;
        synchronized (this) {
            // Bit 0x20 toggles both the Group in mboundView5 and textView10.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setProportion(@Nullable Float Proportion) {
        this.mProportion = Proportion;
        synchronized (this) {
            // Bit 0x40 refreshes only the percentage in textView15.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized (this) {
            // Bit 0x80 refreshes only textView7.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter called during this pass sets a
            // fresh bit and is bound on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean withoutProportion = mWithoutProportion;
        java.lang.Float amount = mAmount;
        java.lang.Float trend = mTrend;
        com.torvolia.unionpay.fragments.businessinfo.PeriodType period = mPeriod;
        java.lang.Integer color = mColor;
        java.lang.Boolean withoutTrend = mWithoutTrend;
        java.lang.Float proportion = mProportion;
        java.lang.String name = mName;
        float trendFloat = 0f;
        float trend100 = 0f;
        android.graphics.drawable.Drawable imageViewAndroidDrawableDrawable = null;
        android.graphics.drawable.Drawable trendArrowDrawable = null;
        java.lang.String textViewAndroidStringStringTrend = null;
        boolean withoutProportionbooleanResult = false;
        java.lang.String textViewAndroidStringStringAmount = null;
        boolean trendequalsfloat0 = false;
        int safeUnboxColor = 0;
        boolean trendgreaterthanfloat0 = false;
        java.lang.String stringValueOfroundproportionfloat100String = null;
        boolean withoutTrendbooleanResult = false;
        java.lang.String compareTextString = null;

        // A null withoutProportion unboxes to false, so setVisible receives true; only
        // Boolean.TRUE yields false.
        if ((dirtyFlags & 0x101L) != 0) {
            // read safeUnbox(withoutProportion)
            withoutProportionbooleanResult = safeUnbox(withoutProportion);
            // read !withoutProportion
            withoutProportionbooleanResult = !withoutProportionbooleanResult;
        }
        // The possibly null Float is passed boxed as the format argument of price_pattern.
        if ((dirtyFlags & 0x102L) != 0) {

                // read @string/price_pattern
                textViewAndroidStringStringAmount = textView13.getResources().getString(com.cloud.shop.R.string.price_pattern, amount);
        }
        // Example: trend 0.125f gives trend100 12.5f for the pattern and, being nonzero, adds bit
        // 0x800; a null trend unboxes to 0f and adds 0x1000 instead.
        if ((dirtyFlags & 0x104L) != 0) {

                // read safeUnbox(trend)
                trendFloat = safeUnbox(trend);
                // read trend * 100
                trend100 = trendFloat * (100);
                // read @string/pattern
                textViewAndroidStringStringTrend = textView12.getResources().getString(com.cloud.shop.R.string.pattern, trend100);
                // read trend == 0f
                trendequalsfloat0 = trendFloat == 0f;
            // Sets exactly one of 0x1000 (zero) or 0x800 (nonzero) in the local mask; these bits
            // never reach mDirtyFlags.
            if((dirtyFlags & 0x104L) != 0) {
                if(trendequalsfloat0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // Joins a fixed prefix, the converter's description of the period and a full-width colon;
        // a null period is handed to the converter as is.
        if ((dirtyFlags & 0x108L) != 0) {

                // read "同比" + BusinessInfoConverter.getCompareTimeDescription(period) + "："
                compareTextString = "同比" + BusinessInfoConverter.getCompareTimeDescription(period) + "：";
        }
        // A null color unboxes to 0, which setTextColor applies as a fully transparent color.
        if ((dirtyFlags & 0x110L) != 0) {

                // read safeUnbox(color)
                safeUnboxColor = safeUnbox(color);
        }
        // Same negation as for withoutProportion: null or false gives true to setVisible.
        if ((dirtyFlags & 0x120L) != 0) {

                // read safeUnbox(withoutTrend)
                withoutTrendbooleanResult = safeUnbox(withoutTrend);
                // read !withoutTrend
                withoutTrendbooleanResult = !withoutTrendbooleanResult;
        }
        // Example: proportion 0.256f becomes 25.6f, Math.round gives 26 and the text is "26%"; a
        // null proportion gives "0%".
        if ((dirtyFlags & 0x140L) != 0) {


                // read (Math.round((proportion * 100f))) + "%"
                stringValueOfroundproportionfloat100String = Math.round((safeUnbox(proportion) * 100f)) + "%";
        }
        // Runs only for a nonzero trend, since 0x800 is set solely by the block above, and
        // compares the already unboxed trendFloat.
        if ((dirtyFlags & 0x800L) != 0) {

                // read trend > 0f
                trendgreaterthanfloat0 = trendFloat > 0f;
            if((dirtyFlags & 0x800L) != 0) {
                if(trendgreaterthanfloat0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read trend > 0f ? @drawable/ic_linechart_trend_arrow_up : @drawable/ic_linechart_trend_arrow_down
                trendArrowDrawable = trendgreaterthanfloat0 ? getDrawableFromResource(imageView3, R.drawable.ic_linechart_trend_arrow_up) : getDrawableFromResource(imageView3, R.drawable.ic_linechart_trend_arrow_down);
        }
        // For a zero trend the 0x800 block was skipped, so trendArrowDrawable is still null and
        // the image gets null either way.
        if ((dirtyFlags & 0x104L) != 0) {

                // no arrow while the trend is zero
                imageViewAndroidDrawableDrawable = trendequalsfloat0 ? null : trendArrowDrawable;
        }
        // Writes are grouped by the mask of their inputs, so a view bound to several values, like
        // textView13 or textView10, can be written in more than one block.
        if ((dirtyFlags & 0x104L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView3, imageViewAndroidDrawableDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, textViewAndroidStringStringTrend);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            AppBindingAdapter.setVisible(this.mboundView5, withoutTrendbooleanResult);
            AppBindingAdapter.setVisible(this.textView10, withoutTrendbooleanResult);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, compareTextString);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView13, textViewAndroidStringStringAmount);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.textView13.setTextColor(safeUnboxColor);
        }
        // matchSize is tested only against the full-rebind bit, so it runs on the first pass and
        // after invalidateAll, but not after single setters.
        if ((dirtyFlags & 0x100L) != 0) {

            AppBindingAdapter.matchSize(this.textView13, "\\d+$, 20");
        }
        if ((dirtyFlags & 0x101L) != 0) {

            AppBindingAdapter.setVisible(this.textView14, withoutProportionbooleanResult);
            AppBindingAdapter.setVisible(this.textView15, withoutProportionbooleanResult);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView15, stringValueOfroundproportionfloat100String);
        }
        // 0x180 is the name bit plus the full-rebind bit; the String is set unchanged, null
        // included.
        if ((dirtyFlags & 0x180L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): withoutProportion
        flag 1 (0x2L): amount
        flag 2 (0x4L): trend
        flag 3 (0x8L): period
        flag 4 (0x10L): color
        flag 5 (0x20L): withoutTrend
        flag 6 (0x40L): proportion
        flag 7 (0x80L): name
        flag 8 (0x100L): null
        flag 9 (0x200L): trend > 0f == false
        flag 10 (0x400L): trend > 0f == true
        flag 11 (0x800L): trend == 0f == false
        flag 12 (0x1000L): trend == 0f == true
    flag mapping end*/
}
