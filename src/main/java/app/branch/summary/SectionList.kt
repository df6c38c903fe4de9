/*
 * Contract for anything that supplies an ordered list of branch sections.
 */
package app.branch.summary

interface SectionList {
    val sections: List<BranchSection>
}
