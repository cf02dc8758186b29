/*
 * Rewrites text to be inserted into an EditField at a cursor position; implementations return the
 * replacement.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditField;

interface TextFormatter {
    public String applyFormat(final String newText, int cursorPos, final EditField fld);
}
