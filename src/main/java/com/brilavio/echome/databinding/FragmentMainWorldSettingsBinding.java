/*
 * Binds the main world settings layout, whose LinearLayout root holds an add-role control, two
 * text inputs, a role indicator, a role list, a public toggle and its description. bind finds
 * these seven views in a set order and builds the holder only if all of them exist; otherwise it
 * throws, naming the first missing id. inflate creates the layout without attaching it, adds it to
 * the parent if asked, and then runs the same bind.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;


/**
 * 主世界设置页绑定。
 */
public final class FragmentMainWorldSettingsBinding implements ViewBinding {
    /**
     * Unlike the scroll-view-rooted layouts, bind casts the passed view to LinearLayout, so the
     * layout's root element must be one.
     */
    private final LinearLayout rootView;

    /**
     * The add-role control is held as a LinearLayout, so callers work with it through the
     * LinearLayout API rather than a button's.
     */
    public final LinearLayout btnAddRole;

    public final EditText etControllerIdentity;

    public final EditText etMechanism;

    public final LinearLayout rolesIndicator;

    /**
     * The binding only holds the role list; setting its adapter and layout manager is left to the
     * caller.
     */
    public final RecyclerView rvRoles;

    /**
     * Held as a CheckBox, so the view under switch_public must be a CheckBox or a subclass, or the
     * lookup in bind throws ClassCastException.
     */
    public final CheckBox switchPublic;

    public final TextView tvPublicDesc;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private FragmentMainWorldSettingsBinding(LinearLayout rootView, LinearLayout btnAddRole,
                                             EditText etControllerIdentity, EditText etMechanism,
                                             LinearLayout rolesIndicator, RecyclerView rvRoles,
                                             CheckBox switchPublic, TextView tvPublicDesc) {
        this.rootView = rootView;
        this.btnAddRole = btnAddRole;
        this.etControllerIdentity = etControllerIdentity;
        this.etMechanism = etMechanism;
        this.rolesIndicator = rolesIndicator;
        this.rvRoles = rvRoles;
        this.switchPublic = switchPublic;
        this.tvPublicDesc = tvPublicDesc;
    }

    /**
     * Checks run from btn_add_role first to tv_public_desc last; each one sets id before
     * searching, so the throw names the view that failed.
     */
    public static FragmentMainWorldSettingsBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.btn_add_role;
            LinearLayout btnAddRole = ViewBindings.findChildViewById(view, id);
            if (btnAddRole == null) {
                break missingId;
            }

            id = R.id.et_controller_identity;
            EditText etControllerIdentity = ViewBindings.findChildViewById(view, id);
            if (etControllerIdentity == null) {
                break missingId;
            }

            id = R.id.et_mechanism;
            EditText etMechanism = ViewBindings.findChildViewById(view, id);
            if (etMechanism == null) {
                break missingId;
            }

            id = R.id.roles_indicator;
            LinearLayout rolesIndicator = ViewBindings.findChildViewById(view, id);
            if (rolesIndicator == null) {
                break missingId;
            }

            id = R.id.rv_roles;
            RecyclerView rvRoles = ViewBindings.findChildViewById(view, id);
            if (rvRoles == null) {
                break missingId;
            }

            id = R.id.switch_public;
            CheckBox switchPublic = ViewBindings.findChildViewById(view, id);
            if (switchPublic == null) {
                break missingId;
            }

            id = R.id.tv_public_desc;
            TextView tvPublicDesc = ViewBindings.findChildViewById(view, id);
            if (tvPublicDesc == null) {
                break missingId;
            }

            return new FragmentMainWorldSettingsBinding((LinearLayout) view, btnAddRole,
                    etControllerIdentity, etMechanism, rolesIndicator, rvRoles, switchPublic,
                    tvPublicDesc);
        }
        // Example: if everything up to roles_indicator exists but rv_roles is missing, the break
        // leaves id at R.id.rv_roles and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentMainWorldSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                           boolean attachToParent) {
        // false prevents automatic attachment; the next line attaches only on request, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_main_world_settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
