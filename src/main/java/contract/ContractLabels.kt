/*
 * Three read-only text labels, primary through tertiary, for a contract display.
 */
package contract

interface ContractLabels {
    val primaryLabel: String
    val secondaryLabel: String
    val tertiaryLabel: String
}
