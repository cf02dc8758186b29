/*
 * Callback contract that receives a single String value.
 */
package fr.pcsoft.wdjava.ui.shape;

interface StringSetter {
    void setString(String value);
}
