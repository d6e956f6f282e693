package com.pelmebex.voaenglish

/** Selects the tab at position. */
class SelectTabEvent(val position: Int)
