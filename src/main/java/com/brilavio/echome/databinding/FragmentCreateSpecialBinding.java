/*
 * Binds the special-abilities layout, taking a next button and four text inputs from a scroll-view
 * root and storing them in final public fields. inflate builds the layout and calls bind. bind
 * checks the views one at a time in a fixed order and stops at the first absent one, throwing an
 * exception that names it.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;


/**
 * 特殊能力页绑定。
 */
public final class FragmentCreateSpecialBinding implements ViewBinding {
    /**
     * bind casts the given view to this type, so passing any view other than the layout's
     * scroll-view root fails with a ClassCastException.
     */
    private final NestedScrollView rootView;

    /**
     * Same id name as the next button in the skills layout; lookups are limited to the view passed
     * to bind, so each layout resolves its own button.
     */
    public final TextView btnNext;

    public final EditText etEquipment;

    public final EditText etOtherSpecial;

    public final EditText etSuper;

    public final EditText etSymbol;

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    private FragmentCreateSpecialBinding(NestedScrollView rootView, TextView btnNext, EditText etEquipment,
                                         EditText etOtherSpecial, EditText etSuper, EditText etSymbol) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etEquipment = etEquipment;
        this.etOtherSpecial = etOtherSpecial;
        this.etSuper = etSuper;
        this.etSymbol = etSymbol;
    }

    /**
     * Lookup order decides which id the error reports when several are missing: btn_next is
     * checked first and et_symbol last.
     */
    public static FragmentCreateSpecialBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.btn_next;
            TextView btnNext = ViewBindings.findChildViewById(view, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.et_equipment;
            EditText etEquipment = ViewBindings.findChildViewById(view, id);
            if (etEquipment == null) {
                break missingId;
            }

            id = R.id.et_other_special;
            EditText etOtherSpecial = ViewBindings.findChildViewById(view, id);
            if (etOtherSpecial == null) {
                break missingId;
            }

            id = R.id.et_super;
            EditText etSuper = ViewBindings.findChildViewById(view, id);
            if (etSuper == null) {
                break missingId;
            }

            id = R.id.et_symbol;
            EditText etSymbol = ViewBindings.findChildViewById(view, id);
            if (etSymbol == null) {
                break missingId;
            }

            return new FragmentCreateSpecialBinding((NestedScrollView) view, btnNext, etEquipment,
                    etOtherSpecial, etSuper, etSymbol);
        }
        // Reached only through a break, with id still holding the failing id, for example
        // R.id.et_super if the first three lookups succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentCreateSpecialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching the view; addView below does that only
        // when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_create_special, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
