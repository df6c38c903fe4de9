package app.helpers;

/**
 * Declares no members; all behaviour is inherited.
 */
public class DefaultLogger extends Z0.d_2 {
}
