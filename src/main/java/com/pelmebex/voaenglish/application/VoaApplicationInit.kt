package com.pelmebex.voaenglish.application

/** A set-up step that VoaApplication.reinit runs, through each object implementing it, before the SDKs start. */
sealed interface VoaApplicationInit {
    fun init()
}
