/*
 * Event carrying a text-size mode string; mode stays reassignable.
 */
package com.pelmebex.voaenglish.event

class ChangeTextSizeEvent(var mode: String)
