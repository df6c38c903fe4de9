package jp.co.qualatro.rgra.feature.settings.licenses

import app.analytics2.ScreenTracker
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.selbetra.LicensesBinding
import app.dialog.EventObserver
import gb.b_2
import gb.d_2
import gb.e_2
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.runWithExitTransition

/**
 * Settings screen that lists third-party libraries and their licenses. The list shown is
 * viewModel.licenses plus the entries added in onCreate, reduced to one entry per name and sorted
 * by name.
 */
@AndroidEntryPoint
class LicensesActivity : LicensesActivityBase() {
    @Inject lateinit var screenTracker: ScreenTracker

    /**
     * Scoped to this activity, so the same view model instance survives configuration changes and
     * the closeEvent observer is re-attached to it on each onCreate.
     */
    private val viewModel: LicensesViewModel by viewModels()
    /**
     * Lazy, so inflation waits until the first access in onCreate, when layoutInflater is ready to
     * use.
     */
    private val binding: LicensesBinding by lazy { LicensesBinding.inflate(layoutInflater) }

    /**
     * Every close, including the one triggered by closeEvent, goes through this override, so the
     * exit transition always runs before the activity finishes.
     */
    override fun finish() {
        // The qualified super call is required. A plain finish() inside the lambda would resolve
        // to this override and recurse without end.
        runWithExitTransition { super@LicensesActivity.finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first. The view model, the binding and the injected screenTracker are used only
        // after the superclass has finished creating the activity.
        super.onCreate(savedInstanceState)
        binding.run {
            // Without a lifecycle owner, LiveData used in the layout's binding expressions is
            // never observed, so the views would not update.
            lifecycleOwner = this@LicensesActivity
            // The qualifier is needed because inside binding.run an unqualified viewModel refers
            // to the binding's own property, which would be assigned to itself.
            viewModel = this@LicensesActivity.viewModel
            // root here is the binding's root view. setContentView still resolves to the activity.
            setContentView(root)

            // Bound to the activity's lifecycle, so the observer is removed on destroy. finish()
            // here is the overridden one, so closing from the view model also plays the exit
            // transition.
            this@LicensesActivity.viewModel.closeEvent.observe(this@LicensesActivity, EventObserver { finish() })

            // toMutableList returns a new list, so the adds below never change viewModel.licenses.
            // Order matters only for duplicates. distinctBy keeps the first entry per exact name,
            // so an entry from viewModel.licenses wins over a hard-coded one with the same name.
            // The survivors are then sorted case-insensitively, with a case-sensitive tie-break.
            // For example, "core" comes before "core-ktx" because it is a prefix. If both "Lottie"
            // and "lottie" were present, both would be kept, since their names differ, and
            // "Lottie" would sort first because uppercase letters compare lower.
            val libraries = this@LicensesActivity.viewModel.licenses.toMutableList()

            // Each entry is built from a library name, the holder text shown for it, and a license
            // link. The grouping and order of these adds do not affect what is displayed, because
            // the final list is re-sorted.
            libraries.add(e_2.a("activity-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))

            libraries.add(e_2.a("activity", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("annotation-experimental", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("annotation", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("appcompat-resources", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("appcompat", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("core-common", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("core-runtime", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("biometric", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("browser", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("cardview", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("collection-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("collection", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("concurrent-futures", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("constraintlayout-solver", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("constraintlayout", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("coordinatorlayout", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("core-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("core", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("core-splashscreen", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("cursoradapter", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("customview", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("databinding-adapters", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("databinding-common", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("databinding-runtime", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("viewbinding", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("documentfile", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("drawerlayout", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("fragment-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("fragment", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("hilt-common", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("hilt-lifecycle-viewmodel", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("interpolator", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("legacy-support-core-utils", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("lifecycle-common-java8", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("lifecycle-common", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("lifecycle-livedata-core-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("lifecycle-livedata-core", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("lifecycle-livedata-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("lifecycle-livedata", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("lifecycle-process", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("lifecycle-runtime-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("lifecycle-runtime", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("lifecycle-viewmodel-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("lifecycle-viewmodel-savedstate", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("lifecycle-viewmodel", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("loader", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("localbroadcastmanager", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("navigation-common-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("navigation-common", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("navigation-fragment-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("navigation-fragment", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("navigation-runtime-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("navigation-runtime", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("navigation-ui-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("navigation-ui", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("print", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("recyclerview", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("savedstate", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("security-crypto", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("swiperefreshlayout", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("transition", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("vectordrawable-animated", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("vectordrawable", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("versionedparcelable", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("viewpager2", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("viewpager", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("logback-classic", "QOS.ch", "http://logback.qos.ch/license.html"))
            libraries.add(e_2.a("logback-core", "QOS.ch", "http://logback.qos.ch/license.html"))
            libraries.add(e_2.a("lottie", "Airbnb, Inc.", "https://github.com/airbnb/lottie-android/blob/master/LICENSE"))
            libraries.add(e_2.a("certificatetransparency-android", "Babylon Health", "https://github.com/babylonhealth/certificate-transparency-android/blob/main/LICENSE.md"))
            libraries.add(e_2.a("certificatetransparency", "Babylon Health", "https://github.com/babylonhealth/certificate-transparency-android/blob/main/LICENSE.md"))
            libraries.add(e_2.a("groupie-viewbinding", "MIT License", "https://code.example/groupie/blob/master/LICENSE.md"))
            libraries.add(e_2.a("groupie", "MIT License", "https://code.example/groupie/blob/master/LICENSE.md"))
            libraries.add(e_2.a("transport-api", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("transport-backend-cct", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("transport-runtime", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))

            // play-services libraries.
            libraries.add(e_2.a("play-services-ads-identifier", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            // These play-services entries link to SDK terms rather than a license text. The link
            // is passed through as given.
            libraries.add(e_2.a("play-services-base", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("play-services-basement", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("play-services-cloud-messaging", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("play-services-location", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("play-services-maps", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("play-services-measurement-api", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("play-services-measurement-base", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("play-services-measurement-impl", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("play-services-measurement-sdk-api", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("play-services-measurement-sdk", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("play-services-measurement", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("play-services-places-placereport", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("play-services-stats", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("play-services-tasks", "Google Inc.", "https://developer.android.com/studio/terms.html"))

            // google basic libraries.
            libraries.add(e_2.a("material", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("jsr305", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("gson", "Google Inc.", "https://github.com/google/gson/blob/master/LICENSE"))
            libraries.add(e_2.a("tink-android", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))

            // google dagger libraries.
            libraries.add(e_2.a("dagger-lint-aar", "Google Inc.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("dagger", "Google Inc.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("hilt-android", "Google Inc.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))

            // google firebase libraries.
            libraries.add(e_2.a("firebase-abt", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            // Firebase entries mix two kinds of link. Each one is stored exactly as written, so
            // they must be edited one by one.
            libraries.add(e_2.a("firebase-analytics-ktx", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("firebase-analytics", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("firebase-annotations", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("firebase-common-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("firebase-common", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("firebase-components", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("firebase-config", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("firebase-crashlytics-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("firebase-crashlytics", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("firebase-datatransport", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("firebase-encoders-json", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("firebase-encoders", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("firebase-iid-interop", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("firebase-iid", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("firebase-installations-interop", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("firebase-installations", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("firebase-measurement-connector", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("firebase-messaging", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(e_2.a("firebase-perf-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("firebase-perf", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("protolite-well-known-types", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("listenablefuture", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("protobuf-javalite", "Google Inc.", "https://github.com/protocolbuffers/protobuf/blob/master/LICENSE"))

            // timber
            libraries.add(e_2.a("timber", "timber Contributers", "http://www.apache.org/licenses/LICENSE-2.0.txt"))

            // square libraries.
            libraries.add(e_2.a("okhttp", "Square, Inc.", "https://github.com/square/okhttp/blob/master/LICENSE.txt"))
            libraries.add(e_2.a("okio", "Square, Inc.", "https://github.com/square/okio/blob/master/LICENSE.txt"))
            libraries.add(e_2.a("converter-gson", "Square, Inc.", "https://github.com/square/retrofit/blob/master/LICENSE.txt"))
            libraries.add(e_2.a("retrofit", "Square, Inc.", "https://github.com/square/retrofit/blob/master/LICENSE.txt"))

            // ktor
            libraries.add(e_2.a("ktor-client-core-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("ktor-client-json-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("ktor-client-logging-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("ktor-client-okhttp", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("ktor-client-serialization-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("ktor-http-cio-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("ktor-http-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("ktor-io-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("ktor-network-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("ktor-utils-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))

            // javax libraries.
            libraries.add(e_2.a("jsr250-api", "jsr250-api Contributers", "https://glassfish.dev.java.net/public/CDDLv1.0.html"))
            libraries.add(e_2.a("javax.inject", "javax injext Contributers", "http://www.apache.org/licenses/LICENSE-2.0.txt"))

            // license adapter
            libraries.add(e_2.a("licenseadapter", "sampledev", "http://www.apache.org/licenses/LICENSE-2.0.txt"))

            // Bouncy Castle
            libraries.add(e_2.a("bcpkix-jdk15to18", "Bouncy Castle Inc.", "http://www.bouncycastle.org/licence.html"))
            libraries.add(e_2.a("bcprov-jdk15to18", "Bouncy Castle Inc.", "http://www.bouncycastle.org/licence.html"))
            libraries.add(e_2.a("bctls-jdk15to18", "Bouncy Castle Inc.", "http://www.bouncycastle.org/licence.html"))

            // kotlin libraries.
            libraries.add(e_2.a("kotlin-parcelize-runtime", "JetBrains s.r.o.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            // Names must stay exactly as written. Changing the case or spelling of a name can stop
            // it from being recognised as a duplicate and can move it in the sorted list.
            libraries.add(e_2.a("kotlin-stdlib-common", "JetBrains s.r.o.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("kotlin-stdlib-jdk7", "JetBrains s.r.o.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("kotlin-stdlib-jdk8", "JetBrains s.r.o.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("kotlin-stdlib", "JetBrains s.r.o.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("kotlinx-coroutines-android", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("kotlinx-coroutines-core-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("kotlinx-serialization-core-jvm", "JetBrains s.r.o.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("kotlinx-serialization-json-jvm", "JetBrains s.r.o.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(e_2.a("annotations", "JetBrains s.r.o.", "http://www.apache.org/license/LICENSE-2.0.txt"))

            // Kodein
            libraries.add(e_2.a("kodein-di-jvm", "KODEIN SAS", "https://opensource.org/licenses/MIT"))
            libraries.add(e_2.a("kodein-type-jvm", "KODEIN SAS", "https://opensource.org/licenses/MIT"))

            // permissions-dispatcher library.
            libraries.add(e_2.a("permissionsdispatcher-annotation", "Kenji Sample", "https://github.com/permissions-dispatcher/PermissionsDispatcher/blob/master/LICENSE"))
            libraries.add(e_2.a("permissionsdispatcher", "Kenji Sample", "https://github.com/permissions-dispatcher/PermissionsDispatcher/blob/master/LICENSE"))

            // slf4j api.
            libraries.add(e_2.a("slf4j-api", "QOS.ch.", "http://www.slf4j.org/license.html"))

            // keep the first entry per library name, then sort by name
            recyclerView.adapter = d_2(
                libraries.distinctBy { it.name }
                    .sortedWith(compareBy<b_2> { it.name.lowercase() }.thenBy { it.name })
            )
        }
    }

    /**
     * Tracking is done here rather than in onCreate, so every return to the foreground records the
     * screen again, not just the first launch.
     */
    override fun onResume() {
        super.onResume()
        // The screen is identified by this activity's class, so renaming or moving the class
        // changes what is recorded.
        screenTracker.trackEvent(LicensesActivity::class)
    }
}
