/*
 * Callbacks through which ISEResultXmlParser reports a parsed result or an error.
 */
package com.pelmebex.voaenglish.util

interface ISEResultXmlParserDelegate {
    fun onISEResultXmlParserResult(result: ISEResult?)
    fun onISEResultXmlParserError(parser: Any?, error: Exception)
}
