package app.licenses

import app.concurrent.License
import licensestate.LicensesStateMachine

/** The licences screen's state machine, as the settings module binds it (one per screen key). */
typealias LicenseItem = LicensesStateMachine

/** A licence under the names of the generated licence list ([libraries]). */
fun License(
    aboutUrl: String, name: String, spdxLicense: String, spdxLicenseUrl: String,
    copyrightHolder: String, licenseText: String, artifactId: String
) = License(artifactId, name, copyrightHolder, spdxLicense, spdxLicenseUrl, aboutUrl, licenseText)
