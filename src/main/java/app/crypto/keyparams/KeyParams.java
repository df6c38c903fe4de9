/*
 * Immutable holder for three BigInteger values and an int cofactor, read back through getters.
 */
package app.crypto.keyparams;

import java.math.BigInteger;

public class KeyParams {
    private final BigInteger order;
    private final BigInteger prime;
    private final BigInteger seed;
    private final int cofactor;

    /**
     * The arguments come in the order prime, seed, order, cofactor, which differs from the field
     * order, so callers must pass them by this signature.
     */
    public KeyParams(BigInteger prime, BigInteger seed, BigInteger order, int cofactor) {
        this.prime = prime;
        this.order = order;
        this.seed = seed;
        this.cofactor = cofactor;
    }

    public BigInteger getOrder() {
        return order;
    }

    public int getCofactor() {
        return cofactor;
    }

    public BigInteger getPrime() {
        return prime;
    }

    public BigInteger getSeed() {
        return seed;
    }
}
