package math.modinv;

import java.math.BigInteger;

/**
 * Multi-limb integer helpers: conversion of a {@link BigInteger} into little-endian 32-bit words and a
 * constant-time modular inversion based on divsteps over 30-bit limbs.
 */
public abstract class ModularInverse {
    private static final int MASK30 = 0x3fffffff;

    /**
     * Converts the given non-negative {@link BigInteger} into little-endian 32-bit words, enough to hold
     * {@code n} bits.
     *
     * @param n     Number of bits the result must hold.
     * @param value The {@link BigInteger} to convert.
     * @throws IllegalArgumentException If the value is negative or its bit length exceeds {@code n}.
     */
    public static int[] toIntArray(final int n, final BigInteger value) {
        if (value.signum() < 0 || value.bitLength() > n)
            throw new IllegalArgumentException();

        // Word count is ceil(n / 32): n = 256 gives 8 and n = 257 gives 9. The addition binds
        // before the shift.
        final int aSize = n + 31 >> 5;
        final int result[] = new int[aSize];
        BigInteger temp = value;

        int index = 0;
        while (index < result.length) {
            // intValue keeps the low 32 bits. A non-negative value leaves zeros in the words past
            // its length.
            result[index] = temp.intValue();
            temp = temp.shiftRight(32);
            index++;
        }

        return result;
    }

    /**
     * Computes the inverse of {@code base} modulo the odd {@code modulus}, both given as little-endian 32-bit words.
     *
     * @param modulus Odd modulus.
     * @param base    Value to invert.
     * @param output  Output buffer for the inverse.
     * @return {@code -1} if the inverse exists (the greatest common divisor is 1), {@code 0} otherwise.
     */
    public static int modularInverse(final int[] modulus, final int[] base, final int[] output) {
        // Requires an odd modulus. base must have at least ceil(bits / 32) words, and output must
        // have room for as many.
        final int length = modulus.length;
        // Bit length through the highest set bit of the top word. For eight words with top word
        // 0x80000000, bits = 256.
        int bits = (length << 5) - Integer.numberOfLeadingZeros(modulus[length - 1]);
        // Limb count is ceil(bits / 30): 256 bits give 9 limbs.
        final int len = (bits + 29) / 30;

        final int[] d = new int[len];
        final int[] e = new int[len];
        final int[] f = new int[len];
        final int[] g = new int[len];
        final int[] m = new int[len];

        e[0] = 1;

        packLimbs(bits, base, 0, g, 0);
        packLimbs(bits, modulus, 0, m, 0);

        System.arraycopy(m, 0, f, 0, len);

        // Inverse of m[0] modulo 2^32 by Newton iteration.
        final int m0 = m[0];
        // Starting from m0, which is correct to 3 bits because m0 * m0 is 1 mod 8 for odd m0, each
        // step doubles the correct bits: 6, 12, 24, 48 >= 32.
        int mInv = (2 - m0 * m0) * m0;
        mInv = (2 - m0 * mInv) * mInv;
        mInv = (2 - m0 * mInv) * mInv;
        mInv = (2 - m0 * mInv) * mInv;

        // Upper bound on the number of divsteps needed for this bit length.
        final int maxDivsteps = (bits * 49 + (bits < 46 ? 80 : 47)) / 17;
        // The top limb keeps its sign. All lower limbs stay in [0, 2^30).
        final int top = len - 1;
        int zeta = -1;

        // For 256 bits the bound is 12591 / 17 = 740, run as 25 batches of 30.
        for (int divsteps = 0; divsteps < maxDivsteps; divsteps += 30) {
            // Run 30 divsteps on the low limbs of f and g, accumulating the transition matrix [u v; q r].
            int fLow = f[0];
            int gLow = g[0];
            int u = 1, v = 0, q = 0, r = 1;

            for (int j = 0; j < 30; j++) {
                // Masks c1 and c2 are 0 or -1, so every step runs the same instructions whatever
                // the data.
                int c1 = zeta >> 31;
                final int c2 = -(gLow & 1);
                final int x = gLow + (((fLow ^ c1) - c1) & c2);
                q += ((u ^ c1) - c1) & c2;
                r += ((v ^ c1) - c1) & c2;
                c1 &= c2;
                zeta = (zeta ^ c1) - (c1 + 1);
                fLow += x & c1;
                gLow = x >> 1;
                // u and v double each step, so the matrix carries a factor 2^30 that the later >>
                // 30 divides out.
                u = (u + (q & c1)) << 1;
                v = (v + (r & c1)) << 1;
            }

            // Apply the matrix to d and e, adding multiples of m so the low 30 bits cancel.
            final int signD = d[top] >> 31;
            final int signE = e[top] >> 31;
            int md = (u & signD) + (v & signE);
            int me = (q & signD) + (r & signE);
            long cd = (long) u * d[0] + (long) v * e[0];
            long ce = (long) q * d[0] + (long) r * e[0];
            // md is chosen so that m[0] * md + cd is divisible by 2^30 and the shift below drops
            // only zero bits.
            md -= (mInv * (int) cd + md) & MASK30;
            me -= (mInv * (int) ce + me) & MASK30;
            cd = (long) m[0] * md + cd >> 30;
            ce = (long) m[0] * me + ce >> 30;

            for (int i = 1; i < len; i++) {
                final long di = d[i];
                final long ei = e[i];
                final long mi = m[i];
                cd += mi * md + (v * ei + u * di);
                ce += mi * me + (r * ei + q * di);
                // Storing limb i into slot i - 1 performs the division by 2^30.
                d[i - 1] = (int) cd & MASK30;
                cd >>= 30;
                e[i - 1] = (int) ce & MASK30;
                ce >>= 30;
            }
            // The top limb takes the unmasked signed remainder.
            d[top] = (int) cd;
            e[top] = (int) ce;

            // Apply the matrix to f and g; the low 30 bits of the products are zero.
            long cf = (long) v * g[0] + (long) u * f[0] >> 30;
            long cg = (long) r * g[0] + (long) q * f[0] >> 30;

            for (int i = 1; i < len; i++) {
                final long fi = f[i];
                final long gi = g[i];
                cf += v * gi + u * fi;
                cg += r * gi + q * fi;
                f[i - 1] = (int) cf & MASK30;
                cf >>= 30;
                g[i - 1] = (int) cg & MASK30;
                cg >>= 30;
            }
            f[top] = (int) cf;
            g[top] = (int) cg;
        }

        // Make f non-negative and negate d along with it.
        final int signF = f[top] >> 31;
        int carry = 0;
        for (int i = 0; i < top; i++) {
            // Arithmetic shifts of the carry keep negative borrows correct.
            final int x = (f[i] ^ signF) - signF + carry;
            f[i] = x & MASK30;
            carry = x >> 30;
        }
        f[top] = (f[top] ^ signF) - signF + carry;

        int signD = d[top] >> 31;
        carry = 0;
        for (int i = 0; i < top; i++) {
            final int x = ((d[i] + (m[i] & signD)) ^ signF) - signF + carry;
            d[i] = x & MASK30;
            carry = x >> 30;
        }
        d[top] = ((d[top] + (signD & m[top])) ^ signF) - signF + carry;

        // Add m once more if d is still negative.
        signD = d[top] >> 31;
        carry = 0;
        for (int i = 0; i < top; i++) {
            final int x = d[i] + (m[i] & signD) + carry;
            d[i] = x & MASK30;
            carry = x >> 30;
        }
        d[top] = d[top] + (signD & m[top]) + carry;

        // Unpack the 30-bit limbs of d into 32-bit words.
        long acc = 0L;
        int accBits = 0;
        int src = 0;
        int dst = 0;
        // Reads ceil(bits / 30) limbs and writes ceil(bits / 32) words: for 256 bits, 9 limbs and
        // 8 words.
        while (bits > 0) {
            while (accBits < Math.min(32, bits)) {
                acc |= (long) d[src] << accBits;
                accBits += 30;
                src++;
            }
            output[dst] = (int) acc;
            acc >>>= 32;
            accBits -= 32;
            bits -= 32;
            dst++;
        }

        // -1 when f == 1 and g == 0, otherwise 0.
        int fDiff = f[0] ^ 1;
        for (int i = 1; i < len; i++)
            fDiff |= f[i];
        // Folding the low bit into x >>> 1 keeps the value non-negative, so subtracting 1 goes
        // negative only when x is 0.
        final int fIsOne = (((fDiff & 1) | (fDiff >>> 1)) - 1) >> 31;

        int gBits = 0;
        for (int i = 0; i < len; i++)
            gBits |= g[i];

        return ((((gBits & 1) | (gBits >>> 1)) - 1) >> 31) & fIsOne;
    }

    /**
     * Repacks {@code bits} bits of 32-bit words from {@code src} into 30-bit limbs in {@code dst}.
     *
     * @param bits Number of bits to process.
     * @param src  Input array of 32-bit words.
     * @param sIdx Position in the input array to start at.
     * @param dst  Output array of 30-bit limbs.
     * @param dIdx Position in the output array to start at.
     */
    private static void packLimbs(int bits, final int[] src, int sIdx, final int[] dst, int dIdx) {
        // Input buffer.
        long d;

        // Number of bits held in the buffer.
        int limbBit;

        // Reads ceil(bits / 32) words: 256 bits use 8 words for 9 limbs, because Math.min stops
        // reading once the remaining bits are buffered.
        d = limbBit = 0;

        // Read the input array one word at a time and write it limb by limb to the output array.
        while (bits > 0) {

            // If the buffer holds fewer bits than the next limb needs...
            while (limbBit < Math.min(30, bits)) {

                // Read the next word.
                d |= (src[sIdx] & 0xffffffffL) << limbBit;

                // Increase the bit counter by word size (32 bits).
                limbBit += 32;

                // Increase the array index.
                ++sIdx;

            }
            // Write new limb.
            dst[dIdx++] = ((int) d) & MASK30;
            // The buffer never holds more than 61 bits (29 left over plus one 32-bit word), so the
            // long never overflows.
            d >>>= 30;

            // Decrease the bit counter by limb size (30 bits).
            limbBit -= 30;
            bits -= 30;
        }
    }
}
