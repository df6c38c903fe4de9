/*
 * Rebuilds one address string into the target MediatorLiveData on every onChanged call and ignores
 * the value passed in. It reads the prefix and every line after the first, groups the line texts
 * in threes, formats each group with AddressFormatter.INSTANCE and joins the groups with U+3000
 * ideographic spaces.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MediatorLiveData;

import kotlin.collections.CollectionsKt;

public final class AddressLinesObserver implements Observer {
    public final MediatorLiveData target;
    public final LiveData prefix;
    /**
     * LiveData holding line texts; onChanged never reads the element at index 0.
     */
    public final List lines;

    public AddressLinesObserver(MediatorLiveData target, LiveData prefix, List lines) {
        this.target = target;
        this.prefix = prefix;
        this.lines = lines;
    }

    // Sets the prefix followed by the remaining lines in chunks of three, joined by ideographic spaces
    @Override
    public final void onChanged(Object value) {
        String prefixText = (String) prefix.getValue();
        Iterable rest = CollectionsKt.drop(lines, 1);
        ArrayList texts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rest, 10));
        for (LiveData line : (Iterable<LiveData>) rest) {
            String text = (String) line.getValue();
            // An unset line counts as an empty string, so it still takes its slot in a group.
            if (text == null) {
                text = "";
            }
            texts.add(text);
        }
        int size = texts.size();
        int fullChunks = size / 3;
        // With 7 lines, fullChunks is 2 and partialChunk is 1, so capacity is 3 for the groups
        // [0..2], [3..5] and [6].
        int partialChunk = size % 3 == 0 ? 0 : 1;
        ArrayList chunks = new ArrayList<>(fullChunks + partialChunk);
        // The start >= 0 test ends the loop if start += 3 overflows.
        for (int start = 0; start >= 0 && start < size; start += 3) {
            int chunkSize = size - start;
            if (3 <= chunkSize) {
                chunkSize = 3;
            }
            ArrayList chunk = new ArrayList<>(chunkSize);
            for (int offset = 0; offset < chunkSize; offset++) {
                chunk.add(texts.get(offset + start));
            }
            chunks.add(chunk);
        }
        // A limit of -1 means no truncation, so the "..." marker is never added.
        target.setValue(kotlin.jvm.internal.Intrinsics.stringPlus(prefixText, CollectionsKt.joinToString(chunks, "\u3000", "", "", -1, "...", AddressFormatter.INSTANCE)));
    }
}
