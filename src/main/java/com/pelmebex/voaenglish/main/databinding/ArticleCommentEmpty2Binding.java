/*
 * Declares the view holder for the article_comment_empty_2 layout, whose only exposed view is
 * title, along with static factories that inflate that layout or wrap an already inflated view.
 * Each overload ends in the base class's inflateInternal or bind with that layout id and casts the
 * result to this type.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.R;

public abstract class ArticleCommentEmpty2Binding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView title;

    /**
     * Subclasses hand over the title view they mapped; the base class keeps the binding component,
     * root and local field count.
     */
    protected ArticleCommentEmpty2Binding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    /**
     * Passes the default binding component; attachToRoot decides whether the new view is added to
     * root or only takes its layout parameters from it.
     */
    @NonNull
    public static ArticleCommentEmpty2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ArticleCommentEmpty2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ArticleCommentEmpty2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.article_comment_empty_2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ArticleCommentEmpty2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the returned root gets no layout parameters from a container and
     * is not attached.
     */
    @NonNull
    @Deprecated
    public static ArticleCommentEmpty2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ArticleCommentEmpty2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.article_comment_empty_2, null, false, bindingComponent);
    }

    @NonNull
    public static ArticleCommentEmpty2Binding bind(@NonNull View view){
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ArticleCommentEmpty2Binding bind(@NonNull View view, @Nullable Object bindingComponent){
        return (ArticleCommentEmpty2Binding) bind(bindingComponent, view, R.layout.article_comment_empty_2);
    }
}
