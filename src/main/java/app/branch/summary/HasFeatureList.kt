/*
 * Contract for a section that exposes a list of feature strings.
 */
package app.branch.summary

interface HasFeatureList {
    val featureList: List<String>
}
