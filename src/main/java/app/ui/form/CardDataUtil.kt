/*
 * Decrypts a Base64 AES payload under a key built from an order id and a store id, and tests
 * whether a card's expiry month has passed. Both methods keep no state, and a decryption failure
 * is printed and gives an empty string.
 */
package app.ui.form

import android.util.Base64
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class CardDataUtil {

    /**
     * Returns the UTF-8 plaintext, or an empty string when Base64 decoding, key setup or
     * decryption throws.
     */
    fun decryptData(hashKey: String, orderId: String, storeId: String): String {

        var strReturn = ""

        var key = orderId + storeId
        if(key.length == 16) {
            try {
                val secretKey = key.toByteArray(charset("UTF-8"))
                val skeySpec = SecretKeySpec(secretKey, "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, skeySpec)
                val encrypted = Base64.decode(hashKey, Base64.DEFAULT)
                strReturn = String(cipher.doFinal(encrypted), Charsets.UTF_8)
            } catch (e: Exception) {
                println(e.toString())
            }
        } else {

            // Pad or cut the key to exactly 16 characters
            while (key.length < 16){
                // Appends the fixed suffix until the key reaches 16 characters; for example, an
                // 8-character key grows to 14, then to 20, and is cut to its first 16.
                key = key + "xEuGlK"
                if (key.length > 16) {
                    key = key.substring(0, key.length - (key.length - 16))
                    break
                }
            }

            // Handles keys that were longer than 16 characters from the start, keeping their first
            // 16.
            if (key.length > 16) {
                key = key.substring(0, key.length - (key.length - 16))
            }

            if(key.length == 16) {
                try {
                    val secretKey = key.toByteArray(charset("UTF-8"))
                    val skeySpec = SecretKeySpec(secretKey, "AES")
                    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                    cipher.init(Cipher.DECRYPT_MODE, skeySpec)
                    val encrypted = Base64.decode(hashKey, Base64.DEFAULT)
                    strReturn = String(cipher.doFinal(encrypted), Charsets.UTF_8)
                } catch (e: Exception) {
                    println(e.toString())
                }
            }
        }
        return strReturn
    }

    /**
     * Dates the expiry on today's day of that month and returns true while less than one full day
     * has passed since that date. For the current month, midnight today minus now is under a day,
     * so the integer division gives 0 and the card counts as valid.
     */
    fun isNotExpired(month: String, year: String): Boolean {

        val calendar = Calendar.getInstance()
        val currentDate = calendar.time

        val sdf = SimpleDateFormat("dd")
        val currentDay = sdf.format(currentDate)

        val selectedDateStr = year + "/" + month + "/" + currentDay
        val formatter = SimpleDateFormat("yyyy/MM/dd")
        var expiryDate: Date? = null
        try {
            expiryDate = formatter.parse(selectedDateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val calendarExp = Calendar.getInstance()
        calendarExp.time = expiryDate

        val todayCal = Calendar.getInstance()

        val diff = calendarExp.timeInMillis - todayCal.timeInMillis
        val remainingDays = (diff / (1000 * 60 * 60 * 24)).toInt()

        return remainingDays >= 0
    }
}
