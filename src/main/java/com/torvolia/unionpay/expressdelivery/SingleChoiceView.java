/*
 * Shows a chosen value as text and, when tapped, opens a single-choice dialog listing the items,
 * each turned into a label by textBinding. Picking a row stores that item and sets its label as
 * the text. setItems must be called before taps do anything, and it selects the first item at
 * once. getCurrentItem returns the stored choice, or, if none was stored, the first item whose
 * label equals the current text.
 */
package com.torvolia.unionpay.expressdelivery;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.util.Arrays;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class SingleChoiceView<T> extends AppCompatTextView {

    private List<T> items;

    private Function<T, String> textBinding;

    private T choosedItem;

    private String title;

    public SingleChoiceView(Context context) {
        this(context, null);
    }

    public SingleChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setItems has supplied both the list and the label
                // function.
                if (items == null || textBinding == null) return;
                int checkedPosition = 0;
                String[] itemsText = Stream.of(items).map(textBinding).toList().toArray(new String[0]);
                String currentText = getText().toString();
                // Preselects by label, not by the stored item, so with duplicate labels the
                // earlier item is checked, and text that matches no label falls back to row 0.
                int index = Arrays.asList(itemsText).indexOf(currentText);
                if (index != -1) {
                    checkedPosition = index;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                        android.R.style.Theme_Material_Light_Dialog);
                if (title != null) {
                    builder.setTitle(title);
                }
                builder.setSingleChoiceItems(itemsText, checkedPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The dialog index maps straight into items because itemsText was built
                        // from the same list in the same order.
                        choosedItem = items.get(i);
                        SingleChoiceView.this.setText(textBinding.apply(choosedItem));
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });
    }

    public void setChoiceDialogTitle(String title) {
        this.title = title;
    }

    public void setItems(List<T> items, Function<T, String> textBinding) {
        this.items = items;
        this.textBinding = textBinding;
        // With an empty list the bounds check in setCheckedPosition returns early, leaving the
        // text and any earlier choice as they were.
        setCheckedPosition(0);
    }

    public void setCheckedPosition(int position) {
        // Positions at or past the end are ignored; callers pass a non-negative position.
        if (items == null || position >= items.size()) return;
        choosedItem = items.get(position);
        setText(textBinding.apply(choosedItem));
    }

    public T getCurrentItem() {
        if (choosedItem == null) {
            if (items == null) return null;
            final String text = getText().toString();
            // Falls back to label matching when nothing has been chosen, returning the first match
            // or null if no item's label equals the text.
            return Iterables.find(items, new Predicate<T>() {
                @Override
                public boolean apply(@NullableDecl T t) {
                    return text.equals(textBinding.apply(t));
                }
            }, null);
        }
        return choosedItem;
    }

}
