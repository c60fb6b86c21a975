package com.talrilix.sortlistview;

/**
 * A list adapter whose rows are grouped under initial letters.
 */
public interface SectionAdapter {

    /** The first row under the letter, or -1 when no row has it. */
    int getPositionForSection(int section);
}
