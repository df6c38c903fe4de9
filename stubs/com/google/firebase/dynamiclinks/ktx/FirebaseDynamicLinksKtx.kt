// Stand-in for the Kotlin extension of firebase-dynamic-links-ktx (not served by Maven Central here):
// the one member the app calls, handing on to the real FirebaseDynamicLinks of firebase-dynamic-links.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
