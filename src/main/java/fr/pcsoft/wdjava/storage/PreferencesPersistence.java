/*
 * Stores field values and free text in the application's Android SharedPreferences, named after
 * the project's APK name, using flat keys made of a section, a separator and an entry name.
 * splitPath and buildNodeName both lower-case names, so lookups do not depend on letter case.
 * Field values are saved with the field's QUID and checksum and read back only when both still
 * match, while window, column and layout methods do nothing or return null.
 */
package fr.pcsoft.wdjava.storage;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.UiObject;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class PreferencesPersistence extends PersistenceBase {
  /**
   * The file path argument is ignored; the storage location comes from getPreferences.
   */
  public PreferencesPersistence(String filePath) {}
  
  /**
   * Names used in key building: index 0 is stripped from paths, 1 names the checksum entry, 2 the
   * QUID entry and 3 the value entry.
   */
  private static final String[] keys = new String[] { 
      decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")) };
  
  private final SharedPreferences getPreferences() {
    // May return null; every caller checks before use.
    return WDAppManager.getSharedPreferences(WDProjet.getInstance().getNomAPK());
  }
  
  @Override
  public WDEntier readIntValue(Champ champ) {
    // Always null, as this back end does not keep integer values.
    return null;
  }
  
  @Override
  public String readText(String path) {
    String res = null;
    String[] splittedPath = splitPath(path);
    SharedPreferences prefs = getPreferences();
    if (prefs != null)
      res = prefs.getString(splittedPath[0] + getSeparator() + splittedPath[1], null); 
    return res;
  }
  
  @Override
  public void writeValue(Champ champ, String value) {
    String path = champ.getNomNoeudPersistance();
    if (path.equals("") || champ.getTypeSupportPersistance() != getType()) {
      path = buildNodeName(champ);
      champ.setNomNoeudPersistance(path, getType());
    } 
    // A null value is stored as empty text so the value key is always present after a write.
    if (value == null)
      value = ""; 
    SharedPreferences prefs = getPreferences();
    if (prefs != null) {
      SharedPreferences.Editor edit = prefs.edit();
      edit.putString(path + getSeparator() + keys[3], value);
      // The QUID is stored as a long and read back with getLong in readNodeValue, so both sides
      // must keep that type or getLong throws ClassCastException.
      edit.putLong(path + getSeparator() + keys[2], champ.getQUID());
      edit.putString(path + getSeparator() + keys[1], champ.getChecksum());
      // commit writes synchronously; its boolean result is not checked.
      edit.commit();
    } 
  }
  
  @Override
  public void writeText(String path, String value) {
    String[] splittedPath = splitPath(path);
    SharedPreferences prefs = getPreferences();
    if (prefs != null) {
      SharedPreferences.Editor edit = prefs.edit();
      // Stored verbatim with no checksum, under the same key that readText builds.
      edit.putString(splittedPath[0] + getSeparator() + splittedPath[1], value);
      edit.commit();
    } 
  }
  
  /**
   * Window, column and layout data are not kept by this back end; these writes do nothing and the
   * matching reads return null.
   */
  @Override
  public void writeWindowInfo(String path, String title, String minBounds, String maxBounds, String checkSum) {}
  
  @Override
  public void writeColumnInfo(String path, String title, String order, String cols, String hiddenState, String label, String width, String checkSum, boolean isBi) {}
  
  @Override
  public void writeLayoutFlags(String path, String position, boolean isManualPosition, boolean isMax, boolean isMin, boolean isSaveLocation) {}
  
  @Override
  public WDEntier[] readLayoutEntries() {
    return null;
  }
  
  @Override
  public WDEntier[] readWindowEntries(WDFenetre wdWindow) {
    return null;
  }
  
  @Override
  public String readNodeValue(Champ champ) {
    String res = null;
    String path = buildNodeName(champ);
    SharedPreferences prefs = getPreferences();
    if (prefs != null) {
      // Defaults stand in for missing entries; the value is returned only when both stored copies
      // equal the field's current ones.
      long currentQUID = prefs.getLong(path + getSeparator() + keys[2], 0L);
      String currentChecksum = prefs.getString(path + getSeparator() + keys[1], "");
      if (currentQUID == champ.getQUID() && currentChecksum.equals(champ.getChecksum()))
        res = prefs.getString(path + getSeparator() + keys[3], null); 
    } 
    return res;
  }
  
  @Override
  public boolean clearAll() {
    boolean res = false;
    SharedPreferences prefs = getPreferences();
    if (prefs != null) {
      SharedPreferences.Editor edit = prefs.edit();
      edit.clear();
      edit.commit();
      res = true;
    } 
    return res;
  }
  
  @Override
  public WDEntier[] readFieldEntries(UiObject node) {
    return null;
  }
  
  @Override
  public String[] splitPath(String path) {
    String[] returnedArray;
    StringBuffer path2 = new StringBuffer("");
    String elt = "";
    if (path == null)
      path = ""; 
    path = path.replaceAll(keys[0], "");
    StringTokenizer pathTokenizer = new StringTokenizer(path, "");
    while (pathTokenizer.hasMoreElements()) {
      String strTmp = pathTokenizer.nextToken();
      // The last token is the entry name, the others form the section
      if (pathTokenizer.countTokens() == 0) {
        elt = strTmp;
        continue;
      } 
      if (!path2.equals(""))
        path2.append(""); 
      path2.append(strTmp);
    } 
    // Both parts are normalized and lower-cased so they match the names buildNodeName produces.
    returnedArray = new String[] { StringUtils.normalize(path2.toString()).toLowerCase(), StringUtils.normalize(elt.toString()).toLowerCase() };
    return returnedArray;
  }
  
  @Override
  public String getSeparator() {
    return "";
  }
  
  @Override
  public String buildNodeName(UiObject champ) {
    StringBuffer tmpBuffer = new StringBuffer("");
    if (champ.isFenetre()) {
      tmpBuffer.append(champ._getNom());
    } else if (champ.isColonne()) {
      // Columns take their section from getNodePrefix, which the base class leaves empty unless
      // overridden.
      tmpBuffer.append(getNodePrefix(champ));
    } else if (champ.isChamp()) {
      tmpBuffer.append(champ.getFenetreMere().getNomFenetre());
      // A field's name combines the window name, the enclosing super-field chain and its own name,
      // then is normalized and lower-cased below.
      tmpBuffer.append(buildPath("", (Champ)champ, ""));
      tmpBuffer.append("").append(champ._getNom());
    } 
    String nodeName = StringUtils.normalize(tmpBuffer.toString()).toLowerCase();
    // Cached on the object with type code 0 so writeValue can reuse it.
    champ.setNomNoeudPersistance(nodeName, getType());
    return nodeName;
  }
  
  @Override
  public boolean removeNode(String path) {
    boolean res = false;
    String[] tabPath = splitPath(path);
    SharedPreferences prefs = getPreferences();
    if (prefs != null) {
      SharedPreferences.Editor edit = prefs.edit();
      String mySectionPath = tabPath[0] + getSeparator() + tabPath[1];
      // An exact key means the path names a single entry, which is removed alone.
      if (prefs.contains(mySectionPath)) {
        edit.remove(mySectionPath);
        res = true;
      } else {
        // No single entry: remove every entry of the section
        res = false;
        Map<String, ?> tmp = prefs.getAll();
        Iterator<String> keysIter = tmp.keySet().iterator();
        while (keysIter.hasNext()) {
          String key = keysIter.next();
          // Only keys that start with the section and whose last separator sits right at the
          // section's end are removed, so entries of deeper sub-sections are kept.
          if (key.startsWith(tabPath[0]) && key.lastIndexOf(getSeparator()) == tabPath[0].length()) {
            edit.remove(key);
            res = true;
          } 
        } 
      } 
      // Commits only when something was removed; the result is false when no key matched or the
      // preferences are unavailable.
      if (res)
        edit.commit(); 
    } 
    return res;
  }
  
  @Override
  public int getType() {
    // Type code cached with node names; writeValue rebuilds a field's name when its cached code
    // differs.
    return 0;
  }
  
  private static char[] toCharBuffer(String str) {
    // Only a single-character string gets its one character XORed with a fixed mask before decode.
    char[] tab = str.toCharArray();
    if (tab.length == 1)
      tab[0] = (char)(tab[0] ^ 0x7A); 
    return tab;
  }
  
  // Strings are stored XOR-obfuscated with a five-value rolling key
  private static String decode(char[] tab) {
    int length = tab.length;
    // Rewrites the array in place with a key that repeats every five positions, then interns the
    // result.
    for (int i = 0; length > i; i++) {
      char c = tab[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 100;
          break;
        case 1:
          key = 94;
          break;
        case 2:
          key = 36;
          break;
        case 3:
          key = 39;
          break;
        default:
          key = 122;
          break;
      } 
      tab[i] = (char)(key ^ c);
    } 
    return (new String(tab)).intern();
  }
}
