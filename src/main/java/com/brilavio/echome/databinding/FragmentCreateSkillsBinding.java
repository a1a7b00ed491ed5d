/*
 * Binds the skills-entry layout: bind walks the inflated tree, finds the next button and four text
 * inputs by id, and wraps them with the root scroll view in a holder whose fields never change.
 * inflate builds the layout, attaches it if asked, and hands the root to bind, so both entry
 * points end in the same lookups and fail the same way when a view is missing.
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
 * 技能页绑定。
 */
public final class FragmentCreateSkillsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to this type, so bind must receive the
     * layout's top-level scroll view, not a child.
     */
    private final NestedScrollView rootView;

    public final TextView btnNext;

    public final EditText etSkills;

    public final EditText etTalent;

    public final EditText etTraining;

    public final EditText etWeakness;

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Private, so the only instances come from bind, which passes a non-null view for every field.
     */
    private FragmentCreateSkillsBinding(NestedScrollView rootView, TextView btnNext, EditText etSkills,
                                        EditText etTalent, EditText etTraining, EditText etWeakness) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etSkills = etSkills;
        this.etTalent = etTalent;
        this.etTraining = etTraining;
        this.etWeakness = etWeakness;
    }

    public static FragmentCreateSkillsBinding bind(View view) {
        // Holds the id being looked up; it is set before each lookup so that, when a lookup fails,
        // the throw below reports that exact id.
        int id;
        missingId: {
            id = R.id.btn_next;
            TextView btnNext = ViewBindings.findChildViewById(view, id);
            // The labeled break skips the remaining lookups and the return, and lands on the throw
            // with id still naming this view.
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.et_skills;
            EditText etSkills = ViewBindings.findChildViewById(view, id);
            if (etSkills == null) {
                break missingId;
            }

            id = R.id.et_talent;
            EditText etTalent = ViewBindings.findChildViewById(view, id);
            if (etTalent == null) {
                break missingId;
            }

            id = R.id.et_training;
            EditText etTraining = ViewBindings.findChildViewById(view, id);
            if (etTraining == null) {
                break missingId;
            }

            id = R.id.et_weakness;
            EditText etWeakness = ViewBindings.findChildViewById(view, id);
            if (etWeakness == null) {
                break missingId;
            }

            return new FragmentCreateSkillsBinding((NestedScrollView) view, btnNext, etSkills, etTalent,
                    etTraining, etWeakness);
        }
        // Example: if btn_next and et_skills resolve but et_talent is absent, id here is
        // R.id.et_talent and the message ends with the resource name id/et_talent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentCreateSkillsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params without attaching the view; attaching
        // happens next, only on request, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_create_skills, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
