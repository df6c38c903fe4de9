package directions

/** A navigation resource id, as the bank authentication's start screen compares the one it is handed to. */
class ResourceId(val id: Int)
