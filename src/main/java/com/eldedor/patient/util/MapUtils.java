/*
 * Lazily creates one shared MapUtils and offers put helpers that store a key and a value in a map
 * the caller supplies, for string, string-to-object and object-to-object maps.
 */
package com.eldedor.patient.util;

import java.util.Map;

/**
 * 功能描述：Map工具
 */
public final class MapUtils {

    private static MapUtils instance;
    private MapUtils(){}

    public static MapUtils getInstance(){
        if(instance==null){
            instance=new MapUtils();
        }
        return instance;
    }

    public void inputString(String key,String value,Map<String,String> map){
        map.put(key,value);
    }

    public void inputOString(String key,Object value,Map<String,Object> map){
        map.put(key,value);
    }

    public void inputObject(Object key,Object value,Map<Object,Object> map){
        map.put(key,value);
    }

}
