package com.pelmebex.common

/** Posted when the app's last started activity stops (the app goes to the background). */
class OnBackgroundEvent
