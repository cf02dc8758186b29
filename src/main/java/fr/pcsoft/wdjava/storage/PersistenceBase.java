/*
 * Base for the persistence back ends: a factory picks the implementation from a numeric type, and
 * no-op defaults plus a recursive super-field path builder are inherited by the subclasses. Error
 * texts for the factory come from a small table resolved through MessageBundle.
 */
package fr.pcsoft.wdjava.storage;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.ui.UiObject;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.SuperChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public abstract class PersistenceBase implements Persistence {
  /**
   * Message keys for create: index 0 when the type is unknown, index 1 when the project fails the
   * version check.
   */
  private static final String[] errorMessages;
  
  protected PersistenceBase() {
  }
  
  /**
   * arg.toString() is called for types 1 and 2, so arg must not be null there; types 3 and 4 pass
   * arg unchanged with mode 0 or 1.
   */
  public static Persistence create(int type, Object arg) {
    switch (type) {
      case 1:
        return new PreferencesPersistence(arg.toString()); 
      case 2:
        return new FilePersistence(arg.toString()); 
      case 3:
        // The version check only signals an error; the object is still created and returned.
        if (!WDProjet.getInstance().isVersionCompatible(fr.pcsoft.wdjava.core.version.AndroidVersion.FROYO.getNumero()))
          WDErreurManager.signalErrors(new String[] { MessageBundle.getBundleMessage(errorMessages[1]) }); 
        return new FroyoPersistence(arg, 0);
      case 4:
        if (!WDProjet.getInstance().isVersionCompatible(fr.pcsoft.wdjava.core.version.AndroidVersion.FROYO.getNumero()))
          WDErreurManager.signalErrors(new String[] { MessageBundle.getBundleMessage(errorMessages[1]) }); 
        return new FroyoPersistence(arg, 1);
    } 
    // Any other type signals an error and returns null, so callers must handle a null result.
    WDErreurManager.signalErrors(new String[] { MessageBundle.getBundleMessage(errorMessages[0]) });
    return null;
  }
  
  /**
   * Empty defaults; subclasses override only the hooks they need.
   */
  @Override
  public void release() {}
  
  @Override
  public void releaseWindow(WDFenetre fenetre) {}
  
  @Override
  public void setChampState(Champ champ, boolean show) {}
  
  @Override
  public String getNodePrefix(UiObject element) {
    // Empty by default; PreferencesPersistence uses this prefix as the section for columns.
    return "";
  }
  
  @Override
  public String buildPath(String result, Champ champ, String separator) {
    SuperChamp superChamp = champ.getSuperChamp();
    // Walks up the super-field chain, prepending separator and name at each level so the outermost
    // comes first; for field F in S2 in S1 with separator "/", buildPath("", F, "/") calls
    // buildPath("/S2", S2, "/"), then buildPath("/S1/S2", S1, "/"), which returns "/S1/S2" since
    // S1 has no super-field.
    return (superChamp != null) ? buildPath(separator + superChamp.getNom() + result, superChamp, separator) : result;
  }
  
  // Strings are stored XOR-obfuscated with a five-value rolling key
  private static String decode(char[] tab) {
    // Works in place on the array, choosing the key from the index modulo 5, and interns the
    // result.
    int length = tab.length;
    for (int i = 0; length > i; i++) {
      char c = tab[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 105;
          break;
        case 1:
          key = 121;
          break;
        case 2:
          key = 77;
          break;
        case 3:
          key = 31;
          break;
        default:
          key = 95;
          break;
      } 
      tab[i] = (char)(key ^ c);
    } 
    return (new String(tab)).intern();
  }
  
  private static char[] toCharBuffer(String str) {
    // Only a single-character string gets its one character XORed with a fixed mask before decode.
    char[] tab = str.toCharArray();
    if (tab.length == 1)
      tab[0] = (char)(tab[0] ^ 0x5F); 
    return tab;
  }
  
  static {
    // Built at class load so create can look messages up at once.
    errorMessages = (new String[] { 
        decode(toCharBuffer("")), 
        decode(toCharBuffer("")) });
  }
}
