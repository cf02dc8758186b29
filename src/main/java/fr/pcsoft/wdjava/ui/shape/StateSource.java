/*
 * Provides the shared State constants, UNSET holding -1 and ZERO holding 0, and the apply
 * contract.
 */
package fr.pcsoft.wdjava.ui.shape;

interface StateSource {
    State UNSET = new State(-1, null);
    State ZERO = new State(0, null);

    void apply();
}
