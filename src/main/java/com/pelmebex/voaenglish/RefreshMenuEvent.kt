/*
 * Payload-free event; posting it makes the menu view redraw its sign-in progress.
 */
package com.pelmebex.voaenglish

class RefreshMenuEvent
