/*
 * Holds one shared, nullable callback that receives a Double result.
 */
package com.pelmebex.voaenglish

object CallbackHolder {
    var onResult: ((Double) -> Unit)? = null
}
