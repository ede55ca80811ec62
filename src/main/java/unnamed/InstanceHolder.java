/*
 * Keeps one lazily created shared instance, made on the first getInstance call while holding the
 * class lock.
 */
package unnamed;

public class InstanceHolder implements Holder {
	
	public static InstanceHolder instance;
	
	public static synchronized InstanceHolder getInstance() {
		if(instance == null){
			instance = new InstanceHolder();
		}
		
		return instance;
	}
}
