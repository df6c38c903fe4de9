package hashing;

/**
 * long 値のハッシュコードに値を加え、乗数を掛けたハッシュ値を返す
 */
public final class HashCombiner {
    /**
     * @param value 値
     * @param initial 加算する値
     * @param multiplier 乗数
     * @return ハッシュ値
     */
    public static int combineHash(long value, int initial, int multiplier) {
        // Sum and product wrap on int overflow. Example: value 1, initial 31 and multiplier 17
        // give (1 + 31) * 17 = 544.
        return (Long.hashCode(value) + initial) * multiplier;
    }
}
