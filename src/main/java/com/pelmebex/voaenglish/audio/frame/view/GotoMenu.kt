package com.pelmebex.voaenglish.audio.frame.view

/** Asks the home screen to show the "me" page. */
class GotoMenu
