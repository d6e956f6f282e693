package com.valtalia.net.model

/** A hot word and the article it opens. */
class DataBean(val word: String? = null, val post: VoaInfo = VoaInfo())
