// Stand-in for the groupie library (com.github.lisawray.groupie, not served here): what the app calls.
package com.xwray.groupie;

/** A run of list rows: one Item is a group of one. */
public interface Group {
    int getItemCount();

    Item getItem(int position);

    int getPosition(Item item);
}
