/*
 * Lists the three states a Resource can report: succeeded, failed, or still in progress.
 */
package com.calderix.utils.data.utils

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
