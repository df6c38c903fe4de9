/*
 * Shows a scrollable list of third-party library license entries. In onCreate the data-binding
 * layout is bound to the activity's view model, the view model's own licenses are copied into a
 * mutable list, a fixed set of entries is appended, and the combined list is deduplicated by name,
 * sorted, and handed to a LicenseAdapter on the binding's recycler view. A close event from the
 * view model calls finish. This class overrides finish so that the superclass finish runs through
 * runWithExitTransition. Each time the screen resumes, it is reported to the injected screen
 * tracker.
 */
package jp.co.qualatro.rgra.feature.settings.licenses

import app.analytics2.ScreenTracker
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.selbetra.LicensesBinding
import app.dialog.EventObserver
import licenses.Library
import licenses.LicenseAdapter
import licenseitem.LicenseItemFactory
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.runWithExitTransition

/**
 * Hilt injects the annotated fields of this activity as part of super.onCreate. That means
 * screenTracker is populated before onResume reads it.
 */
@AndroidEntryPoint
class LicensesActivity : LicensesActivityBase() {
    /**
     * This field is read only in onResume. Because it is lateinit, any access before injection
     * throws instead of returning null.
     */
    @Inject lateinit var screenTracker: ScreenTracker

    /**
     * The viewModels delegate creates this on first access and keeps it across configuration
     * changes. A rotation reuses the same instance while onCreate rebuilds the list and adapter
     * from scratch. The layout variable, the close-event observer and the license source all use
     * this one instance.
     */
    private val viewModel: LicensesViewModel by viewModels()
    /**
     * The lazy delegate delays inflation until the first access, which happens in onCreate, when
     * the activity already has a layoutInflater. The same binding object is then reused for the
     * rest of the activity's life.
     */
    private val binding: LicensesBinding by lazy { LicensesBinding.inflate(layoutInflater) }

    /**
     * Any caller of finish ends here, including the close-event observer set up in onCreate. The
     * real finish is passed to runWithExitTransition as a lambda. The labeled super call reaches
     * the superclass finish directly; an unqualified finish() inside the lambda would re-enter
     * this override and recurse without end.
     */
    override fun finish() {
        runWithExitTransition { super@LicensesActivity.finish() }
    }

    /**
     * Setup runs inside binding.run, where this is the binding, so activity members must be
     * reached through this@LicensesActivity. All of it runs again on every creation, including
     * after a configuration change, so the list and adapter are rebuilt each time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must come first so the superclass chain, including Hilt's field
        // injection, finishes before the view model or any injected field is touched.
        super.onCreate(savedInstanceState)
        binding.run {
            // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
            // be observed for changes. Without it those expressions do not refresh the views when
            // the data changes.
            lifecycleOwner = this@LicensesActivity
            // The bare viewModel on the left is the binding's layout variable. The right side
            // names the activity property explicitly because inside run the bare name resolves to
            // the binding's own property first.
            viewModel = this@LicensesActivity.viewModel
            // setContentView is the activity's method, reachable from inside run because the
            // binding declares none. root is the binding's inflated root view.
            setContentView(root)

            // The observer is registered with the activity as lifecycle owner. Its callback calls
            // the overridden finish, so a close request from the view model also goes through
            // runWithExitTransition.
            this@LicensesActivity.viewModel.closeEvent.observe(this@LicensesActivity, EventObserver { finish() })

            // toMutableList always returns a new list, so the additions below never change
            // viewModel.licenses. The view model's entries come first in the list. Because the
            // name-based deduplication further down keeps the first entry for each name, a view
            // model entry wins over a fixed entry with the same name.
            val libraries = this@LicensesActivity.viewModel.licenses.toMutableList()

            // Each call appends one entry built from three strings in the same order: a library
            // name, an owner string and a license link. Insertion order matters only when names
            // are duplicated, because the earlier entry is the one kept. Otherwise the final sort
            // decides the displayed order, so a new entry can be added anywhere in this block.
            libraries.add(LicenseItemFactory.create("activity-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))

            libraries.add(LicenseItemFactory.create("activity", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("annotation-experimental", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("annotation", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("appcompat-resources", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("appcompat", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("core-common", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("core-runtime", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("biometric", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("browser", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("cardview", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("collection-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("collection", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("concurrent-futures", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("constraintlayout-solver", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("constraintlayout", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("coordinatorlayout", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("core-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("core", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("core-splashscreen", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("cursoradapter", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("customview", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("databinding-adapters", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("databinding-common", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("databinding-runtime", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            // viewbinding sits among the databinding entries here but moves once sorted. It lands
            // after versionedparcelable ('e' before 'i' at the second letter) and before viewpager
            // ('b' before 'p' after the shared "view").
            libraries.add(LicenseItemFactory.create("viewbinding", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("documentfile", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("drawerlayout", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("fragment-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("fragment", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("hilt-common", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("hilt-lifecycle-viewmodel", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("interpolator", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("legacy-support-core-utils", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("lifecycle-common-java8", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("lifecycle-common", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("lifecycle-livedata-core-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("lifecycle-livedata-core", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("lifecycle-livedata-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("lifecycle-livedata", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("lifecycle-process", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("lifecycle-runtime-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("lifecycle-runtime", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("lifecycle-viewmodel-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("lifecycle-viewmodel-savedstate", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("lifecycle-viewmodel", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("loader", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("localbroadcastmanager", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("navigation-common-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("navigation-common", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("navigation-fragment-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("navigation-fragment", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("navigation-runtime-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("navigation-runtime", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("navigation-ui-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("navigation-ui", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("print", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("recyclerview", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("savedstate", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("security-crypto", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("swiperefreshlayout", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("transition", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("vectordrawable-animated", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("vectordrawable", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("versionedparcelable", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("viewpager2", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            // viewpager is added after viewpager2 but appears before it once sorted. Comparing
            // lowercase names, viewpager is a prefix of viewpager2, and a string that is a prefix
            // of another sorts first.
            libraries.add(LicenseItemFactory.create("viewpager", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            // From here on the second and third strings vary between entries, unlike the uniform
            // block above. Nothing in the list is derived, so each value appears exactly as
            // written in its own call.
            libraries.add(LicenseItemFactory.create("logback-classic", "QOS.ch", "http://logback.qos.ch/license.html"))
            libraries.add(LicenseItemFactory.create("logback-core", "QOS.ch", "http://logback.qos.ch/license.html"))
            libraries.add(LicenseItemFactory.create("lottie", "Airbnb, Inc.", "https://github.com/airbnb/lottie-android/blob/master/LICENSE"))
            libraries.add(LicenseItemFactory.create("certificatetransparency-android", "Babylon Health", "https://github.com/babylonhealth/certificate-transparency-android/blob/main/LICENSE.md"))
            libraries.add(LicenseItemFactory.create("certificatetransparency", "Babylon Health", "https://github.com/babylonhealth/certificate-transparency-android/blob/main/LICENSE.md"))
            libraries.add(LicenseItemFactory.create("groupie-viewbinding", "MIT License", "https://code.example/groupie/blob/master/LICENSE.md"))
            libraries.add(LicenseItemFactory.create("groupie", "MIT License", "https://code.example/groupie/blob/master/LICENSE.md"))
            libraries.add(LicenseItemFactory.create("transport-api", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("transport-backend-cct", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("transport-runtime", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))

            // play-services libraries.
            libraries.add(LicenseItemFactory.create("play-services-ads-identifier", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            // Every entry in this group passes the same license link. Each still stays a separate
            // entry, because deduplication compares only names and ignores the other strings.
            libraries.add(LicenseItemFactory.create("play-services-base", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("play-services-basement", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("play-services-cloud-messaging", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("play-services-location", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("play-services-maps", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("play-services-measurement-api", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("play-services-measurement-base", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("play-services-measurement-impl", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("play-services-measurement-sdk-api", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("play-services-measurement-sdk", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("play-services-measurement", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("play-services-places-placereport", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("play-services-stats", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("play-services-tasks", "Google Inc.", "https://developer.android.com/studio/terms.html"))

            // google basic libraries.
            libraries.add(LicenseItemFactory.create("material", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("jsr305", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("gson", "Google Inc.", "https://github.com/google/gson/blob/master/LICENSE"))
            libraries.add(LicenseItemFactory.create("tink-android", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))

            // google dagger libraries.
            libraries.add(LicenseItemFactory.create("dagger-lint-aar", "Google Inc.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("dagger", "Google Inc.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("hilt-android", "Google Inc.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))

            // google firebase libraries.
            libraries.add(LicenseItemFactory.create("firebase-abt", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            // Within this group the link strings differ from entry to entry. The group comment
            // above describes the libraries, not a shared license.
            libraries.add(LicenseItemFactory.create("firebase-analytics-ktx", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("firebase-analytics", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("firebase-annotations", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("firebase-common-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("firebase-common", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("firebase-components", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("firebase-config", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("firebase-crashlytics-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("firebase-crashlytics", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("firebase-datatransport", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("firebase-encoders-json", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("firebase-encoders", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("firebase-iid-interop", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("firebase-iid", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("firebase-installations-interop", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("firebase-installations", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("firebase-measurement-connector", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("firebase-messaging", "Google Inc.", "https://developer.android.com/studio/terms.html"))
            libraries.add(LicenseItemFactory.create("firebase-perf-ktx", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("firebase-perf", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("protolite-well-known-types", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("listenablefuture", "Google Inc.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("protobuf-javalite", "Google Inc.", "https://github.com/protocolbuffers/protobuf/blob/master/LICENSE"))

            // timber
            libraries.add(LicenseItemFactory.create("timber", "timber Contributers", "http://www.apache.org/licenses/LICENSE-2.0.txt"))

            // square libraries.
            libraries.add(LicenseItemFactory.create("okhttp", "Square, Inc.", "https://github.com/square/okhttp/blob/master/LICENSE.txt"))
            libraries.add(LicenseItemFactory.create("okio", "Square, Inc.", "https://github.com/square/okio/blob/master/LICENSE.txt"))
            libraries.add(LicenseItemFactory.create("converter-gson", "Square, Inc.", "https://github.com/square/retrofit/blob/master/LICENSE.txt"))
            libraries.add(LicenseItemFactory.create("retrofit", "Square, Inc.", "https://github.com/square/retrofit/blob/master/LICENSE.txt"))

            // ktor
            libraries.add(LicenseItemFactory.create("ktor-client-core-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("ktor-client-json-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("ktor-client-logging-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("ktor-client-okhttp", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("ktor-client-serialization-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("ktor-http-cio-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("ktor-http-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("ktor-io-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("ktor-network-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("ktor-utils-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))

            // javax libraries.
            libraries.add(LicenseItemFactory.create("jsr250-api", "jsr250-api Contributers", "https://glassfish.dev.java.net/public/CDDLv1.0.html"))
            // javax.inject is added after jsr250-api but sorts before it. The lowercase names
            // first differ at the second character, and 'a' precedes 's'.
            libraries.add(LicenseItemFactory.create("javax.inject", "javax injext Contributers", "http://www.apache.org/licenses/LICENSE-2.0.txt"))

            // license adapter
            libraries.add(LicenseItemFactory.create("licenseadapter", "sampledev", "http://www.apache.org/licenses/LICENSE-2.0.txt"))

            // Bouncy Castle
            libraries.add(LicenseItemFactory.create("bcpkix-jdk15to18", "Bouncy Castle Inc.", "http://www.bouncycastle.org/licence.html"))
            // The three entries in this group keep this relative order after sorting. bcpkix
            // precedes bcprov because 'k' precedes 'r' at the fourth character, and bcprov
            // precedes bctls because 'p' precedes 't' at the third.
            libraries.add(LicenseItemFactory.create("bcprov-jdk15to18", "Bouncy Castle Inc.", "http://www.bouncycastle.org/licence.html"))
            libraries.add(LicenseItemFactory.create("bctls-jdk15to18", "Bouncy Castle Inc.", "http://www.bouncycastle.org/licence.html"))

            // kotlin libraries.
            libraries.add(LicenseItemFactory.create("kotlin-parcelize-runtime", "JetBrains s.r.o.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("kotlin-stdlib-common", "JetBrains s.r.o.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("kotlin-stdlib-jdk7", "JetBrains s.r.o.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("kotlin-stdlib-jdk8", "JetBrains s.r.o.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            // kotlin-stdlib is added after its three variants but sorts ahead of all of them,
            // because it is a prefix of each of their lowercase names.
            libraries.add(LicenseItemFactory.create("kotlin-stdlib", "JetBrains s.r.o.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("kotlinx-coroutines-android", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("kotlinx-coroutines-core-jvm", "JetBrains s.r.o.", "https://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("kotlinx-serialization-core-jvm", "JetBrains s.r.o.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            libraries.add(LicenseItemFactory.create("kotlinx-serialization-json-jvm", "JetBrains s.r.o.", "http://www.apache.org/licenses/LICENSE-2.0.txt"))
            // annotations is a different name from annotation near the top, so distinctBy keeps
            // both. Sorted by lowercase name, the three entries come out as annotation,
            // annotation-experimental, annotations, since '-' orders before 's'.
            libraries.add(LicenseItemFactory.create("annotations", "JetBrains s.r.o.", "http://www.apache.org/license/LICENSE-2.0.txt"))

            // Kodein
            libraries.add(LicenseItemFactory.create("kodein-di-jvm", "KODEIN SAS", "https://opensource.org/licenses/MIT"))
            libraries.add(LicenseItemFactory.create("kodein-type-jvm", "KODEIN SAS", "https://opensource.org/licenses/MIT"))

            // permissions-dispatcher library.
            libraries.add(LicenseItemFactory.create("permissionsdispatcher-annotation", "Kenji Sample", "https://github.com/permissions-dispatcher/PermissionsDispatcher/blob/master/LICENSE"))
            // The sort compares lowercased names first and exact text second. Two names that
            // differ only in case, such as Foo and foo, tie on the first key; the second key then
            // puts the uppercase form first, because 'F' has a lower code than 'f'. Names that are
            // fully identical never reach that tie-break, since distinctBy has already removed
            // them.
            libraries.add(LicenseItemFactory.create("permissionsdispatcher", "Kenji Sample", "https://github.com/permissions-dispatcher/PermissionsDispatcher/blob/master/LICENSE"))

            // slf4j api.
            libraries.add(LicenseItemFactory.create("slf4j-api", "QOS.ch.", "http://www.slf4j.org/license.html"))

            // keep the first entry per library name, then sort by name
            recyclerView.adapter = LicenseAdapter(
                libraries.distinctBy { it.name }
                    .sortedWith(compareBy<Library> { it.name.lowercase() }.thenBy { it.name })
            )
        }
    }

    /**
     * This runs on every return to the foreground, not only the first display. The screen is
     * reported again each time the user comes back from another screen or app.
     */
    override fun onResume() {
        super.onResume()
        // The tracker receives this activity's KClass as the screen identifier. Renaming or moving
        // the class therefore changes what the tracker is given.
        screenTracker.trackEvent(LicensesActivity::class)
    }
}
