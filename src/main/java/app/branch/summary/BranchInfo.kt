/*
 * Read-only contract for a branch's name, description, address and phone.
 */
package app.branch.summary

interface BranchInfo {

    val description: String

    val address: String?

    val branchName: String

    val phoneNumber: String?
}
