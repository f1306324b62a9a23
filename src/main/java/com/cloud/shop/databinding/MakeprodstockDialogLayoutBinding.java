/*
 * Abstract view binding for the makeprodstock_dialog_layout layout. It gives callers typed
 * references to two buttons, five edit fields, a background LinearLayout and a cancel ImageView.
 * All nine references are final and fixed by the constructor, so a subclass must resolve every
 * view before calling it. The static inflate overloads route to DataBindingUtil.inflate with this
 * layout id and fill in the default component when none is given. bind attaches to a view that was
 * already inflated.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;

public abstract class MakeprodstockDialogLayoutBinding extends ViewDataBinding {
  /**
   * The non-null annotations on these fields are a promise to callers; the constructor stores
   * whatever it receives without checking.
   */
  @NonNull
  public final Button makestockBtnCancel;

  @NonNull
  public final Button makestockBtnSave;

  @NonNull
  public final LinearLayout makestockLlTextbg;

  /**
   * These are editable fields, so their text is whatever the user last typed and has to be read
   * back rather than assumed.
   */
  @NonNull
  public final EditText makestockTvProdbarcode;

  @NonNull
  public final EditText makestockTvProdmkstock;

  @NonNull
  public final EditText makestockTvProdname;

  @NonNull
  public final EditText makestockTvProdspec;

  @NonNull
  public final EditText makestockTvProdstock;

  @NonNull
  public final ImageView storageIvCancel;

  /**
   * Parameters come in alphabetical field order, and a subclass has to match it exactly, because
   * five of them share the EditText type and a swap would still compile.
   */
  protected MakeprodstockDialogLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button makestockBtnCancel,
      Button makestockBtnSave,
      LinearLayout makestockLlTextbg,
      EditText makestockTvProdbarcode,
      EditText makestockTvProdmkstock,
      EditText makestockTvProdname,
      EditText makestockTvProdspec,
      EditText makestockTvProdstock,
      ImageView storageIvCancel) {
    // _localFieldCount is the number of observed fields the subclass will register with the base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
    this.makestockBtnCancel = makestockBtnCancel;
    this.makestockBtnSave = makestockBtnSave;
    this.makestockLlTextbg = makestockLlTextbg;
    this.makestockTvProdbarcode = makestockTvProdbarcode;
    this.makestockTvProdmkstock = makestockTvProdmkstock;
    this.makestockTvProdname = makestockTvProdname;
    this.makestockTvProdspec = makestockTvProdspec;
    this.makestockTvProdstock = makestockTvProdstock;
    this.storageIvCancel = storageIvCancel;
  }

  @NonNull
  public static MakeprodstockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MakeprodstockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Uses the caller's component, which may be null.
    return DataBindingUtil.<MakeprodstockDialogLayoutBinding>inflate(inflater, R.layout.makeprodstock_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MakeprodstockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MakeprodstockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated without a parent, so the returned root is detached.
    return DataBindingUtil.<MakeprodstockDialogLayoutBinding>inflate(inflater, R.layout.makeprodstock_dialog_layout, null, false, component);
  }

  public static MakeprodstockDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MakeprodstockDialogLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast requires the view to come from makeprodstock_dialog_layout.
    return (MakeprodstockDialogLayoutBinding)bind(component, view, R.layout.makeprodstock_dialog_layout);
  }
}
