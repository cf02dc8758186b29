/*
 * Element that owns an ordered list of child nodes. The list is created only when the first child
 * is added or a list is handed to setChildren. Readers get an empty list instead of null when
 * there are no children. reset resets each child before clearing the list, so the whole subtree is
 * released from this group downward.
 */
package fr.pcsoft.wdjava.ui.shape;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import fr.pcsoft.wdjava.core.debug.DebugLog;

abstract class SvgGroup extends SvgElement implements ParentNode {
   private static final String assertMessage;
   private LinkedList<AbstractSvgNode> children;

   // XOR-decodes an obfuscated string with a five-value rotating key
   private static String decode(char[] chars) {
      int i = 0;

      for(int length = chars.length; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 109;
            break;
         case 1:
            key = 24;
            break;
         case 2:
            key = 19;
            break;
         case 3:
            key = 67;
            break;
         default:
            key = 54;
         }

         chars[i] = (char)(key ^ c);
      }

      return (new String(chars)).intern();
   }

   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 0x36;
      }

      return chars;
   }

   static {
      assertMessage = decode(toChars(""));
   }

   SvgGroup() {
      this.children = null;
   }

   @Override
   public void addChild(AbstractSvgNode child) throws SvgParseException {
      // Creating the list here keeps a childless group from holding an empty list.
      if (this.children == null) {
         this.children = new LinkedList<>();
      }

      // Children keep insertion order, which getChildren and getLastChild reflect.
      this.children.add(child);
   }

   public final void setChildren(List<AbstractSvgNode> list) {
      boolean isEmpty;
      if (this.children != null && this.children.size() != 0) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      // isEmpty is true when there is no list yet or the list has no elements. Replacing a group
      // that already has children is reported through DebugLog.check with assertMessage.
      DebugLog.check(isEmpty, assertMessage);
      // Any List that is not a LinkedList is copied into a new LinkedList.
      if (!(list instanceof LinkedList)) {
         this.children = new LinkedList<>(list);
      } else {
         // A LinkedList argument is adopted as it is, not copied, so later changes the caller
         // makes to it show up in this group.
         this.children = (LinkedList<AbstractSvgNode>)list;
      }

   }

   @Override
   public void reset() {
      super.reset();
      if (this.children != null) {
         // Each child is reset before the list is cleared, so nested groups release their own
         // children and styles too.
         for (AbstractSvgNode child : this.children) {
            child.reset();
         }

         this.children.clear();
         this.children = null;
      }

   }

   @Override
   public List<AbstractSvgNode> getChildren() {
      // When there are no children the returned Collections.emptyList() cannot be changed.
      // Otherwise the live internal list is returned, not a copy.
      return this.children != null ? this.children : Collections.emptyList();
   }

   public final AbstractSvgNode getLastChild() {
      // Returns null both when no list exists and when the list is empty.
      return this.children != null && !this.children.isEmpty() ? (AbstractSvgNode)this.children.getLast() : null;
   }

   public final int getChildCount() {
      return this.children != null ? this.children.size() : 0;
   }
}
