/*
 * Feeds XML strings to ISEResultXmlParser and checks what reaches its delegate. The delegate
 * appends every delivered result, null included, to results, and every error to errors. The cases
 * cover the nested read_sentence form, the flat form whose fields sit in value attributes, and an
 * integer attribute that cannot be read, which must reach the error callback instead of a result.
 * JUnit builds a new instance for each test, so both lists start empty every time.
 */
package com.pelmebex.voaenglish.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ISEResultXmlParserTest {
    private val results = mutableListOf<ISEResult?>()
    private val errors = mutableListOf<Exception>()
    private val parser = ISEResultXmlParser(object : ISEResultXmlParserDelegate {
        override fun onISEResultXmlParserResult(result: ISEResult?) {
            results += result
        }

        override fun onISEResultXmlParserError(parser: Any?, error: Exception) {
            errors += error
        }
    })

    /**
     * begPos is spliced into the first word's beg_pos attribute: "0" gives XML that parses, and
     * "x" gives an attribute that cannot be read as an integer.
     */
    private fun sentenceXml(begPos: String) = """<xml_result><read_sentence lan="en"><rec_paper>
        <read_chapter content="Hi there" total_score="3.5" fluency_score="4" standard_score="3" integrity_score="5" is_rejected="0">
        <sentence content="Hi there" word_count="2">
        <word beg_pos="$begPos" content="hi" total_score="4"><syll content="hi" symbol="hai"><phone content="h"/></syll></word>
        <word content="there" dp_message="16" total_score="2"/>
        </sentence></read_chapter></rec_paper></read_sentence></xml_result>"""

    /** Totals come from the read_chapter inside rec_paper; one delivery at the outer read_sentence. */
    @Test
    fun sentenceFormFillsTotalsAndWords() {
        parser.parseXml(sentenceXml("0"))
        // single() also asserts that exactly one result was delivered for the whole document.
        val result = results.single()!!
        assertEquals("en", result.language)
        assertEquals("Hi there", result.content)
        assertEquals(3.5f, result.total_score)
        assertEquals(4f, result.fluency_score)
        // Each word score is 20 times that word's total_score: 4 gives 80 and 2 gives 40.
        assertEquals(listOf(80f, 40f), result.wordScores())
        assertEquals(16, result.sentences!![0].words[1].dp_message)
        assertEquals("h", result.sentences!![0].words[0].sylls[0].phones[0].content)
        // A later empty answer gives no result, not the one before.
        parser.parseXml("")
        assertNull(results.last())
    }

    @Test
    fun plainFormReadsValueChildren() {
        parser.parseXml("""<FinalResult><ret value="0"/><total_score value="4.2"/><fluency_score value="3"/></FinalResult>""")
        val result = results.single()!!
        assertEquals(0, result.ret)
        assertEquals(4.2f, result.total_score)
        assertEquals(3f, result.fluency_score)
    }

    @Test
    fun badIntegerAttributeReachesErrorCallback() {
        parser.parseXml(sentenceXml("x"))
        // The unreadable beg_pos stops delivery altogether, so no partial result reaches the
        // results list.
        assertTrue(results.isEmpty())
        assertTrue(errors.single() is NumberFormatException)
    }
}
