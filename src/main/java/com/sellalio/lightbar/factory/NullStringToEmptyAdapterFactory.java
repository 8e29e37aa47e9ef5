/*
 * A Gson factory that handles only String. For a String type token it builds a new StringAdapter.
 * For any other type it returns null, which lets Gson try its other factories.
 */
package com.sellalio.lightbar.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 这个工厂所产生的适配器，是针对类型为String的字段<br>
 * 如果取出来的值为Null,则替换为String.Empty
 */
public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {


    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType=(Class<T>)type.getRawType();
        if(rawType!=String.class){
            return null;
        }
        return (TypeAdapter<T>)new StringAdapter();
    }
}
