/*
 * Groups task entries and summary card entries into two nullable lists; a task can point to an app
 * id and path, and a card carries a value, residue and unit.
 */
package com.fenritor.app.library.uc.user.model

class TasksAndCardModel {

    var taskDetails: MutableList<TaskDetails>? = null
    var cardDetails: MutableList<CardDetails>? = null

    class TaskDetails {
        var taskName: String? = null
        var taskNumber: Int? = null
        var taskType: String? = null
        var taskTag: String? = null
        var taskUrlDetails: TaskUrlDetails? = null
    }

    class TaskUrlDetails {
        var appId: String? = null
        var path: String? = null
    }


    class CardDetails {
        var columnName: String? = null
        var columnValue: Double? = null
        var residue: Double? = null
        var unit: String? = null
    }
}
