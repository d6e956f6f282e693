/*
 * Builds an ISEResult tree from result XML in one SAX pass, then hands it to the optional
 * delegate. parseXml resets all state and feeds the text to the SAX parser, which calls back into
 * startElement and endElement on this same object. Start tags create the result, sentence, word,
 * syll and phone objects, and end tags attach each finished child to its open parent. A rec_paper
 * element switches the read_* elements from starting a new result to filling in totals on the one
 * already built. The result is reported when a read_sentence, read_word, read_syllable or
 * FinalResult element closes, and failures go to the delegate's error callback. All parse state
 * lives in fields, so one instance handles one parse at a time.
 */
package com.pelmebex.voaenglish.util

import java.io.StringReader
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.Attributes
import org.xml.sax.InputSource
import org.xml.sax.SAXParseException
import org.xml.sax.helpers.DefaultHandler

class ISEResultXmlParser(private val delegate: ISEResultXmlParserDelegate?) : DefaultHandler() {
    /**
     * The result being built. It stays null until FinalResult, or a read_* element seen before
     * rec_paper, creates one, and it is reset to null at the start of every parse.
     */
    var xmlResult: ISEResult? = null
    /**
     * FinalResult sets this to true and xml_result sets it to false; it is public, so callers can
     * read it after the parse.
     */
    var isPlainResult = false
    /**
     * Once rec_paper has opened, read_chapter, read_sentence, read_word and read_syllable copy
     * their totals into xmlResult instead of replacing it.
     */
    var isRecPaperPassed = false
    /**
     * The element currently open at each level. It is set on its start tag, appended to its
     * parent's list and cleared on its end tag.
     */
    private var sentence: ISEResultSentence? = null
    private var word: ISEResultWord? = null
    private var syll: ISEResultSyll? = null
    private var phone: ISEResultPhone? = null

    /**
     * A null or empty input reports a null result at once, because clearAllProperty has just reset
     * it. Any exception from parser setup, from the parse or from a handler method lands in the
     * catch and goes to the error callback with a null parser argument. A NumberFormatException
     * from a non-numeric attribute is one such case.
     */
    fun parseXml(xml: String?) {
        clearAllProperty()
        if (xml == null || xml.isEmpty()) {
            delegate?.onISEResultXmlParserResult(xmlResult)
        } else {
            try {
                val inputSource = InputSource(StringReader(xml))
                val factory = SAXParserFactory.newInstance()
                // External entities are never resolved from the result XML
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                // Passing this object as the handler routes every element event to startElement
                // and endElement below.
                factory.newSAXParser().parse(inputSource, this)
            } catch (ex: Exception) {
                delegate?.onISEResultXmlParserError(null, ex)
            }

        }
    }

    /**
     * Resets the result, flags and open elements, because an earlier parse may have left them set.
     */
    private fun clearAllProperty() {
        xmlResult = null
        isPlainResult = false
        isRecPaperPassed = false

        sentence = null
        word = null
        syll = null
        phone = null
    }

    /**
     * Dispatches on the qualified name only, and unknown elements are ignored. For sentence, word,
     * syll and phone, the parent's child list is created lazily and only when the parent is open,
     * so a child with no open parent is built but never attached.
     */
    override fun startElement(uri: String?, localName: String?, qName: String, attributes: Attributes) {
        when (qName) {
            "xml_result" -> isPlainResult = false
            "FinalResult" -> {
                isPlainResult = true
                xmlResult = ISEResult()
            }

            "read_chapter", "read_sentence" -> {
                // Example: read_sentence with lan="en" before rec_paper yields a fresh result with
                // language en, or cn when lan is absent. A read_sentence after rec_paper instead
                // sets the positions, scores, time_len and the rest on that same result, and is
                // skipped if no result exists yet.
                if (isRecPaperPassed) {
                    if (xmlResult != null) {
                        readTotalResult(xmlResult!!, attributes)
                    }
                } else {
                    xmlResult = ISEResult()
                    val value = attributes.getValue("lan")
                    xmlResult!!.language = value ?: "cn"
                }
            }

            "sentence" -> {
                if (xmlResult != null) {
                    if (xmlResult!!.sentences == null) {
                        xmlResult!!.sentences = ArrayList()
                    }
                }
                sentence = createSentence(attributes)
            }

            "word" -> {
                if (sentence != null) {
                    if (sentence!!.words == null) {
                        sentence!!.words = ArrayList()
                    }
                }
                word = createWord(attributes)
            }

            "syll" -> {
                if (word != null) {
                    if (word!!.sylls == null) {
                        word!!.sylls = ArrayList()
                    }
                }
                syll = createSyll(attributes)
            }

            "phone" -> {
                if (syll != null) {
                    if (syll!!.phones == null) {
                        syll!!.phones = ArrayList()
                    }
                }
                phone = createPhone(attributes)
            }

            "read_word" -> {
                if (isRecPaperPassed) {
                    if (xmlResult != null) {
                        readTotalResult(xmlResult!!, attributes)
                    }
                } else {
                    xmlResult = ISEResult()
                    val value = attributes.getValue("lan")
                    xmlResult!!.language = value ?: "cn"
                }
            }

            "read_syllable" -> {
                // Unlike the other read_* cases, no language is set here, so the new result keeps
                // whatever language ISEResult is constructed with.
                if (isRecPaperPassed) {
                    if (xmlResult != null) {
                        readTotalResult(xmlResult!!, attributes)
                    }
                } else {
                    xmlResult = ISEResult()
                }
            }

            "rec_paper" -> isRecPaperPassed = true
            "total_score" -> if (xmlResult != null) {
                val value = attributes.getValue("value")
                xmlResult!!.total_score = java.lang.Float.parseFloat(value ?: "0")
            }

            "standard_score" -> if (xmlResult != null) {
                val value = attributes.getValue("value")
                xmlResult!!.standard_score = java.lang.Float.parseFloat(value ?: "0")
            }

            "integrity_score" -> if (xmlResult != null) {
                val value = attributes.getValue("value")
                xmlResult!!.integrity_score = java.lang.Float.parseFloat(value ?: "0")
            }

            "fluency_score" -> if (xmlResult != null) {
                val value = attributes.getValue("value")
                xmlResult!!.fluency_score = java.lang.Float.parseFloat(value ?: "0")
            }

            "ret" -> if (xmlResult != null) {
                // ret is parsed as an integer, so a decimal value throws and ends the parse
                // through parseXml's catch.
                val value = attributes.getValue("value")
                xmlResult!!.ret = Integer.parseInt(value ?: "0")
            }
        }
    }

    /**
     * A closing tag finishes its open element. The element is added to its parent's list when both
     * the parent and the list exist, and the field is cleared either way, so the same object is
     * never appended by a later tag.
     */
    override fun endElement(uri: String?, localName: String?, qName: String) {
        if (qName == "word") {
            if (sentence != null && sentence!!.words != null) {
                sentence!!.words!!.add(word!!)
            }
            word = null
        } else if (qName == "syll") {
            if (word != null && word!!.sylls != null) {
                word!!.sylls!!.add(syll!!)
            }
            syll = null
        } else if (qName == "phone") {
            if (syll != null && syll!!.phones != null) {
                syll!!.phones!!.add(phone!!)
            }
            phone = null
        } else if (qName == "sentence") {
            if (xmlResult != null && xmlResult!!.sentences != null) {
                xmlResult!!.sentences!!.add(sentence!!)
            }
            sentence = null
        } else if (qName == "read_sentence" || qName == "read_word" || qName == "read_syllable" || qName == "FinalResult") {
            // Reports whatever result is current, possibly null. Each such closing tag in a
            // document triggers its own callback.
            delegate?.onISEResultXmlParserResult(xmlResult)
        }
    }

    /**
     * Recoverable parse errors are reported without stopping the parse, so the delegate may get an
     * error and still receive a result afterwards.
     */
    override fun error(e: SAXParseException) {
        delegate?.onISEResultXmlParserError(null, e)
    }

    // Thrown on, so the delegate hears of it once, from parseXml's catch.
    override fun fatalError(e: SAXParseException) {
        throw e
    }

    /**
     * Copies the totals carried as attributes of a read_* element onto the existing result.
     * Missing numbers become 0 and missing text becomes empty. is_rejected is true only for the
     * exact string 1.
     */
    private fun readTotalResult(result: ISEResult, attributes: Attributes) {
        var value = attributes.getValue("beg_pos")
        result.beg_pos = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("end_pos")
        result.end_pos = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("content")
        result.content = value ?: ""
        value = attributes.getValue("total_score")
        result.total_score = if (value == null) 0f else java.lang.Float.parseFloat(value)
        value = attributes.getValue("fluency_score")
        result.fluency_score = if (value == null) 0f else java.lang.Float.parseFloat(value)
        value = attributes.getValue("standard_score")
        result.standard_score = if (value == null) 0f else java.lang.Float.parseFloat(value)
        value = attributes.getValue("integrity_score")
        result.integrity_score = if (value == null) 0f else java.lang.Float.parseFloat(value)
        value = attributes.getValue("time_len")
        result.time_len = if (value == null) 0 else Integer.parseInt(value)
        result.except_info = attributes.getValue("except_info") ?: ""
        result.is_rejected = attributes.getValue("is_rejected") == "1"
    }

    /**
     * Builds a phone from its attributes. Absent positions, dp_message and time_len default to 0,
     * and absent content defaults to empty.
     */
    private fun createPhone(attributes: Attributes): ISEResultPhone {
        val phone = ISEResultPhone()
        var value = attributes.getValue("beg_pos")
        phone.beg_pos = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("end_pos")
        phone.end_pos = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("content")
        phone.content = value ?: ""
        value = attributes.getValue("dp_message")
        phone.dp_message = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("time_len")
        phone.time_len = if (value == null) 0 else Integer.parseInt(value)
        return phone
    }

    /**
     * Same defaults as createPhone, plus the symbol text, which is empty when absent.
     */
    private fun createSyll(attributes: Attributes): ISEResultSyll {
        val syll = ISEResultSyll()
        var value = attributes.getValue("beg_pos")
        syll.beg_pos = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("end_pos")
        syll.end_pos = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("content")
        syll.content = value ?: ""
        value = attributes.getValue("symbol")
        syll.symbol = value ?: ""
        value = attributes.getValue("dp_message")
        syll.dp_message = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("time_len")
        syll.time_len = if (value == null) 0 else Integer.parseInt(value)
        return syll
    }

    /**
     * Beyond the syll fields, this reads total_score as a float and both global_index and index as
     * integers, each 0 when absent.
     */
    private fun createWord(attributes: Attributes): ISEResultWord {
        val word = ISEResultWord()
        var value = attributes.getValue("beg_pos")
        word.beg_pos = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("end_pos")
        word.end_pos = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("content")
        word.content = value ?: ""
        value = attributes.getValue("symbol")
        word.symbol = value ?: ""
        value = attributes.getValue("dp_message")
        word.dp_message = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("time_len")
        word.time_len = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("total_score")
        word.total_score = if (value == null) 0f else java.lang.Float.parseFloat(value)
        value = attributes.getValue("global_index")
        word.global_index = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("index")
        word.index = if (value == null) 0 else Integer.parseInt(value)
        return word
    }

    /**
     * word_count is copied as given; it is not checked against the words collected later.
     */
    private fun createSentence(attributes: Attributes): ISEResultSentence {
        val sentence = ISEResultSentence()
        var value = attributes.getValue("beg_pos")
        sentence.beg_pos = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("end_pos")
        sentence.end_pos = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("content")
        sentence.content = value ?: ""
        value = attributes.getValue("time_len")
        sentence.time_len = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("index")
        sentence.index = if (value == null) 0 else Integer.parseInt(value)
        value = attributes.getValue("word_count")
        sentence.word_count = if (value == null) 0 else Integer.parseInt(value)
        return sentence
    }
}
