/*
 * Supplies the category view models that AnalysisCategoryList renders as rows.
 */
package app.analysis.category

interface AnalysisCategorySource {
    val categories: List<AnalysisCategoryViewModel>
}
