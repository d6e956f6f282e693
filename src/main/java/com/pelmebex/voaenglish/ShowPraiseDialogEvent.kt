package com.pelmebex.voaenglish

/** Asks the main screen to show the praise dialog. */
class ShowPraiseDialogEvent
