/*
 * Abstract view binding for the popup_note layout that exposes a single note TextView. The
 * constructor fixes tvNote once. The inflate overloads all end in DataBindingUtil.inflate with the
 * popup_note id, defaulting the component, and the two-argument forms inflate with no parent. bind
 * wraps a view already inflated from that layout.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;

public abstract class PopupNoteBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNote;

  protected PopupNoteBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once; the field is final, so the binding always refers to the same TextView.
    this.tvNote = tvNote;
  }

  @NonNull
  public static PopupNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passes the caller's component through unchanged, null included.
    return DataBindingUtil.<PopupNoteBinding>inflate(inflater, R.layout.popup_note, root, attachToRoot, component);
  }

  @NonNull
  public static PopupNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root comes back detached and its layout_ attributes are not applied.
    return DataBindingUtil.<PopupNoteBinding>inflate(inflater, R.layout.popup_note, null, false, component);
  }

  public static PopupNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PopupNoteBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast needs view to have been inflated from popup_note.
    return (PopupNoteBinding)bind(component, view, R.layout.popup_note);
  }
}
