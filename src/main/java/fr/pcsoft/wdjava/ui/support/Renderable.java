package fr.pcsoft.wdjava.ui.support;

/**
 * Interface de marquage.
 */
public interface Renderable {
}
