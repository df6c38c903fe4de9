package app.dialog

/**
 * The text callback a binding hands to [EditorActionDispatcher] for the keyboard's search action.
 */
fun interface SearchEditorCallback : DescriptionSink
