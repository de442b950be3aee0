/*
 * Reformats the field's text against a mask after each change. Whitespace mask characters are
 * slots for letters or digits, and other mask characters are inserted as literals. The text is
 * rebuilt in a single replace, and isUpdating blocks the re-entrant callback that the replace
 * triggers. The cursor moves only when the text got shorter.
 */
package app.ui.form

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class MaskTextWatcher(val editText: TextInputEditText, val mask: String) : TextWatcher {
    var isUpdating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(text: Editable?) {
        if (isUpdating) return

        isUpdating = true
        if (text == null || text.isEmpty()) {
            isUpdating = false
            return
        }
        val origFilters = text.filters
        // Lifts the input filters so they cannot reject the rebuilt text; they are restored at the
        // end.
        text.filters = arrayOf()

        val newText = StringBuilder()
        val allowedChars = ArrayList<Char>(text.length)
        for (i in 0 until text.length) {
            allowedChars.add(text[i])
        }
        // Output stops when the input runs out. With the mask "   -   ", input "1234" gives
        // "123-4", but "123" gets no trailing dash. Input past the end of the mask is dropped.
        for (maskChar in mask) {
            if (allowedChars.isEmpty()) break

            var nextChar = allowedChars[0]
            if (maskChar.isWhitespace()) {
                // Skip input characters that are not letters or digits
                if (!nextChar.isLetterOrDigit()) {
                    // Removes characters from the front up to the first letter or digit, which
                    // stays in place to fill the slot. If none remains, this slot and the rest of
                    // the mask get nothing.
                    val allowedCharsItr = allowedChars.iterator()
                    loop@ while (allowedCharsItr.hasNext()) {
                        nextChar = allowedCharsItr.next()
                        when {
                            nextChar.isLetterOrDigit() -> break@loop
                            else -> allowedCharsItr.remove()
                        }
                    }
                }
                if (allowedChars.isNotEmpty()) {
                    newText.append(nextChar)
                    allowedChars.removeAt(0)
                }
            } else {
                newText.append(maskChar)
                // A typed character that matches the literal is consumed, so typing the dash
                // yourself does not double it.
                if (maskChar == nextChar) {
                    allowedChars.removeAt(0)
                }
            }
        }

        val prevLength = text.length
        val newLength = newText.length
        text.replace(0, prevLength, newText, 0, newLength)
        if (newLength < prevLength) {
            var cursorPos = editText.selectionStart
            if (text.isNotEmpty()) {
                val textLen = text.length
                val maskLen = mask.length
                // Moves the cursor to one past the next slot at or after it, skipping literals,
                // and clamps it to the text length.
                var i = cursorPos
                while (cursorPos < maskLen) {
                    val ch = mask[cursorPos]
                    if (ch.isWhitespace()) {
                        break
                    }
                    cursorPos++
                    i++
                }
                cursorPos = i + 1
                if (cursorPos >= textLen) {
                    cursorPos = textLen
                }
            }
            editText.setSelection(cursorPos)
        }
        text.filters = origFilters
        isUpdating = false
    }
}
