/*
 * Binds the introductory step layout: a start button plus a title, an intro line and three
 * title/body pairs of text views under a scroll-view root. bind resolves all nine views in a fixed
 * order and returns a holder only when every one is present. inflate builds the layout and routes
 * through bind, so a caller gets either a fully populated binding or an exception naming the first
 * missing id.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;


/**
 * 开始创建说明页绑定。
 */
public final class FragmentCreateStartStepBinding implements ViewBinding {
    /**
     * Returned by getRoot and taken from bind's argument by a cast, so bind needs the layout's
     * scroll-view root.
     */
    private final NestedScrollView rootView;

    public final TextView btnStart;

    public final TextView tvIntro;

    /**
     * Section fields come in body/title pairs numbered 1 to 3, and the constructor and bind take
     * the body before the title in each section.
     */
    public final TextView tvSection1Body;

    public final TextView tvSection1Title;

    public final TextView tvSection2Body;

    public final TextView tvSection2Title;

    public final TextView tvSection3Body;

    public final TextView tvSection3Title;

    public final TextView tvTitle;

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Argument order must match the call in bind exactly; all ten parameters share one type, so
     * swapped arguments would still compile and bind the wrong view.
     */
    private FragmentCreateStartStepBinding(NestedScrollView rootView, TextView btnStart, TextView tvIntro,
                                           TextView tvSection1Body, TextView tvSection1Title, TextView tvSection2Body,
                                           TextView tvSection2Title, TextView tvSection3Body,
                                           TextView tvSection3Title, TextView tvTitle) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.tvIntro = tvIntro;
        this.tvSection1Body = tvSection1Body;
        this.tvSection1Title = tvSection1Title;
        this.tvSection2Body = tvSection2Body;
        this.tvSection2Title = tvSection2Title;
        this.tvSection3Body = tvSection3Body;
        this.tvSection3Title = tvSection3Title;
        this.tvTitle = tvTitle;
    }

    /**
     * The nine lookups run in the order written; when several views are absent, only the first one
     * reached, starting from btn_start, is reported.
     */
    public static FragmentCreateStartStepBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.btn_start;
            // The lookup's return type is inferred from the variable, so a view under btn_start
            // that is not a TextView fails right here with a ClassCastException.
            TextView btnStart = ViewBindings.findChildViewById(view, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.tv_intro;
            TextView tvIntro = ViewBindings.findChildViewById(view, id);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tv_section1_body;
            TextView tvSection1Body = ViewBindings.findChildViewById(view, id);
            if (tvSection1Body == null) {
                break missingId;
            }

            id = R.id.tv_section1_title;
            TextView tvSection1Title = ViewBindings.findChildViewById(view, id);
            if (tvSection1Title == null) {
                break missingId;
            }

            id = R.id.tv_section2_body;
            TextView tvSection2Body = ViewBindings.findChildViewById(view, id);
            if (tvSection2Body == null) {
                break missingId;
            }

            id = R.id.tv_section2_title;
            TextView tvSection2Title = ViewBindings.findChildViewById(view, id);
            if (tvSection2Title == null) {
                break missingId;
            }

            id = R.id.tv_section3_body;
            TextView tvSection3Body = ViewBindings.findChildViewById(view, id);
            if (tvSection3Body == null) {
                break missingId;
            }

            id = R.id.tv_section3_title;
            TextView tvSection3Title = ViewBindings.findChildViewById(view, id);
            if (tvSection3Title == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentCreateStartStepBinding((NestedScrollView) view, btnStart, tvIntro,
                    tvSection1Body, tvSection1Title, tvSection2Body, tvSection2Title, tvSection3Body,
                    tvSection3Title, tvTitle);
        }
        // Example: if the first five lookups succeed and tv_section2_title is absent, id equals
        // R.id.tv_section2_title and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentCreateStartStepBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflated without attaching so the parent's layout params apply; attaching is a separate
        // step below, taken when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_create_start_step, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
