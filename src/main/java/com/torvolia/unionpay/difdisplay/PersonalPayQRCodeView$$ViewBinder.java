/*
 * ButterKnife view binder for PersonalPayQRCodeView: bind looks up four views by id in the source,
 * casts them and assigns them to the target's package-visible fields, and unbind sets those fields
 * back to null.
 */
package com.torvolia.unionpay.difdisplay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class PersonalPayQRCodeView$$ViewBinder<T extends PersonalPayQRCodeView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent; the description string names the field in
        // that error.
        view = (View) finder.findRequiredView(source, R.id.containerLayout, "field 'containerLayout'");
        target.containerLayout = (FrameLayout) finder.castView(view, R.id.containerLayout, "field 'containerLayout'");
        view = (View) finder.findRequiredView(source, R.id.amountText, "field 'amountText'");
        target.amountText = (TextView) finder.castView(view, R.id.amountText, "field 'amountText'");
        view = (View) finder.findRequiredView(source, R.id.qrcodeImage, "field 'qrcodeImage'");
        target.qrcodeImage = (ImageView) finder.castView(view, R.id.qrcodeImage, "field 'qrcodeImage'");
        view = (View) finder.findRequiredView(source, R.id.tipText, "field 'tipText'");
        target.tipText = (TextView) finder.castView(view, R.id.tipText, "field 'tipText'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views after unbinding.
        target.containerLayout = null;
        target.amountText = null;
        target.qrcodeImage = null;
        target.tipText = null;
    }
}
