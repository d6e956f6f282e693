package com.pelmebex.voaenglish

/** The top tabs (publishers) of the home page, as the server's tab list sends them. */
class TabListBean : ArrayList<TabListBeanItem>()
