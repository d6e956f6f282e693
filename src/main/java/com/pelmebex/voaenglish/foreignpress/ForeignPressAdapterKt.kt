/*
 * View type ids that ForeignPressAdapter returns from getItemViewType and switches on in
 * onCreateViewHolder.
 */
@file:JvmName("ForeignPressAdapterKt")

package com.pelmebex.voaenglish.foreignpress

internal const val VIEW_TYPE_FEATURED = 0

internal const val VIEW_TYPE_SECTION = 1

internal const val VIEW_TYPE_ARTICLE = 2
