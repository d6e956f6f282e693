/*
 * Declares the comment item's binding as twenty-eight non-null view references plus static
 * factories for R.layout.article_comment. inflate builds a new tree and bind wraps an existing
 * root. Each factory without a component passes DataBindingUtil's default component to a
 * deprecated overload, which hands the layout id to the superclass. The fields are final and
 * assigned only in the constructor, in the order of its parameters.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelmebex.voaenglish.main.R;

public abstract class ArticleCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView audioDuration;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final LinearLayout avatarBtn;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final TextView commentReplyTo;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView deleteBtn;

  /**
   * like1 through like6 are six same-typed fields that differ only in their number. Code that
   * fills them by index must keep the number and position in step.
   */
  @NonNull
  public final ShapeableImageView like1;

  @NonNull
  public final ShapeableImageView like2;

  @NonNull
  public final ShapeableImageView like3;

  @NonNull
  public final ShapeableImageView like4;

  @NonNull
  public final ShapeableImageView like5;

  @NonNull
  public final ShapeableImageView like6;

  @NonNull
  public final ImageView likeBtn;

  @NonNull
  public final TextView likeExtra;

  @NonNull
  public final TextView replyBtn;

  @NonNull
  public final TextView replyTime;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView scoreText;

  /**
   * shortName and shortName1 through shortName5 form a group of six TextViews. Here too only the
   * name tells the members apart, so an index offset by one silently targets the neighbouring
   * view.
   */
  @NonNull
  public final TextView shortName;

  @NonNull
  public final TextView shortName1;

  @NonNull
  public final TextView shortName2;

  @NonNull
  public final TextView shortName3;

  @NonNull
  public final TextView shortName4;

  @NonNull
  public final TextView shortName5;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView username;

  @NonNull
  public final ImageView volumeIcon;

  /**
   * The parameters are positional and alphabetical by field name. Long runs share a type, such as
   * like1 to like6 and the many TextViews, so a misplaced argument compiles and binds the wrong
   * view without any error.
   */
  protected ArticleCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioDuration, ShapeableImageView avatar, LinearLayout avatarBtn,
      LinearLayout btnPlay, TextView commentReplyTo, TextView commentText, TextView deleteBtn,
      ShapeableImageView like1, ShapeableImageView like2, ShapeableImageView like3,
      ShapeableImageView like4, ShapeableImageView like5, ShapeableImageView like6,
      ImageView likeBtn, TextView likeExtra, TextView replyBtn, TextView replyTime,
      RelativeLayout rlRoot, TextView scoreText, TextView shortName, TextView shortName1,
      TextView shortName2, TextView shortName3, TextView shortName4, TextView shortName5,
      TextView title, TextView username, ImageView volumeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioDuration = audioDuration;
    this.avatar = avatar;
    this.avatarBtn = avatarBtn;
    this.btnPlay = btnPlay;
    this.commentReplyTo = commentReplyTo;
    this.commentText = commentText;
    this.deleteBtn = deleteBtn;
    this.like1 = like1;
    this.like2 = like2;
    this.like3 = like3;
    this.like4 = like4;
    this.like5 = like5;
    this.like6 = like6;
    this.likeBtn = likeBtn;
    this.likeExtra = likeExtra;
    this.replyBtn = replyBtn;
    this.replyTime = replyTime;
    this.rlRoot = rlRoot;
    this.scoreText = scoreText;
    this.shortName = shortName;
    this.shortName1 = shortName1;
    this.shortName2 = shortName2;
    this.shortName3 = shortName3;
    this.shortName4 = shortName4;
    this.shortName5 = shortName5;
    this.title = title;
    this.username = username;
    this.volumeIcon = volumeIcon;
  }

  @NonNull
  public static ArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This inflates R.layout.article_comment under the given parent. attachToRoot decides whether
    // the new root is added to that parent.
    return ViewDataBinding.<ArticleCommentBinding>inflateInternal(inflater, R.layout.article_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root is returned unattached for the
    // caller to place, for example in a list item holder.
    return ViewDataBinding.<ArticleCommentBinding>inflateInternal(inflater, R.layout.article_comment, null, false, component);
  }

  public static ArticleCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind result is cast to this type, with the layout fixed to
    // R.layout.article_comment.
    return (ArticleCommentBinding)bind(component, view, R.layout.article_comment);
  }
}
