package com.pelmebex.voaenglish.main.frame.view

/**
 * Signal with no payload, posted by VoaEnglishView.clickMe so MenuView re-reads today's time.
 */
class RefreshMenuEvent
