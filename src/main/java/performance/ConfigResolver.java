/*
 * Lazily created singleton with no state of its own; getInstance is synchronized, so concurrent
 * first calls get the same instance.
 */
package performance;

class ConfigResolver {

    private static ConfigResolver instance;

    private ConfigResolver() {
    }

    public static synchronized ConfigResolver getInstance() {
        if (instance == null) {
            instance = new ConfigResolver();
        }
        return instance;
    }
}
