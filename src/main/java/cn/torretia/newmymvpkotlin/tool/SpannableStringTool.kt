package cn.torretia.newmymvpkotlin.tool

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Makes marked parts of a text clickable: a tap on a marked part posts that part's text to
 * onSpanClick. Call setText first, then setTextStringSpan for each mark, then setMovementMethod.
 */
class SpannableStringTool(private val onSpanClick: (String) -> Unit) {
    private var text = ""
    private var spannableString = SpannableString("")

    fun setText(text: String): SpannableStringTool {
        this.text = text
        spannableString = SpannableString(text)
        return this
    }

    /**
     * Every occurrence of mark in the text becomes clickable.
     */
    fun setTextStringSpan(mark: String): SpannableStringTool {
        if (mark.isEmpty()) return this
        var start = text.indexOf(mark)
        while (start >= 0) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onSpanClick(mark)
                }
            }, start, start + mark.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(mark, start + mark.length)
        }
        return this
    }

    /**
     * Shows the text in textView; LinkMovementMethod lets the spans receive taps.
     */
    fun setMovementMethod(textView: TextView) {
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
