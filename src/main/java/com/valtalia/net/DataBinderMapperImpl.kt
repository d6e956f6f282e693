package com.valtalia.net

import androidx.databinding.DataBinderMapper

/** This module has no binding layouts; the app modules list it among their mapper dependencies. */
class DataBinderMapperImpl : DataBinderMapper()
