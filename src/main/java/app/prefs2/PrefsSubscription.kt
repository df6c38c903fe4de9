package app.prefs2

/**
 * The registration that [ObservablePrefs.observe] hands back for one observed key.
 */
interface PrefsSubscription
