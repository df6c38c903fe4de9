/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel's @ViewModelInject (an alpha artifact that
 * no served registry has). It only marks a view-model constructor; nothing reads it at run time.
 */
package androidx.hilt.lifecycle

@Target(AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
annotation class ViewModelInject
