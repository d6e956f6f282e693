/*
 * Declares the view holder for the article_comment_empty_1 layout, exposing its title and
 * comment_text views, along with static factories that either inflate that layout or wrap an
 * already inflated view. Every overload funnels into the base class's inflateInternal or bind with
 * that layout id and casts the result to this type.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.R;

public abstract class ArticleCommentEmpty1Binding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView commentText;

    @NonNull
    public final android.widget.TextView title;

    /**
     * Subclasses pass the views they mapped; this constructor only stores them, commentText first
     * and then title.
     */
    protected ArticleCommentEmpty1Binding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.TextView commentText
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentText = commentText;
        this.title = title;
    }

    /**
     * Uses the default binding component; when attachToRoot is true the inflated view is added to
     * root.
     */
    @NonNull
    public static ArticleCommentEmpty1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ArticleCommentEmpty1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ArticleCommentEmpty1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.article_comment_empty_1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ArticleCommentEmpty1Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container itself.
     */
    @NonNull
    @Deprecated
    public static ArticleCommentEmpty1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ArticleCommentEmpty1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.article_comment_empty_1, null, false, bindingComponent);
    }

    @NonNull
    public static ArticleCommentEmpty1Binding bind(@NonNull View view){
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an existing view inflated from article_comment_empty_1 instead of inflating a new one.
     */
    @NonNull
    @Deprecated
    public static ArticleCommentEmpty1Binding bind(@NonNull View view, @Nullable Object bindingComponent){
        return (ArticleCommentEmpty1Binding) bind(bindingComponent, view, R.layout.article_comment_empty_1);
    }
}
