package di

/**
 * What a screen's fragment component hands the fragment besides its view model; the statement
 * search's result screen has it injected and calls nothing on it.
 */
interface FragmentDependency
