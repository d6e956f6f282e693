package com.pelmebex.common.utils

/** Posted after the stored user or its VIP state changed; subscribers re-read it. */
class UpdateUserEvent
