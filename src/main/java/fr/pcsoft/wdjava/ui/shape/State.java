/*
 * Small int holder. valueOf returns the shared ZERO for 0 and a new State for any other value, so
 * only 0 is shared by identity. apply does nothing.
 */
package fr.pcsoft.wdjava.ui.shape;

final class State implements StateSource {
    int value = 0;

    private State(int v) {
        this.value = v;
    }

    public static final State valueOf(int v) {
        return v == 0 ? ZERO : new State(v);
    }

    final int getValue() {
        return this.value;
    }

    @Override
    public void apply() {
    }

    // Lets other classes, such as StateSource, create instances.
    State(int v, EnumIndexMap marker) {
        this(v);
    }
}
