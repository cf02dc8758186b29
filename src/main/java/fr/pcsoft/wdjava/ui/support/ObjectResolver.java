/*
 * Turns a WDObjet reference into a concrete UI element, window or menu option, and throws
 * SimpleException with a formatted bundle message when the lookup fails. Each resolver first tries
 * checkType on the object itself. Only when that yields null does it fall back to a lookup by
 * string, number or indirection expression. ViewUtils extends this class and inherits these static
 * resolvers.
 */
package fr.pcsoft.wdjava.ui.support;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.exception.ObjectErrorException;
import fr.pcsoft.wdjava.core.exception.SimpleException;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreLayout;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreLayout;

/**
 * Utilitaires de résolution d'objets (éléments UI, fenêtres, options de
 * menu) à partir d'une référence indirecte.
 */
public class ObjectResolver {

    /**
     * Message keys indexed by failure: 0 for an unresolved element expression, 1 for a menu option
     * not found by name, 2 for one not found by number, and 3 for a window not found. Each key is
     * produced by decodeString when the class loads.
     */
    private static final String[] errorKeys = {
        decodeString(toCharArrayPadded("")),
        decodeString(toCharArrayPadded("")),
        decodeString(toCharArrayPadded("")),
        decodeString(toCharArrayPadded(""))};

    /**
     * An empty expression means the current object of the calling context; any other text is
     * resolved through WDIndirection with the flag value 4.
     */
    private static final WDObjet resolveIndirection(String expr) {
        return expr.equals("") ? WDAppelContexte.getContexte().getObjetCourant() : WDIndirection.get(expr, 4);
    }

    /**
     * When obj is not already a window, its string is used as a window name, and a null or empty
     * reference means the context's current window. includeHidden is passed to the project lookup,
     * and strict further requires the window to be open, checked through verifierOuverte.
     */
    public static FenetreLayout resolveWindow(WDObjet obj, boolean includeHidden, boolean strict) throws SimpleException {
        FenetreLayout window = obj != null ? obj.checkType(FenetreLayout.class) : null;
        if (window == null) {
            String name = obj != null ? obj.getString() : "";
            window = name.equals("") ? WDAppelContexte.getContexte().getFenetreCourante()
                                                  : (FenetreLayout) WDProjet.getInstance().getFenetre(obj.getString(), includeHidden);
            if (window == null)
                throw new SimpleException(MessageBundle.formatBundleMessage(errorKeys[3], name));
        }
        if (strict)
            window.verifierOuverte();
        return window;
    }

    /**
     * A numeric obj is looked up in the given window as a menu option identifier, and anything
     * else as an option name; the error message names both the searched value and the window.
     */
    public static final fr.pcsoft.wdjava.ui.menu.OptionMenu resolveMenuOption(WDObjet obj, FenetreLayout window) throws SimpleException {
        fr.pcsoft.wdjava.ui.menu.OptionMenu option = obj != null ? obj.checkType(fr.pcsoft.wdjava.ui.menu.OptionMenu.class) : null;
        if (option == null) {
            if (obj.isNumerique()) {
                int id = obj.getInt();
                option = window.chercherOptionMenu(id);
                if (option == null)
                    throw new SimpleException(MessageBundle.formatBundleMessageWithTwoArgs(errorKeys[2], String.valueOf(id), window.getNomFenetre()));
            } else {
                option = window.chercherOptionMenu(obj.getString());
                if (option == null)
                    throw new SimpleException(MessageBundle.formatBundleMessageWithTwoArgs(errorKeys[1], obj.getString(), window.getNomFenetre()));
            }
        }
        return option;
    }

    /**
     * Null or string values are first resolved as an indirection expression, so a null value
     * becomes the context's current object. The result, or a non-string value as given, must then
     * pass checkType for the requested type, or ObjectErrorException is thrown.
     */
    public static final <T extends fr.pcsoft.wdjava.ui.UiObject> T resolveElement(WDObjet value, Class<T> type) throws SimpleException, ObjectErrorException {
        if (value == null || value.isChaine()) {
            String expr = value != null ? value.getString() : "";
            value = resolveIndirection(expr);
            if (value == null)
                throw new SimpleException(MessageBundle.formatBundleMessage(errorKeys[0], expr));
        }
        T element = value.checkType(type);
        if (element == null)
            throw new ObjectErrorException(value);
        return element;
    }

    // Déchiffrement des littéraux.
    private static String decodeString(char[] data) {
        // Each character is XORed with one of five keys chosen by its index modulo 5, and the
        // resulting string is interned.
        int len = data.length;
        for (int i = 0; len > i; i++) {
            data[i] ^= i % 5 != 0 ? (i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 92 : 79 : 107 : 69) : 100;
        }
        return new String(data).intern();
    }

    private static char[] toCharArrayPadded(String str) {
        char[] data = str.toCharArray();
        // A one-character input gets an extra XOR with 92 before decodeString runs.
        if (data.length == 1) {
            data[0] = (char) (data[0] ^ 92);
        }
        return data;
    }
}
