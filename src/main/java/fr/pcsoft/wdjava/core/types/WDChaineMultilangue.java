/*
 * Picks one of up to twenty strings given by the caller, using the current language index from
 * LanguageSettings.getIndiceLangueCourante(), which is read again on each call. In each overload
 * the n-th argument stands for language index n. The first argument serves both for index 1 and
 * for any index the overload has no argument for. No state is kept, so the result follows whatever
 * index is current at call time. Callers choose the overload by how many translations they pass.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.application.LanguageSettings;

public class WDChaineMultilangue {
    /**
     * Does not read the language index at all, so this argument comes back even when the current
     * index is 2 or higher. A null argument is returned as null.
     */
    public static String getString(String valeurLangue1) {
        return valeurLangue1;
    }

    /**
     * With two translations, only index 2 gives the second one. For example, index 3 has no arm
     * and gives valeurLangue1.
     */
    public static String getString(String valeurLangue1, String valeurLangue2) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            // Java matches switch arms by value, not by their order, so this default is taken only
            // when no case label matches. Moving it lower would not change any result.
            default -> valeurLangue1;
            // The selected argument is returned as it is, so a null translation for the current
            // language comes back null rather than the first value.
            case 2 -> valeurLangue2;
        };
    }

    /**
     * With three translations, index 3 gives valeurLangue3. Index 4, 0 or a negative index falls
     * back to valeurLangue1.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            // This is the highest index this overload answers. Callers with more languages need a
            // longer overload.
            case 3 -> valeurLangue3;
        };
    }

    /**
     * Handles indexes 2 to 4. For example, index 4 gives valeurLangue4, and index 7 falls back to
     * valeurLangue1.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
        };
    }

    /**
     * Five translations cover indexes 1 to 5. An index of 6 returns valeurLangue1, not an error.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
        };
    }

    /**
     * Six translations. For example, index 6 gives valeurLangue6, and index 9 has no arm and gives
     * valeurLangue1.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
        };
    }

    /**
     * Seven translations, answering indexes 2 to 7 by position. Any other index, including 1,
     * returns the first argument.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6, String valeurLangue7) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
            case 7 -> valeurLangue7;
        };
    }

    /**
     * Eight translations. For example, index 5 maps to valeurLangue5, and index 8 maps to
     * valeurLangue8.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6, String valeurLangue7, String valeurLangue8) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
            case 7 -> valeurLangue7;
            case 8 -> valeurLangue8;
        };
    }

    /**
     * Nine translations. Index 10 falls outside this overload's arms, so valeurLangue1 is
     * returned.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6, String valeurLangue7, String valeurLangue8,
            String valeurLangue9) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
            case 7 -> valeurLangue7;
            case 8 -> valeurLangue8;
            case 9 -> valeurLangue9;
        };
    }

    /**
     * Ten translations. Index 10 is the last explicit arm, and 11 or above falls back to the first
     * argument.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6, String valeurLangue7, String valeurLangue8,
            String valeurLangue9, String valeurLangue10) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
            case 7 -> valeurLangue7;
            case 8 -> valeurLangue8;
            case 9 -> valeurLangue9;
            case 10 -> valeurLangue10;
        };
    }

    /**
     * Eleven translations. For example, index 11 returns valeurLangue11, and index 12 returns
     * valeurLangue1.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6, String valeurLangue7, String valeurLangue8,
            String valeurLangue9, String valeurLangue10, String valeurLangue11) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
            case 7 -> valeurLangue7;
            case 8 -> valeurLangue8;
            case 9 -> valeurLangue9;
            case 10 -> valeurLangue10;
            case 11 -> valeurLangue11;
        };
    }

    /**
     * Twelve translations, mapped one to one from index 2 to 12. Any other index uses
     * valeurLangue1.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6, String valeurLangue7, String valeurLangue8,
            String valeurLangue9, String valeurLangue10, String valeurLangue11, String valeurLangue12) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
            case 7 -> valeurLangue7;
            case 8 -> valeurLangue8;
            case 9 -> valeurLangue9;
            case 10 -> valeurLangue10;
            case 11 -> valeurLangue11;
            case 12 -> valeurLangue12;
        };
    }

    /**
     * Thirteen translations. For example, index 13 gives valeurLangue13, and index 0 matches no
     * case and gives valeurLangue1.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6, String valeurLangue7, String valeurLangue8,
            String valeurLangue9, String valeurLangue10, String valeurLangue11, String valeurLangue12,
            String valeurLangue13) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
            case 7 -> valeurLangue7;
            case 8 -> valeurLangue8;
            case 9 -> valeurLangue9;
            case 10 -> valeurLangue10;
            case 11 -> valeurLangue11;
            case 12 -> valeurLangue12;
            case 13 -> valeurLangue13;
        };
    }

    /**
     * Fourteen translations. For example, index 9 gives valeurLangue9, and index 15 gives
     * valeurLangue1.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6, String valeurLangue7, String valeurLangue8,
            String valeurLangue9, String valeurLangue10, String valeurLangue11, String valeurLangue12,
            String valeurLangue13, String valeurLangue14) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
            case 7 -> valeurLangue7;
            case 8 -> valeurLangue8;
            case 9 -> valeurLangue9;
            case 10 -> valeurLangue10;
            case 11 -> valeurLangue11;
            case 12 -> valeurLangue12;
            case 13 -> valeurLangue13;
            case 14 -> valeurLangue14;
        };
    }

    /**
     * Fifteen translations, with arms for indexes 2 to 15. Anything else falls back to the first
     * argument.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6, String valeurLangue7, String valeurLangue8,
            String valeurLangue9, String valeurLangue10, String valeurLangue11, String valeurLangue12,
            String valeurLangue13, String valeurLangue14, String valeurLangue15) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
            case 7 -> valeurLangue7;
            case 8 -> valeurLangue8;
            case 9 -> valeurLangue9;
            case 10 -> valeurLangue10;
            case 11 -> valeurLangue11;
            case 12 -> valeurLangue12;
            case 13 -> valeurLangue13;
            case 14 -> valeurLangue14;
            case 15 -> valeurLangue15;
        };
    }

    /**
     * Sixteen translations. For example, index 16 returns valeurLangue16, and index 17 returns
     * valeurLangue1.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6, String valeurLangue7, String valeurLangue8,
            String valeurLangue9, String valeurLangue10, String valeurLangue11, String valeurLangue12,
            String valeurLangue13, String valeurLangue14, String valeurLangue15, String valeurLangue16) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
            case 7 -> valeurLangue7;
            case 8 -> valeurLangue8;
            case 9 -> valeurLangue9;
            case 10 -> valeurLangue10;
            case 11 -> valeurLangue11;
            case 12 -> valeurLangue12;
            case 13 -> valeurLangue13;
            case 14 -> valeurLangue14;
            case 15 -> valeurLangue15;
            case 16 -> valeurLangue16;
        };
    }

    /**
     * Seventeen translations. Index 17 is the top arm, and an out-of-range index gives
     * valeurLangue1.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6, String valeurLangue7, String valeurLangue8,
            String valeurLangue9, String valeurLangue10, String valeurLangue11, String valeurLangue12,
            String valeurLangue13, String valeurLangue14, String valeurLangue15, String valeurLangue16,
            String valeurLangue17) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
            case 7 -> valeurLangue7;
            case 8 -> valeurLangue8;
            case 9 -> valeurLangue9;
            case 10 -> valeurLangue10;
            case 11 -> valeurLangue11;
            case 12 -> valeurLangue12;
            case 13 -> valeurLangue13;
            case 14 -> valeurLangue14;
            case 15 -> valeurLangue15;
            case 16 -> valeurLangue16;
            case 17 -> valeurLangue17;
        };
    }

    /**
     * Eighteen translations. For example, index 18 gives valeurLangue18, and index -1 matches no
     * case and gives valeurLangue1.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6, String valeurLangue7, String valeurLangue8,
            String valeurLangue9, String valeurLangue10, String valeurLangue11, String valeurLangue12,
            String valeurLangue13, String valeurLangue14, String valeurLangue15, String valeurLangue16,
            String valeurLangue17, String valeurLangue18) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
            case 7 -> valeurLangue7;
            case 8 -> valeurLangue8;
            case 9 -> valeurLangue9;
            case 10 -> valeurLangue10;
            case 11 -> valeurLangue11;
            case 12 -> valeurLangue12;
            case 13 -> valeurLangue13;
            case 14 -> valeurLangue14;
            case 15 -> valeurLangue15;
            case 16 -> valeurLangue16;
            case 17 -> valeurLangue17;
            case 18 -> valeurLangue18;
        };
    }

    /**
     * Nineteen translations, answering indexes 2 to 19 by argument position. Any other index
     * returns the first argument.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6, String valeurLangue7, String valeurLangue8,
            String valeurLangue9, String valeurLangue10, String valeurLangue11, String valeurLangue12,
            String valeurLangue13, String valeurLangue14, String valeurLangue15, String valeurLangue16,
            String valeurLangue17, String valeurLangue18, String valeurLangue19) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
            case 7 -> valeurLangue7;
            case 8 -> valeurLangue8;
            case 9 -> valeurLangue9;
            case 10 -> valeurLangue10;
            case 11 -> valeurLangue11;
            case 12 -> valeurLangue12;
            case 13 -> valeurLangue13;
            case 14 -> valeurLangue14;
            case 15 -> valeurLangue15;
            case 16 -> valeurLangue16;
            case 17 -> valeurLangue17;
            case 18 -> valeurLangue18;
            case 19 -> valeurLangue19;
        };
    }

    /**
     * Twenty translations is the widest overload shown. Index 20 returns valeurLangue20, and 21 or
     * above returns valeurLangue1.
     */
    public static String getString(String valeurLangue1, String valeurLangue2, String valeurLangue3, String valeurLangue4,
            String valeurLangue5, String valeurLangue6, String valeurLangue7, String valeurLangue8,
            String valeurLangue9, String valeurLangue10, String valeurLangue11, String valeurLangue12,
            String valeurLangue13, String valeurLangue14, String valeurLangue15, String valeurLangue16,
            String valeurLangue17, String valeurLangue18, String valeurLangue19, String valeurLangue20) {
        return switch(LanguageSettings.getIndiceLangueCourante()) {
            default -> valeurLangue1;
            case 2 -> valeurLangue2;
            case 3 -> valeurLangue3;
            case 4 -> valeurLangue4;
            case 5 -> valeurLangue5;
            case 6 -> valeurLangue6;
            case 7 -> valeurLangue7;
            case 8 -> valeurLangue8;
            case 9 -> valeurLangue9;
            case 10 -> valeurLangue10;
            case 11 -> valeurLangue11;
            case 12 -> valeurLangue12;
            case 13 -> valeurLangue13;
            case 14 -> valeurLangue14;
            case 15 -> valeurLangue15;
            case 16 -> valeurLangue16;
            case 17 -> valeurLangue17;
            case 18 -> valeurLangue18;
            case 19 -> valeurLangue19;
            // Beyond this arm no overload offers a slot, so a language index above 20 always
            // resolves to the first argument.
            case 20 -> valeurLangue20;
        };
    }

}
