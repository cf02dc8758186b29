/*
 * Declares one private constant, a limit of 4, and nothing else.
 */
package fr.pcsoft.wdjava.core.codec;

public class Defaults {
    private static final int DEFAULT_LIMIT = 4;

}
