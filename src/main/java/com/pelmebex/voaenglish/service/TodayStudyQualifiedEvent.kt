package com.pelmebex.voaenglish.service

/**
 * 今日学习达标事件
 */
class TodayStudyQualifiedEvent()
