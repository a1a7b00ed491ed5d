/*
 * Binds the views of the activity_main layout to typed fields so callers can use them without
 * repeated lookups. inflate creates the view tree from that layout, optionally adds it to a
 * parent, and hands it to bind. bind finds the fragment container, the tab bar and the container,
 * icon and label of each of four tabs, and throws if any one is absent. It then passes them all to
 * the private constructor. The resulting object holds only final references and exposes the same
 * top-level FrameLayout through both getRoot and rootMain.
 */
package com.brilavio.echome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavio.echome.R;

/**
 * ViewBinding 类
 * 对应布局：activity_main.xml
 * 
 * 使用方法:
 * ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
 * setContentView(binding.getRoot());
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Top-level view of the inflated tree. bind casts the passed root to FrameLayout, so a layout
     * whose root is another type fails there with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up first in bind, so a layout missing it fails before any tab view is checked.
     */
    @NonNull
    public final FrameLayout fragmentContainer;
    
    /**
     * Same object as rootView, since bind passes the cast root for both constructor arguments; it
     * lets the root also be reached as a public field.
     */
    @NonNull
    public final FrameLayout rootMain;
    
    // 底部 TabBar 相关控件
    @NonNull
    public final LinearLayout tabBar;
    
    /**
     * Each of the four tabs has a LinearLayout container, an ImageView icon and a TextView label
     * field, and bind requires all twelve of these views to be present.
     */
    @NonNull
    public final LinearLayout tabChatContainer;
    
    @NonNull
    public final ImageView tabChatIcon;
    
    @NonNull
    public final TextView tabChatLabel;
    
    @NonNull
    public final LinearLayout tabSquareContainer;
    
    @NonNull
    public final ImageView tabSquareIcon;
    
    @NonNull
    public final TextView tabSquareLabel;
    
    @NonNull
    public final LinearLayout tabCreateContainer;
    
    @NonNull
    public final ImageView tabCreateIcon;
    
    @NonNull
    public final TextView tabCreateLabel;
    
    @NonNull
    public final LinearLayout tabProfileContainer;
    
    @NonNull
    public final ImageView tabProfileIcon;
    
    @NonNull
    public final TextView tabProfileLabel;

    /**
     * 使用 LayoutInflater 创建绑定类
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent, and because
        // attachToParent is false the parent is never touched.
        return inflate(inflater, null, false);
    }

    /**
     * 使用 LayoutInflater 创建绑定类
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, 
                                               @Nullable ViewGroup parent, 
                                               boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params during
        // inflation. Attaching, when asked, is done by the explicit addView below, which means
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attaching, so if bind throws, the view stays added to parent
        // when attachToParent was true.
        return bind(root);
    }

    /**
     * 绑定已膨胀的 View
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup searches inside rootView by id and casts the result to the expected widget
        // type. A view of the wrong class fails the cast with ClassCastException before the null
        // check. A null result throws NullPointerException whose message carries the resource name
        // of the id in package:id/name form.
        FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_container);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    rootView.getResources().getResourceName(R.id.fragment_container));
        }
        
        LinearLayout tabBar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tab_bar);
        if (tabBar == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    rootView.getResources().getResourceName(R.id.tab_bar));
        }
        
        LinearLayout tabChatContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tab_chat_container);
        if (tabChatContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    rootView.getResources().getResourceName(R.id.tab_chat_container));
        }
        
        ImageView tabChatIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tab_chat_icon);
        if (tabChatIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    rootView.getResources().getResourceName(R.id.tab_chat_icon));
        }
        
        TextView tabChatLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tab_chat_label);
        if (tabChatLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    rootView.getResources().getResourceName(R.id.tab_chat_label));
        }
        
        // Lookups run chat, create, profile, then square, so the first missing id in that order is
        // the one reported, even if later ones are missing too.
        LinearLayout tabCreateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tab_create_container);
        if (tabCreateContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    rootView.getResources().getResourceName(R.id.tab_create_container));
        }
        
        ImageView tabCreateIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tab_create_icon);
        if (tabCreateIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    rootView.getResources().getResourceName(R.id.tab_create_icon));
        }
        
        TextView tabCreateLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tab_create_label);
        if (tabCreateLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    rootView.getResources().getResourceName(R.id.tab_create_label));
        }
        
        LinearLayout tabProfileContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tab_profile_container);
        if (tabProfileContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    rootView.getResources().getResourceName(R.id.tab_profile_container));
        }
        
        ImageView tabProfileIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tab_profile_icon);
        if (tabProfileIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    rootView.getResources().getResourceName(R.id.tab_profile_icon));
        }
        
        TextView tabProfileLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tab_profile_label);
        if (tabProfileLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    rootView.getResources().getResourceName(R.id.tab_profile_label));
        }
        
        LinearLayout tabSquareContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tab_square_container);
        if (tabSquareContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    rootView.getResources().getResourceName(R.id.tab_square_container));
        }
        
        ImageView tabSquareIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tab_square_icon);
        if (tabSquareIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    rootView.getResources().getResourceName(R.id.tab_square_icon));
        }
        
        TextView tabSquareLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tab_square_label);
        if (tabSquareLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + 
                    rootView.getResources().getResourceName(R.id.tab_square_label));
        }
        
        // Arguments follow the constructor's parameter order, with square before create, not the
        // lookup order above. Swapping two arguments of the same type here would still compile and
        // bind the wrong views to the fields.
        return new ActivityMainBinding(
                (FrameLayout) rootView,
                fragmentContainer,
                (FrameLayout) rootView,
                tabBar,
                tabChatContainer,
                tabChatIcon,
                tabChatLabel,
                tabSquareContainer,
                tabSquareIcon,
                tabSquareLabel,
                tabCreateContainer,
                tabCreateIcon,
                tabCreateLabel,
                tabProfileContainer,
                tabProfileIcon,
                tabProfileLabel
        );
    }

    /**
     * Private, so instances come only from bind or the inflate methods, which check that every
     * view argument is non-null before calling it.
     */
    private ActivityMainBinding(@NonNull FrameLayout rootView,
                                 @NonNull FrameLayout fragmentContainer,
                                 @NonNull FrameLayout rootMain,
                                 @NonNull LinearLayout tabBar,
                                 @NonNull LinearLayout tabChatContainer,
                                 @NonNull ImageView tabChatIcon,
                                 @NonNull TextView tabChatLabel,
                                 @NonNull LinearLayout tabSquareContainer,
                                 @NonNull ImageView tabSquareIcon,
                                 @NonNull TextView tabSquareLabel,
                                 @NonNull LinearLayout tabCreateContainer,
                                 @NonNull ImageView tabCreateIcon,
                                 @NonNull TextView tabCreateLabel,
                                 @NonNull LinearLayout tabProfileContainer,
                                 @NonNull ImageView tabProfileIcon,
                                 @NonNull TextView tabProfileLabel) {
        // The fields store references to the live views, so changes made through them show
        // directly in the displayed hierarchy.
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.rootMain = rootMain;
        this.tabBar = tabBar;
        this.tabChatContainer = tabChatContainer;
        this.tabChatIcon = tabChatIcon;
        this.tabChatLabel = tabChatLabel;
        this.tabSquareContainer = tabSquareContainer;
        this.tabSquareIcon = tabSquareIcon;
        this.tabSquareLabel = tabSquareLabel;
        this.tabCreateContainer = tabCreateContainer;
        this.tabCreateIcon = tabCreateIcon;
        this.tabCreateLabel = tabCreateLabel;
        this.tabProfileContainer = tabProfileContainer;
        this.tabProfileIcon = tabProfileIcon;
        this.tabProfileLabel = tabProfileLabel;
    }

    /**
     * Returns the root as FrameLayout, narrowed from the View return type of ViewBinding, and it
     * is the same object as rootMain.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
