/*
 * Event built from an optional Intent that it does not store.
 */
package com.pelmebex.voaenglish

import android.content.Intent

class OnFilterResultEvent(data: Intent?)
