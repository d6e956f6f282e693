package com.valtalia.net.model

import java.io.Serializable

/** A dictionary entry (VoaApi.translate). */
class TranslateInfo(val word_name: String? = null, val symbols: List<Symbol>? = null) : Serializable {
    /** One pronunciation with its meanings. */
    class Symbol(val ph_en: String? = null, val ph_am: String? = null, val parts: List<Part>? = null) : Serializable

    /** part of speech, e.g. "n.", and its meanings. */
    class Part(val part: String? = null, val means: List<String>? = null) : Serializable
}
