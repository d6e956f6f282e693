package com.pelmebex.common.utils

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pelmebex.common.R

/**
 * Article text where a tap selects the English word under the finger: the word is highlighted and
 * handed to the listener as `span`, with the whole text as `text` (span is null when the tap hits
 * no word).
 */
class SelectWordTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun interface OnClickWordListener {
        fun onClickWord(span: String?, text: String)
    }

    private var listener: OnClickWordListener? = null
    private val highlight = BackgroundColorSpan(ContextCompat.getColor(context, R.color.common_selected_word))

    fun setOnClickWordListener(listener: OnClickWordListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val l = listener ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                l.onClickWord(selectWordAt(getOffsetForPosition(event.x, event.y)), text.toString())
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /** Highlights and returns the word at [offset] (letters, inner ' and -), or clears the highlight and returns null. */
    private fun selectWordAt(offset: Int): String? {
        val spannable = text as? Spannable ?: run {
            setText(text, BufferType.SPANNABLE)
            text as Spannable
        }
        spannable.removeSpan(highlight)
        val length = spannable.length
        var letter = offset.coerceIn(0, length)
        // A tap just past a word's last letter still selects that word.
        if (letter == length || !spannable[letter].isLetter()) letter--
        if (letter < 0 || !spannable[letter].isLetter()) return null
        var start = letter
        var end = letter + 1
        while (start > 0 && isWordChar(spannable[start - 1])) start--
        while (end < length && isWordChar(spannable[end])) end++
        while (!spannable[start].isLetter()) start++
        while (!spannable[end - 1].isLetter()) end--
        spannable.setSpan(highlight, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable.substring(start, end)
    }

    private fun isWordChar(c: Char) = c.isLetter() || c == '\'' || c == '’' || c == '-'
}
