package encoding;

import org.bouncycastle.asn1.e_2;
import org.bouncycastle.asn1.j0_2;
import org.bouncycastle.asn1.m0_2;
import org.bouncycastle.asn1.m_2;
import org.bouncycastle.asn1.p_2;
import org.bouncycastle.asn1.u_2;

/**
 * ASN.1 object holding a byte array and an integer.
 */
public class TaggedBytes extends p_2 {

    private byte[] bytes;
    private int tagNumber;

    public TaggedBytes(byte[] value, int tagNumber) {
        this.bytes = util.ByteUtils.copy(value);
        this.tagNumber = tagNumber;
    }

    /**
     * Builds a two-slot vector with the byte array and, unless it is 12, the integer.
     */
    @Override
    public u_2 f() {
        // Room for two elements: the bytes and the optional integer.
        e_2 vector = new e_2(2);
        vector.a(new j0_2(bytes));
        // When the tag number is 12, the vector holds only the bytes.
        if (tagNumber != 12) {
            vector.a(new m_2(tagNumber));
        }
        return new m0_2(vector);
    }
}
