package com.pelmebex.voaenglish

/** Posted when the list filter changed: article lists reload from their first page. */
class RefreshEvent
