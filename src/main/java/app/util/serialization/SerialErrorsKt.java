package app.util.serialization;



import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;

import okio.SegmentedByteString;

public class SerialErrorsKt {

    /**
     * Walks both cause chains in step. Returns true only when both chains end together and every
     * pair of messages were equal, so chains of different lengths give false.
     */
    public static final boolean messagesMatch(Throwable t1, Throwable t2) {

        while (true) {

            if (t1 == null && t2 == null) {

                return true;

            }

            if (!(t1 == null || t2 == null) && java.util.Objects.equals(t1.getMessage(), t2.getMessage())) {

                t1 = t1.getCause();
                t2 = t2.getCause();

            } else {

                break;

            }

        }

        return false;

    }

    public static final int indexOfSerialIndex(SegmentedByteString table, int index) {

        int[] indexTable = table.getDirectory$okio();

        // Looks up index + 1. For example, with table [1,3,5], index 2 finds 3 at position 1, and
        // index 3 misses 4 and returns 2.
        int searchIndex = index + 1;

        int[] receiver = indexTable;
        int fromIndex = 0;
        // The search range ends at the length of v(), not of u().
        int toIndex = table.getSegments$okio().length;

        int found = java.util.Arrays.binarySearch(receiver, fromIndex, toIndex, searchIndex);

        // a missing key yields the index of the next larger entry
        return found < 0 ? ~found : found;

    }

    public static final void throwMissingFields(int seen, int expected, SerialDescriptor descriptor) {

        java.util.Objects.requireNonNull(descriptor, "descriptor");

        List<String> missingFields = new ArrayList<>();

        // Keeps the bits that are expected but not seen. For example, expected 0b111 and seen
        // 0b101 leave 0b010, so element 1 is reported missing.
        int seenMask = ~seen & expected;

        // All 32 bits are checked, so the descriptor must have an element for every set bit.
        for (int i = 0; i < Integer.SIZE; ++i) {

            if (((seenMask >>> i) & 1) != 0) {

                missingFields.add(descriptor.getElementName(i));

            }

        }

        throw new MissingFieldException(missingFields, descriptor.getSerialName());

    }

}
