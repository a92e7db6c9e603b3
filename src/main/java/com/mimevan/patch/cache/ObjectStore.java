package com.mimevan.patch.cache;

import java.util.HashMap;

/**
 * ObjectStore with singleton to hold objects for an app. 
 * Access with ObjectStore.getInstance()
 *
 */
public class ObjectStore {
	private static final ObjectStore instance = new ObjectStore();
	private ObjectStore() {};
	public static ObjectStore getInstance(){
		return instance;
	}
	/**
	 * The map is static, so every caller of getInstance() reads and writes this one shared map.
	 */
	private static HashMap<String, Object> store = new HashMap<String, Object>();
	
	public Object get(String key){
		return store.get(key);
	}
	public void put(String key, Object value){
		store.put(key, value);
	}
	
	
}
