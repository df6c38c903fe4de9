package jp.co.qualatro.rgra.feature.top.utils.graph

/** The analysis chart's renderer: one line renderer per data set, each with its own animator. */
typealias LinesChartRenderer = app.chart.LineRendererMap
