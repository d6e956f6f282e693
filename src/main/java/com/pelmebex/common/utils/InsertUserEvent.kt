package com.pelmebex.common.utils

import com.valtalia.database.dao.VoaUserInfo

/** Posted after a user logged in and was stored; [info] is that user. */
class InsertUserEvent(val info: VoaUserInfo?)
