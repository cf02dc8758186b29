/*
 * Growable int array used as both stack and queue. push appends at the tail, pop removes from the
 * tail, poll removes from the head, and get and setAt index relative to head. The live elements
 * are elements[head..tail] inclusive, so size is tail - head + 1. Emptying the deque always resets
 * head to 0 and tail to -1. Until then, poll leaves unused slots before head, which grow reclaims
 * by shifting.
 */
package fr.pcsoft.wdjava.core.codec;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class IntDeque implements Cloneable {
	int[] elements;
	int head = 0;
	int tail = -1;

	/**
	 * The minimum capacity of 4 means grow(0) on a full array always finds a larger size; for
	 * example, 4 grows to 6.
	 */
	public IntDeque(int capacity) {
		elements = new int[Math.max(4, capacity)];
	}

	/**
	 * handle moving or growing the array.
	 */
	private final void grow(int desirCapacity) {
		// A zero request means growing by half the current size; for example, a full array of 8
		// with head 0 gives 12. If the size still fits, because poll freed slots before head, the
		// elements are shifted down to index 0 instead of reallocating. Either way head becomes 0
		// and tail moves by the same amount, so size is kept.
		int minCapacity = desirCapacity;
		if (0 == minCapacity) {
			int currentSize = size();
			minCapacity = currentSize + (currentSize / 2);
		}
		if (minCapacity > elements.length) {
			// grow
			int[] newArray = new int[minCapacity];
			System.arraycopy(elements, head, newArray, 0, size());
			elements = newArray;
		} else {
			// move
			System.arraycopy(elements, head, elements, 0, size());
		}
		tail -= head;
		head = 0;
	}

	/**
	 * Builds errorTag once at class load, using this class's own XOR key cycle.
	 */
	private static String decodeString(final char[] codesChar) {
		char currentChar;
		int max;
		int countTable;
		int xorValue;
		max = codesChar.length;
		for (countTable = 0; max > countTable; countTable++) {
			currentChar = codesChar[countTable];
			switch (countTable % 5) {
				case 0:
					xorValue = 0x23;
					break;
				case 1:
					xorValue = 0x2d;
					break;
				case 2:
					xorValue = 0x27;
					break;
				case 3:
					xorValue = 0x3d;
					break;
				default:
					xorValue = 0x47;
			}
			codesChar[countTable] = (char) (currentChar ^ xorValue);
		}
		return new String(codesChar).intern();
	}

	/**
	 * Retourne un tableau de char relatif à une chaine de caractère
	 *
	 * @param chaineAQpart la chaine a coder
	 * @return un tableau de char relatif à une chaine de caractère
	 */
	private static char[] toXorChars(final String chaineAQpart) {
		char xorChar;
		final char[] codesChar;
		int max;
		xorChar = 0x47;
		codesChar = chaineAQpart.toCharArray();
		max = codesChar.length;
		if (max == 1) {
			codesChar[0] = (char) (xorChar ^ codesChar[0]);
		}
		return codesChar;
	}

	private final static String errorTag = decodeString(toXorChars(""));

    /**
     * Remove This tail of the stack . Returns the value of This
     * removed element.
     *
     * @throws ArrayIndexOutOfBoundsException  if
     *                                         This stack is empty.
     */
    public int pop() {
        // The freed tail slot is zeroed. When head equals tail, the last element is taken and both
        // indexes reset, which reclaims the front space. An empty deque throws.
        int item;
		if (head<tail){
			 item = this.elements[tail];
			 this.elements[tail] = 0;
			 tail--;
			 return item;
		}
		if ( head == tail ){
			item = this.elements[tail];
			head = 0;
			tail = -1;
			return item;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

    /**
     * index is relative to head. Writing beyond tail extends the deque, and any skipped slots keep
     * whatever the array already holds.
     */
    public final void setAt(int value, int index) {
		if ( index <0){
			throw new ArrayIndexOutOfBoundsException();
		}
 		// grow array if necessary
        if (head + index >= this.elements.length) {
            // When the slot lies past the array end, the array grows to at least index + 1 or one
            // and a half times its length; for example, length 8 and index 20 give 21. Because
            // grow resets head to 0, the value then goes at index directly.
            grow(Math.max(index+1,this.elements.length + (this.elements.length/2)));
            elements[index] = value;
			tail = index;
			return ;
		}
        elements[index+head] = value;
		if ( (index+head) > tail ){
			tail = index + head ;
		}
    }
    /**
     * An empty deque gives 0; otherwise this is a linear scan over head..tail.
     */
    public final int max() {
    	int result = 0;
		int count =size();
		if (count==0){
			return  0;
		}
		result = Integer.MIN_VALUE;
		for( int i = head ; i<=tail;i++){
			 if ( elements[i]>result) {
				 result = elements[i];
			 }
		}
		return result;
	}

	/**
     * Push
     *
	 * @param value the entry
     */
    public void push(int value) {
		// grow(0) runs only when tail sits at the last array slot; it either compacts after polls
		// or enlarges the array by half.
		if(  tail == this.elements.length-1  ){
		    grow(0);
		}
        elements[++tail] = value;
    }
    
    /**
     * Zeroes the head slot and advances head. The space before head is reused only when the deque
     * empties or grow shifts the elements.
     */
    public int poll(){
        int item;
		if (head< tail){
			item = this.elements[head];
			this.elements[head] = 0;
			head++;
			return item;
		}
		if ( head == tail ){
			 item = this.elements[head];
			head = 0;
			tail = -1;
			return item;
		}
		throw new ArrayIndexOutOfBoundsException();
	}
    
    public int get(int index) {
		if ( index<0 || index >= size() ){
			throw new ArrayIndexOutOfBoundsException();
		}
		return elements[index+head];
	}

	/**
	 * clone copies only the fields, so the array is cloned separately to keep the two deques
	 * independent. Object.clone does not throw for a Cloneable class, so the fallback of returning
	 * this instance is not reached.
	 */
	public IntDeque copy() {
		IntDeque result ;
		try {
			result = (IntDeque) clone();
			result.elements=(int[])elements.clone();
		} catch (CloneNotSupportedException e) {
			DebugLog.logError(errorTag, e);
			result =this;
		}
		return result;
	}
    /**
     * Copies only the live range, in head-to-tail order.
     */
    public final int[] toArray() {
    	int [] result =new int [size()];
    	System.arraycopy(elements, head, result, 0,result.length);
		return result;
	}

	public int peekLast() {
		 if ( head <= tail){
			 return elements[tail];
		 }
		throw new ArrayIndexOutOfBoundsException();
	}
	
	/**
	 * 
	 * @return the current size of the stack.
	 */
	public int size() {
		return tail-head+1;
	}

	public int peekFirst() {
		
		 if ( head <= tail){
			 return elements[head];
		 }
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * An empty deque gives 0; otherwise this is a linear scan over head..tail.
	 */
	public final int min() {
		int result = 0;
		int count =size();
		if (count==0){
			return  0;
		}
		result = Integer.MAX_VALUE;
		for( int i = head ; i<=tail;i++){
			 if ( elements[i]<result) {
				 result = elements[i];
			 }
		}
		return result;
	}
}

/* fin de fichier */
