package encoding;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * ASN.1 object holding a byte array and an integer.
 */
public class TaggedBytes extends ASN1Object {

    private byte[] bytes;
    private int tagNumber;

    public TaggedBytes(byte[] value, int tagNumber) {
        this.bytes = org.bouncycastle.util.Arrays.clone(value);
        this.tagNumber = tagNumber;
    }

    /**
     * Builds a two-slot vector with the byte array and, unless it is 12, the integer.
     */
    @Override
    public ASN1Primitive toASN1Primitive() {
        // Room for two elements: the bytes and the optional integer.
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(new DEROctetString(bytes));
        // When the tag number is 12, the vector holds only the bytes.
        if (tagNumber != 12) {
            vector.add(new ASN1Integer(tagNumber));
        }
        return new DERSequence(vector);
    }
}
