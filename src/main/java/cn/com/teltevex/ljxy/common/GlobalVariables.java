/*
 * Keeps one process-wide instance holding a key/value map, persisted as a serialized object under
 * the app cache directory and mirrored for user fields into the "LJXY_USER_SP" preferences.
 * getInstance restores that object from the cache file on first use, or creates and saves an empty
 * one. put2GlobalMap copies four User fields into preferences and stores the value in the map, and
 * getGlobalVar rebuilds a User from those preferences whenever the map is null or empty. Only
 * first creation, save and reset write the cache file, so map changes are lost unless save is
 * called.
 */
package cn.com.teltevex.ljxy.common;

import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.mobile.framework.base.FrameworkApplication;
import cn.com.teltevex.mobile.framework.base.util.FileUtil;
import cn.com.teltevex.mobile.framework.base.util.SPUtils;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局变量
 *
 */

public class GlobalVariables implements Serializable,Cloneable {
    public static final String TAG = "GlobalVariables";
    private static final long serialVersionUID = 1L;
    /** 实例 */
    private static GlobalVariables instance;
    /**文件缓存的位置*/
    private static String CACHE_FILE_PATH=FrameworkApplication.getAppContext().getCacheDir().getAbsolutePath()+File.separator+"GlobalVariables";
    /** 全局变量数据Map*/
    protected Map<String, Object> globalMap = new HashMap<String, Object>();
    /**
     * Protected, so outside the package and subclasses instances come only from getInstance or
     * deserialization.
     */
    protected GlobalVariables(){}

    public static GlobalVariables getInstance(){
        if(null == instance){
            synchronized(GlobalVariables.class){
                if(null == instance){
                    // Deserializing a cached object runs readResolve, which also assigns instance.
                    Object object=  FileUtil.restoreObject(CACHE_FILE_PATH);
                    if(object==null){
                        object=new GlobalVariables();
                        FileUtil.saveObject(CACHE_FILE_PATH,object);
                    }
                    instance=(GlobalVariables) object;
                }
            }
        }
        return instance;
    }

    public void save(){
        FileUtil.saveObject(CACHE_FILE_PATH,this);
    }

    /**
     * 重置
     */
    public void reset(){
        if(null!=globalMap) {
            this.globalMap.clear();
        }
        // With the map null, put2GlobalMap recreates it and getGlobalVar falls back to the
        // just-cleared preferences.
        this.globalMap=null;
        SPUtils.getInstance("LJXY_USER_SP").clear();
        FileUtil.saveObject(CACHE_FILE_PATH,this);
    }

    public void resetCustomObj() {
    }

    /**
     * 存入全局变量，并把用户信息保存到SP中
     * @return 当前实例
     */
    public GlobalVariables put2GlobalMap(String globalVarKey, Object globalVar) {
        if(null == globalMap) {
            globalMap = new HashMap<String, Object>();
        }
        // Any non-User value throws ClassCastException, and a null value throws at getId, before
        // anything is stored.
        User user = (User) globalVar;
        SPUtils.getInstance("LJXY_USER_SP").put("id",user.getId());
        SPUtils.getInstance("LJXY_USER_SP").put("photoUrl",user.getPhotoUrl());
        SPUtils.getInstance("LJXY_USER_SP").put("userName",user.getUserName());
        SPUtils.getInstance("LJXY_USER_SP").put("personName",user.getPersonName());
        globalMap.put(globalVarKey, globalVar);
        return this;
    }

    /**
     * 从map中获取相应的值，map为空时从SP中恢复用户信息
     */
    public User getGlobalVar(String globalVarKey){
        User user;
        // A non-empty map lacking the key returns null without trying preferences.
        if(null != globalMap && globalMap.size()!=0) {
             user = (User) globalMap.get(globalVarKey);
        }else{
            Map<String, Object> spMap = (Map<String, Object>) SPUtils.getInstance("LJXY_USER_SP").getAll();
            user = new User();
            user.setId((String) spMap.get("id"));
            user.setPhotoUrl((String) spMap.get("photoUrl"));
            user.setUserName((String) spMap.get("userName"));
            user.setPersonName((String) spMap.get("personName"));
        }
        return  user;
    }


    /**
     * Serialization calls this after reading; it swaps in a shallow clone, which shares globalMap,
     * and makes that the singleton.
     */
    public GlobalVariables readResolve() throws ObjectStreamException,CloneNotSupportedException{
        instance=(GlobalVariables)clone();
        return instance;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }
    /**
     * Capital C makes this a separate public method, not an override of clone.
     */
    public Object Clone() throws CloneNotSupportedException{
        return super.clone();
    }
}
