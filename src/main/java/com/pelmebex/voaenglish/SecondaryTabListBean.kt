package com.pelmebex.voaenglish

/** The tags of one top tab. */
class SecondaryTabListBean : ArrayList<SecondaryTabListBeanItem>()
