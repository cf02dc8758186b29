/*
 * Checks, through Chaines, a minimal subclass holding WDChaine elements, that a WDCollection clone
 * has the elements in a list of its own and that a collection whose list was never created
 * iterates nothing.
 */
package fr.pcsoft.wdjava.core.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import fr.pcsoft.wdjava.core.types.WDChaine;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CollectionTest {
	/** A collection of strings, as the runtime's typed collections hold their elements. */
	static class Chaines extends WDCollection<WDChaine> {
		/**
		 * Stays null until createList runs, so getList returns null before then.
		 */
		private List<WDChaine> liste;

		public void createList() {
			liste = new ArrayList<>();
		}

		protected WDChaine newItem() {
			return new WDChaine();
		}

		public List<WDChaine> getList() {
			return liste;
		}

		public Class getElementClass() {
			return WDChaine.class;
		}

		public int getKind() {
			return 0;
		}
	}

	@Test
	public void aCloneHoldsTheElementsAndLeavesTheOriginalAsItWas() {
		Chaines original = new Chaines();
		original.add(new WDChaine("a"));
		original.add(new WDChaine("b"));
		// get counts from 1, so index 2 is "b"; adding to the clone leaves the original at 2
		// elements.
		Chaines clone = (Chaines) original.getClone();
		assertEquals(2, clone.size());
		assertEquals("b", clone.get(2).getString());
		clone.add(new WDChaine("c"));
		assertEquals(3, clone.size());
		assertEquals(2, original.size());
	}

	@Test
	public void aCollectionWithoutItsListIteratesNothing() {
		assertFalse(new Chaines().iterator().hasNext());
	}
}
