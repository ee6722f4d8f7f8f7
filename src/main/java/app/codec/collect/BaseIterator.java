/*
 * Adapts a primitive int source to the raw Iterator interface. Subclasses supply nextInt and
 * hasNext, next boxes the int, and remove always throws with a message rebuilt from keyTable.
 */
package app.codec.collect;

import java.util.Iterator;

/**
 * Iterator over int values; remove is unsupported.
 * 
 * 
 */
public abstract class BaseIterator implements Iterator{
	
	public abstract int nextInt();
	
	@Override
	public void remove(){
		throw new UnsupportedOperationException(decodeString(0, 51, -7721));
	}
	
	@Override
	public Object next(){
		// Autoboxes the int into an Integer, so callers of the raw Iterator receive Integer
		// objects.
		return nextInt();
	}
	
	private static short keyTable[] = {-7784, -7769, -7758, -7771, -7754, -7773, -7746, -7752, -7751, -7689, -7746, -7772,
	-7689, -7751, -7752, -7773, -7689, -7772, -7774, -7769, -7769, -7752, -7771, -7773, -7758, -7757, -7689, -7759,
	-7752, -7771, -7689, -7771, -7758, -7754, -7757, -7686, -7752, -7751, -7749, -7762, -7689, -7756, -7752, -7749, 
	-7749, -7758, -7756, -7773, -7746, -7752, -7751};
	
	/**
	 * Each char is keyTable[start + i] XOR key; the negative values sign-extend, and the cast to
	 * char keeps only the low 16 bits.
	 */
	private static String decodeString(int start, int end, int key){
		char ac[] = new char[end - start];
		for(int i = 0; i < end - start; i++)
			ac[i] = (char)(keyTable[start + i] ^ key);
		return new String(ac);
	}
}
