/*
 * Exposes the cover, title, source, time, level, accent and check-in views of an article list item
 * as typed fields. It supplies static inflate and bind methods that use the default
 * DataBindingComponent. A subclass locates the views and passes them to the protected constructor,
 * which only stores them. The fields are final, so one binding keeps the same views for its whole
 * life.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/** Binding for the 'item_foreign_press_article' layout. */
public abstract class ItemForeignPressArticleBinding extends ViewDataBinding {
    /**
     * articleCheckIcon and articleCover share the ImageView type, as do the six TextView fields,
     * so the compiler cannot catch a mix-up between them.
     */
    @NonNull
    public final android.widget.ImageView articleCheckIcon;

    @NonNull
    public final android.widget.TextView articleCheckin;

    @NonNull
    public final android.widget.ImageView articleCover;

    @NonNull
    public final android.widget.TextView articleSource;

    @NonNull
    public final android.widget.TextView articleTime;

    @NonNull
    public final android.widget.TextView articleTitle;

    @NonNull
    public final android.widget.TextView textAccent;

    @NonNull
    public final android.widget.TextView textLevel;

    /**
     * Parameters are in field-name order, and a subclass must match it view for view.
     */
    protected ItemForeignPressArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView articleCheckIcon
        , android.widget.TextView articleCheckin
        , android.widget.ImageView articleCover
        , android.widget.TextView articleSource
        , android.widget.TextView articleTime
        , android.widget.TextView articleTitle
        , android.widget.TextView textAccent
        , android.widget.TextView textLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articleCheckIcon = articleCheckIcon;
        this.articleCheckin = articleCheckin;
        this.articleCover = articleCover;
        this.articleSource = articleSource;
        this.articleTime = articleTime;
        this.articleTitle = articleTitle;
        this.textAccent = textAccent;
        this.textLevel = textLevel;
    }

    @NonNull
    public static ItemForeignPressArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal creates the views from the layout and returns the binding found for its
        // root. It attaches the root to root only when attachToRoot is true.
        return ViewDataBinding.<ItemForeignPressArticleBinding>inflateInternal(inflater, R.layout.item_foreign_press_article, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemForeignPressArticleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, leaving the caller to add the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForeignPressArticleBinding bind(@NonNull View view) {
        // For views already inflated from this layout; the layout id picks which binding is built.
        return (ItemForeignPressArticleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_foreign_press_article);
    }
}
