/*
 * Declares the article-body binding as twelve non-null view references plus static factories that
 * inflate or bind R.layout.article_body. The references are filled once through the constructor
 * and never reassigned. The overloads without a component use DataBindingUtil's default component
 * and delegate to the deprecated overloads, which call the superclass.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelmebex.common.utils.SelectWordTextView;
import com.pelmebex.voaenglish.main.R;

public abstract class ArticleBodyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout audioPanel;

  @NonNull
  public final TextView audioTime;

  @NonNull
  public final TextView bestNick;

  @NonNull
  public final FrameLayout btnPlay;

  /**
   * enArticle and zhArticle share the SelectWordTextView type. If their constructor arguments were
   * swapped, the code would still compile but each field would hold the other's view.
   */
  @NonNull
  public final SelectWordTextView enArticle;

  @NonNull
  public final View imageMask;

  @NonNull
  public final ImageView imagePlayIcon;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SelectWordTextView zhArticle;

  /**
   * The parameters are positional and alphabetical by field name, so the implementation must pass
   * its slots in exactly this order.
   */
  protected ArticleBodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout audioPanel, TextView audioTime, TextView bestNick, FrameLayout btnPlay,
      SelectWordTextView enArticle, View imageMask, ImageView imagePlayIcon, ImageView imgCover,
      ShapeableImageView ivAvatar, RelativeLayout rlRoot, SeekBar seekBar,
      SelectWordTextView zhArticle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPanel = audioPanel;
    this.audioTime = audioTime;
    this.bestNick = bestNick;
    this.btnPlay = btnPlay;
    this.enArticle = enArticle;
    this.imageMask = imageMask;
    this.imagePlayIcon = imagePlayIcon;
    this.imgCover = imgCover;
    this.ivAvatar = ivAvatar;
    this.rlRoot = rlRoot;
    this.seekBar = seekBar;
    this.zhArticle = zhArticle;
  }

  @NonNull
  public static ArticleBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component to the deprecated overload, which inflates
    // R.layout.article_body under the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArticleBodyBinding>inflateInternal(inflater, R.layout.article_body, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent this passes a null root and attachToRoot false, so the caller must add the
    // returned root to a view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArticleBodyBinding>inflateInternal(inflater, R.layout.article_body, null, false, component);
  }

  public static ArticleBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleBodyBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind result is cast to this type, with the layout fixed to
    // R.layout.article_body.
    return (ArticleBodyBinding)bind(component, view, R.layout.article_body);
  }
}
