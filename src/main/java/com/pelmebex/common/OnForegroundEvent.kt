package com.pelmebex.common

/** Posted when the app's first activity starts (the app comes to the foreground). */
class OnForegroundEvent
