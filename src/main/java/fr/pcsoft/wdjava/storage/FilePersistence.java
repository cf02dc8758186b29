/*
 * Stores UI state for windows, columns and fields in an INI file at a resolved path, with every
 * read and write going through IniFile against that one file. Each UI object maps to an INI
 * section built by buildNodeName, and entry names come from the static keys table, so writers and
 * readers must use the same indexes to pair up. Field values are saved together with the field's
 * QUID and checksum, and readers return nothing unless the stored copies still match the live
 * object. Window-wide layout flags go to one shared section instead of a per-object section.
 */
package fr.pcsoft.wdjava.storage;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ini.IniFile;
import fr.pcsoft.wdjava.ui.UiObject;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.SuperChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.io.File;

public class FilePersistence extends PersistenceBase {
  /**
   * Section used by splitPath when a path has no separator, so a bare entry name still lands in a
   * known section.
   */
  private static final String defaultNode;
  
  /**
   * Shared section that writeLayoutFlags writes and readLayoutEntries reads, independent of any
   * window's own section.
   */
  private static final String globalNode;
  
  /**
   * Absolute INI file path from FileUtils.resolvePath; every IniFile call and clearAll work on
   * this one file.
   */
  private String filePath = "";
  
  /**
   * Entry names and line-break markers, addressed by fixed index; write and read pairs such as
   * writeColumnInfo and readFieldEntries only match because they use the same indexes, so
   * reordering this table breaks stored data.
   */
  private static final String[] keys;
  
  protected FilePersistence(String path) {
    this.filePath = FileUtils.resolvePath(path);
  }
  
  static {
    // Every name is built at class load by passing its literal through toCharBuffer and then
    // decode, so the table is filled before any instance method runs.
    defaultNode = decode(toCharBuffer(""));
    globalNode = decode(toCharBuffer(""));
    keys = new String[20];
    keys[0] = decode(toCharBuffer(""));
    keys[1] = decode(toCharBuffer(""));
    keys[2] = decode(toCharBuffer(""));
    keys[3] = decode(toCharBuffer(""));
    keys[4] = decode(toCharBuffer(""));
    keys[5] = decode(toCharBuffer(""));
    keys[6] = decode(toCharBuffer(""));
    keys[7] = decode(toCharBuffer(""));
    keys[8] = decode(toCharBuffer(""));
    keys[9] = decode(toCharBuffer(""));
    keys[10] = decode(toCharBuffer(""));
    keys[11] = decode(toCharBuffer(""));
    keys[12] = decode(toCharBuffer(""));
    keys[13] = decode(toCharBuffer(""));
    keys[14] = decode(toCharBuffer(""));
    keys[15] = decode(toCharBuffer(""));
    keys[16] = decode(toCharBuffer(""));
    keys[17] = decode(toCharBuffer(""));
    keys[18] = decode(toCharBuffer(""));
    keys[19] = decode(toCharBuffer(""));
  }
  
  @Override
  public WDEntier readIntValue(Champ champ) {
    WDEntier res = null;
    // The section is rebuilt from the object's hierarchy rather than taken from the cached node
    // name, and buildNodeName refreshes that cache as a side effect.
    String path = buildNodeName(champ);
    // A missing checksum entry reads back as the given default rather than null, so equals is
    // safe; a mismatch means the stored data was saved for a different state of the field and is
    // ignored.
    if (IniFile.read(path, keys[2], "", this.filePath).equals(champ.getChecksum())) {
      // Reads the entry that writeColumnInfo fills with its title argument when isBi is false.
      String body = IniFile.read(path, keys[17], null, this.filePath);
      if (body != null) {
        res = new WDEntier(body);
      } 
    } 
    // Null when the checksum differs or the entry is absent.
    return res;
  }
  
  @Override
  public String readText(String path) {
    // Index 0 is the section and index 1 is the entry name.
    String[] splittedPath = splitPath(path);
    String text = IniFile.read(splittedPath[0], splittedPath[1], null, this.filePath);
    // Stored markers are turned back into line feed and carriage return so callers get multi-line
    // text; a missing entry stays null.
    if (text != null)
      text = text.replaceAll(keys[0], "\n").replaceAll(keys[1], "\r"); 
    return text;
  }
  
  @Override
  public void writeValue(Champ champ, String value) {
    // Reuses the node name cached on the field unless it is unset or was cached by a different
    // persistence type, in which case it is rebuilt and cached under this type.
    String path = champ.getNomNoeudPersistance();
    if (path.equals("") || champ.getTypeSupportPersistance() != getType()) {
      path = buildNodeName(champ);
      champ.setNomNoeudPersistance(path, getType());
    } 
    // Line breaks are swapped for markers because an INI entry holds a single line of text.
    String replacedValue = value.replaceAll("\n", keys[19]).replaceAll("\r", keys[18]);
    // Value, QUID and checksum are written as three entries of the same section; readNodeValue
    // returns the value only when both of the other two still match the field.
    IniFile.write(path, new WDChaine(keys[3]), new WDChaine(replacedValue), this.filePath);
    // Concatenating with a string turns the QUID into its decimal text, which is what
    // readNodeValue compares against.
    IniFile.write(path, new WDChaine(keys[4]), new WDChaine("" + champ.getQUID()), this.filePath);
    IniFile.write(path, new WDChaine(keys[2]), new WDChaine(champ.getChecksum()), this.filePath);
  }
  
  @Override
  public void writeText(String path, String value) {
    String[] splittedPath = splitPath(path);
    // Same line-break escaping as writeValue but with no QUID or checksum, so readText returns
    // whatever was last written here.
    String replacedValue = value.replaceAll("\n", keys[19]).replaceAll("\r", keys[18]);
    IniFile.write(splittedPath[0], new WDChaine(splittedPath[1]), new WDChaine(replacedValue), this.filePath);
  }
  
  @Override
  public void writeWindowInfo(String path, String title, String minBounds, String maxBounds, String checkSum) {
    IniFile.write(path, new WDChaine(keys[12]), new WDChaine(title), this.filePath);
    IniFile.write(path, new WDChaine(keys[12]), new WDChaine(title), this.filePath);
    // Bounds and checksum land in the window's own section; readWindowEntries reads the bounds
    // back only while that checksum matches.
    IniFile.write(path, new WDChaine(keys[14]), new WDChaine(minBounds), this.filePath);
    IniFile.write(path, new WDChaine(keys[16]), new WDChaine(maxBounds), this.filePath);
    IniFile.write(path, new WDChaine(keys[2]), new WDChaine(checkSum), this.filePath);
  }
  
  @Override
  public void writeColumnInfo(String path, String title, String order, String cols, String hiddenState, String label, String width, String checkSum, boolean isBi) {
    // isBi chooses the entry set: false stores the title under the entry readIntValue reads plus
    // the checksum, true stores the five entries readFieldEntries returns, in the order order,
    // cols, hidden state, label, width, with no checksum.
    if (!isBi) {
      IniFile.write(path, new WDChaine(keys[17]), new WDChaine(title), this.filePath);
      IniFile.write(path, new WDChaine(keys[2]), new WDChaine(checkSum), this.filePath);
    } else {
      IniFile.write(path, new WDChaine(keys[9]), new WDChaine(order), this.filePath);
      IniFile.write(path, new WDChaine(keys[7]), new WDChaine(cols), this.filePath);
      IniFile.write(path, new WDChaine(keys[10]), new WDChaine(hiddenState), this.filePath);
      IniFile.write(path, new WDChaine(keys[6]), new WDChaine(label), this.filePath);
      IniFile.write(path, new WDChaine(keys[8]), new WDChaine(width), this.filePath);
    } 
  }
  
  @Override
  public void writeLayoutFlags(String path, String position, boolean isManualPosition, boolean isMax, boolean isMin, boolean isSaveLocation) {
    // Position entries are written only when the location is to be saved; otherwise values from
    // earlier calls stay in the file.
    if (isSaveLocation) {
      // All entries go to the shared global section; path is stored as the value of an entry, not
      // used as a section name.
      IniFile.write(globalNode, new WDChaine(keys[12]), new WDChaine(path), this.filePath);
      IniFile.write(globalNode, new WDChaine(keys[14]), new WDChaine(position), this.filePath);
      IniFile.write(globalNode, new WDChaine(keys[16]), new WDChaine(isManualPosition), this.filePath);
    } 
    // The maximised, minimised and save-location flags are written on every call.
    IniFile.write(globalNode, new WDChaine(keys[13]), new WDChaine(isMax), this.filePath);
    IniFile.write(globalNode, new WDChaine(keys[11]), new WDChaine(isMin), this.filePath);
    IniFile.write(globalNode, new WDChaine(keys[15]), new WDChaine(isSaveLocation), this.filePath);
  }
  
  @Override
  public WDEntier[] readLayoutEntries() {
    // Eight slots: 0 and 1 from the first pair entry, 2 and 3 from the second, then the
    // manual-position, maximised, minimised and save-location flags; any absent entry leaves its
    // slot null.
    WDEntier[] values = new WDEntier[8];
    String val = IniFile.read(globalNode, keys[12], null, this.filePath);
    if (val != null) {
      String[] tmpArray = val.split("");
      // A value that splits into fewer than two parts is ignored and both of its slots stay null.
      if (tmpArray.length >= 2) {
        values[0] = new WDEntier(tmpArray[0]);
        values[1] = new WDEntier(tmpArray[1]);
      } 
    } 
    val = IniFile.read(globalNode, keys[14], null, this.filePath);
    if (val != null) {
      String[] tmpArray = val.split("");
      if (tmpArray.length >= 2) {
        values[2] = new WDEntier(tmpArray[0]);
        values[3] = new WDEntier(tmpArray[1]);
      } 
    } 
    val = IniFile.read(globalNode, keys[16], null, this.filePath);
    if (val != null)
      values[4] = new WDEntier(val); 
    val = IniFile.read(globalNode, keys[13], null, this.filePath);
    if (val != null)
      values[5] = new WDEntier(val); 
    val = IniFile.read(globalNode, keys[11], null, this.filePath);
    if (val != null)
      values[6] = new WDEntier(val); 
    val = IniFile.read(globalNode, keys[15], null, this.filePath);
    if (val != null)
      values[7] = new WDEntier(val); 
    return values;
  }
  
  @Override
  public WDEntier[] readWindowEntries(WDFenetre wdWindow) {
    WDEntier[] values = null;
    // buildNodeName also caches the section name on the window.
    String node = buildNodeName(wdWindow);
    values = new WDEntier[5];
    // When the stored checksum differs from the window's current one the result is null instead of
    // an array, so null means stale data while null slots mean individual entries are missing.
    if (IniFile.read(node, keys[2], "", this.filePath).equals(wdWindow.getChecksum())) {
      String val = IniFile.read(node, keys[12], null, this.filePath);
      if (val != null) {
        String[] tmpArray = val.split("");
        if (tmpArray.length >= 2) {
          values[0] = new WDEntier(tmpArray[0]);
          values[1] = new WDEntier(tmpArray[1]);
        } 
      } 
      val = IniFile.read(node, keys[14], null, this.filePath);
      if (val != null) {
        String[] tmpArray = val.split("");
        if (tmpArray.length >= 2) {
          values[2] = new WDEntier(tmpArray[0]);
          values[3] = new WDEntier(tmpArray[1]);
        } 
      } 
      val = IniFile.read(node, keys[16], null, this.filePath);
      if (val != null)
        values[4] = new WDEntier(val); 
    } else {
      values = null;
    } 
    return values;
  }
  
  @Override
  public String readNodeValue(Champ champ) {
    String res = null;
    String path = buildNodeName(champ);
    // Both reads fall back to a non-null default so the comparisons below need no null check.
    String currentQUID = IniFile.read(path, keys[4], "", this.filePath);
    String currentChecksum = IniFile.read(path, keys[2], "", this.filePath);
    // The QUID is compared as text, matching how writeValue stores it.
    if (currentQUID.equals("" + champ.getQUID()) && currentChecksum.equals(champ.getChecksum())) {
      String storedValue = IniFile.read(path, keys[3], null, this.filePath);
      if (storedValue != null)
        res = storedValue.replaceAll(keys[0], "\n").replaceAll(keys[1], "\r"); 
    } 
    return res;
  }
  
  @Override
  public boolean clearAll() {
    boolean res = false;
    // Deleting the file drops every section at once; the result is false when the file does not
    // exist or the delete fails.
    File f = new File(this.filePath);
    if (f.exists())
      res = f.delete(); 
    return res;
  }
  
  @Override
  public WDEntier[] readFieldEntries(UiObject node) {
    String path = buildNodeName(node);
    // Slots follow the isBi branch of writeColumnInfo: order, cols, hidden state, label, width;
    // unlike the other readers, no checksum is checked here.
    WDEntier[] values = new WDEntier[5];
    String val = IniFile.read(path, keys[9], null, this.filePath);
    if (val != null)
      values[0] = new WDEntier(val); 
    val = IniFile.read(path, keys[7], null, this.filePath);
    if (val != null)
      values[1] = new WDEntier(val); 
    val = IniFile.read(path, keys[10], null, this.filePath);
    if (val != null)
      values[2] = new WDEntier(val); 
    val = IniFile.read(path, keys[6], null, this.filePath);
    if (val != null)
      values[3] = new WDEntier(val); 
    val = IniFile.read(path, keys[8], null, this.filePath);
    if (val != null)
      values[4] = new WDEntier(val); 
    return values;
  }
  
  @Override
  public String[] splitPath(String path) {
    String[] tabPath;
    int pos;
    // A null path is treated as empty, and every occurrence of one marker from the keys table is
    // stripped before splitting.
    path = (path == null ? "" : path).replaceAll(keys[5], ""); 
    // Only the last separator splits: the text before it is the section and the text after it,
    // skipping one character, is the entry name.
    pos = path.lastIndexOf("");
    if (pos > -1) {
      String s = path.substring(pos + 1, path.length());
      String node = path.substring(0, pos);
      tabPath = new String[] { node, s };
    } else {
      // Without a separator the whole path becomes the entry name inside the default section.
      tabPath = new String[] { defaultNode, path };
    } 
    return tabPath;
  }
  
  @Override
  public String getSeparator() {
    return "";
  }
  
  @Override
  public boolean removeNode(String path) {
    boolean res;
    String[] tabPath = splitPath(path);
    // First treats the whole path as a section and writes a null key and value to it; if IniFile
    // reports failure, it falls back to writing a null value for the single entry.
    res = IniFile.write(tabPath[0] + "" + tabPath[1], WDObjet.NULL, WDObjet.NULL, this.filePath);
    if (!res)
      res = IniFile.write(tabPath[0], new WDChaine(tabPath[1]), WDObjet.NULL, this.filePath); 
    return res;
  }
  
  @Override
  public String buildNodeName(UiObject champ) {
    StringBuffer tmpBuffer = new StringBuffer("");
    // Windows use their own name; columns recurse on their parent so the name nests under the
    // owner's section; fields combine the parent window name, the chain of enclosing super-fields
    // from buildPath and the field name; any other object yields the normalized empty buffer.
    if (champ.isFenetre()) {
      tmpBuffer.append(champ._getNom());
    } else if (champ.isColonne()) {
      tmpBuffer.append(buildNodeName((UiObject)champ.getPere()));
      tmpBuffer.append("").append(champ._getNom());
    } else if (champ.isChamp()) {
      tmpBuffer.append(champ.getFenetreMere().getNomFenetre());
      tmpBuffer.append(buildPath("", (SuperChamp)champ, ""));
      tmpBuffer.append("").append(champ._getNom());
    } 
    String nodeName = StringUtils.normalize(tmpBuffer.toString());
    // The name is cached on the object together with this class's type code, which writeValue
    // checks before reusing it.
    champ.setNomNoeudPersistance(nodeName, getType());
    return nodeName;
  }
  
  @Override
  public int getType() {
    // Type code stored with cached node names; writeValue rebuilds a field's name when its cached
    // code differs from this value.
    return 3;
  }
  
  private static char[] toCharBuffer(String str) {
    // Only single-character strings are changed here, their one character being XORed with a fixed
    // mask before decode runs.
    char[] tab = str.toCharArray();
    if (tab.length == 1)
      tab[0] = (char)(tab[0] ^ 0x1F); 
    return tab;
  }
  
  // Strings are stored XOR-obfuscated with a five-value rolling key
  private static String decode(char[] tab) {
    // The array is rewritten in place; the key cycles with the index, so position 5 uses the same
    // value as position 0, and the result is interned so equal names share one instance.
    int length = tab.length;
    for (int i = 0; length > i; i++) {
      char c = tab[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 1;
          break;
        case 1:
          key = 41;
          break;
        case 2:
          key = 15;
          break;
        case 3:
          key = 35;
          break;
        default:
          key = 31;
          break;
      } 
      tab[i] = (char)(key ^ c);
    } 
    return (new String(tab)).intern();
  }
}
