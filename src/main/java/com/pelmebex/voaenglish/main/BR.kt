package com.pelmebex.voaenglish.main

/** Binding-variable ids of this module, as its DataBinderMapperImpl's table gives them. */
object BR {
    const val _all = 0
    const val onClick = 1
}
