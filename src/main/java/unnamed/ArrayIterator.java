/*
 * Iterates any Java array, primitive arrays included, through reflection, as an Iterator of
 * Objects; primitive elements come back boxed by Array.get.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;

public class ArrayIterator implements Iterator<Object> {
	public int index = 0;
	public final Object array;
	
    public ArrayIterator(final Object theArray){
    	if(!theArray.getClass().isArray()){
    		throw new IllegalArgumentException("not an array");
    	}
        array = theArray;
    }
 
    public boolean hasNext(){
        // The length is read through reflection on every call rather than cached.
        return index < Array.getLength(array);
    }
 
    public Object next(){
        return Array.get(array, index++);
    }
    
    public void remove(){
        throw new UnsupportedOperationException("cannot remove items from an array");
    }

}
