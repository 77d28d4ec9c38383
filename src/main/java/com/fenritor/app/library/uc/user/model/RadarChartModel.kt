/*
 * Holds radar chart data as a top-level column name and value plus a nullable list of per-column
 * entries, each with a maximum defaulting to 100.
 */
package com.fenritor.app.library.uc.user.model

class RadarChartModel {

    var columnName: String? = null
    var columnValue: Double? = 0.0
    var performanceRadarCharts: MutableList<PerformanceRadarCharts>? = null

    class PerformanceRadarCharts {
        var  columnName: String ?= null
        var  columnValue: Double ?= 0.0
        var  maxValue: Float ?= 100.0f
    }
}
