package com.pelmebex.voaenglish

import android.content.Context
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger

/**
 * The tasks of one day's lesson (a post of the course: listen to its audio to the end, read its
 * text) and the record, per user and post, of those the user has finished.
 */
object LessonTaskPresenter {
    const val TASK_LISTEN = "listen"
    const val TASK_READ = "read"
    private val TASKS = listOf(TASK_LISTEN, TASK_READ)

    private fun key(context: Context, postId: String) = UserManger.getSpNameWithUserId(context, "LessonTasks$postId:")

    fun finishedTasks(context: Context, postId: String): Set<String> =
        SharedPreferencesHelper.getInstance(context).getValue(key(context, postId)).split(',').filter { it.isNotEmpty() }.toSet()

    fun finishTask(context: Context, postId: String, task: String) {
        SharedPreferencesHelper.getInstance(context).setValue(key(context, postId), (finishedTasks(context, postId) + task).joinToString(","))
    }

    fun checkOneDayAllTasksFinished(context: Context, postId: String): Boolean = finishedTasks(context, postId).containsAll(TASKS)
}
