/*
 * Base for nodes in the shape tree that keeps one link to a parent node and finds the owning
 * document by asking that parent. setParent is meant to be called once per attachment, and reset
 * clears the link so the node can be attached again. A node with no parent has no document.
 */
package fr.pcsoft.wdjava.ui.shape;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public abstract class AbstractSvgNode implements Container {
   private static final String assertMessage;
   private ParentNode parent;

   // XOR-decodes an obfuscated string with a five-value rotating key
   private static String decode(char[] chars) {
      int i = 0;

      for(int length = chars.length; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 80;
            break;
         case 1:
            key = 64;
            break;
         case 2:
            key = 63;
            break;
         case 3:
            key = 36;
            break;
         default:
            key = 62;
         }

         chars[i] = (char)(key ^ c);
      }

      return (new String(chars)).intern();
   }

   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 0x3e;
      }

      return chars;
   }

   static {
      assertMessage = decode(toChars(""));
   }

   @Override
   public Document getDocument() {
      // Walks up one level at a time through each parent's getDocument, so a detached node, or one
      // whose ancestors are detached, yields null.
      return this.parent != null ? this.parent.getDocument() : null;
   }

   @Override
   public void setParent(ParentNode parent) throws SvgParseException {
      // Attaching needs an unset parent: DebugLog.check gets false with assertMessage when a
      // parent is already set, so call reset before moving a node under another parent.
      DebugLog.check(this.parent == null, assertMessage);
      this.parent = parent;
   }

   @Override
   public void reset() {
      // Only the parent link is cleared here; subclasses extend reset for their own state and call
      // this first.
      this.parent = null;
   }

   @Override
   public final ParentNode getParent() {
      return this.parent;
   }
}
