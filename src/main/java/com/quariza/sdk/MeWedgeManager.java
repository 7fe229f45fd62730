/*
 * Manages scanner profiles, their associated apps, parameters, symbology properties and ADF rules,
 * criteria and operate types by forwarding each call to a scan-manager service, and turns the
 * MeWedge setting on or off through a restriction-policy service; both are reached through
 * MeSdkService. Every public method first calls checkServiceAlive, which refreshes both service
 * interfaces, then makes one remote call. The earlier methods check for a null scan-manager
 * interface and return SERVICE_NOT_FOUND, null or nothing; the later ones catch
 * NullPointerException instead. Results other than these local fallbacks come straight from the
 * service.
 */
package com.quariza.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.quariza.sdk.bean.ADFCriteria;
import com.quariza.sdk.bean.ADFCriteriaSymbology;
import com.quariza.sdk.bean.ADFOperateType;
import com.quariza.sdk.bean.ADFRules;

import java.util.List;

public class MeWedgeManager {

    private IBinder mIProfileBinder;//ProfileService
    private IProfileManager mIProfileManager;
    /**
     * Used only by enableMeWedge; refreshed on each checkServiceAlive call.
     */
    private IRestrictionPolicy  mRestrictionPolicy;
    /**
     * Target of every profile, parameter, symbology and ADF call; null until a scan-manager binder
     * has been obtained.
     */
    private IScanManager mIScanManager;//sanmanager
    private String TAG = "MeWedgeManager";


    /**
     * Of these codes, only SERVICE_NOT_FOUND is returned by this class itself; any other result
     * reaches callers unchanged from the service. They are public and not final, so any code can
     * reassign them.
     */
    public static int PROFILE_NOT_FOUND = 0;      /**<if the profile is not found in the profilemgr*/
    public static int PROFILE_ALREADY_EXIST = 1;  /**<if the new profile is already exit, can't add repet profile*/
    public static int PROFILE_NAME_EMPTY = 4;     /**<if the profile name is  empty*/
    public static int OLD_PROFILE_NOT_FOUND = 5;    /**<if find old profile fail*/
    public static int ACTION_FAILED = 6;         //operation failed
    public static int ACTION_SUCCESS = 7;        //operation successed
    public static int PROFILE_LISTENER_EMPTY = 8;//listener is empty
    public static int FILE_NOT_FOUND = 9;
    public static int SERVICE_NOT_FOUND = 10;
    
    public MeWedgeManager() {
        // Binds immediately so the fields are set before the first call; each public method binds
        // again anyway.
        checkServiceAlive();
    }

    /**
     * Reconnects to the profile service only when its binder is missing or dead, but asks for the
     * restriction and scan-manager binders again on every call, each in its own try so a failure
     * fetching one still lets the other be fetched.
     */
    private void checkServiceAlive() {
        if (mIProfileBinder == null || !mIProfileBinder.isBinderAlive()) {
            mIProfileBinder = ServiceManager.getService("MeSdkService");
            if (mIProfileBinder == null) {
                Log.e(TAG, "DisplayManager USDKProfileService is null");
                return;
            }
            mIProfileManager = IProfileManager.Stub.asInterface(mIProfileBinder);
            if (mIProfileManager == null) {
                Log.e(TAG, "DisplayManager IProfileManager is null");
                return;
            }
        }
        try
        {
            // A null binder or a RemoteException leaves mRestrictionPolicy as it was, so an
            // interface from an earlier call can still be used.
            IBinder binder = mIProfileManager.getRestrictionIBinder();
            if (binder != null)
                mRestrictionPolicy = IRestrictionPolicy.Stub.asInterface(binder);
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "RestrictionPolicy::init", e);
        }
        
        try
        {
            // Same rule as the restriction binder: a null binder or a RemoteException keeps the
            // previous mIScanManager.
            IBinder binder = mIProfileManager.getScanManagerIBinder();
            if (binder != null)
                mIScanManager = IScanManager.Stub.asInterface(binder);
        }
        catch (RemoteException e)
        {
            Log.e(TAG, "IApplicationPolicy::init", e);
        }
    }

    /**
     * 新建preset profile
     * @param name, profile名称
     * @return int, 功能执行结果，   
     * @throws RemoteException
     */
    public int createProfile(String name) throws RemoteException
    {
        // Returns SERVICE_NOT_FOUND when the scan-manager interface is unavailable; a
        // RemoteException from the service is not caught and reaches the caller.
        checkServiceAlive();
        if (mIScanManager == null)
     	{
            return SERVICE_NOT_FOUND;
     	}
        return mIScanManager.createProfile(name);
    }

    /**
     * 复制preset profile
     * @param oldName, 目标profile名称
     * @param newName, 新profile名称
     * @return int, 功能执行结果，
     * @throws RemoteException
     */
    public int cloneProfile(String oldName, String newName) throws RemoteException
    {
        checkServiceAlive();
        if (mIScanManager == null)
     	{
            return SERVICE_NOT_FOUND;
     	}
        // Copies oldName into newName on the service; SERVICE_NOT_FOUND when unbound, and a
        // RemoteException is passed on.
        return mIScanManager.cloneProfile(oldName, newName);
    }

    /**
     * 删除preset profile
     * @param name, 目标profile名称
     * @return int, 功能执行结果，
     * @throws RemoteException
     */
    public int deleteProfile(String name) throws RemoteException
    {
        checkServiceAlive();
        if (mIScanManager == null)
     	{
            return SERVICE_NOT_FOUND;
     	}
        // Deletes the named profile with the same fallback and exception handling as
        // createProfile.
        return mIScanManager.deleteProfile(name);
    }

    /**
     * profile重命名
     * @param oldName, 目标profile名称
     * @param newName, 新profile名称
     * @return int, 功能执行结果，
     * @throws RemoteException
     */
    public int renameProfile(String oldName, String newName) throws RemoteException
    {
        checkServiceAlive();
        if (mIScanManager == null)
     	{
            return SERVICE_NOT_FOUND;
     	}
        // Renames oldName to newName with the same fallback and exception handling as
        // createProfile.
        return mIScanManager.renameProfile(oldName, newName);
    }

    /**
     * 获取所有profile的名称
     * @return List<String>, 获取所有的profile并返回
     * @throws RemoteException
     */
    public List<String> getProfileNameList() throws RemoteException
    {
        // Although declared to throw RemoteException, this catches it and returns null, so null
        // means either no service or a failed remote call.
        checkServiceAlive();
        if (mIScanManager == null)
            	return null;
        try {
            return mIScanManager.getProfileNameList();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }        
    }

    /**
     * 获取profile对应的APP
     * @param ProfileName, 需要获取关联APP的profile名称
     * @return List<String>,  返回该profile下的关联APP
     * @throws RemoteException
     */
    public List<String> getProfileAssociatedApp(String ProfileName) throws RemoteException
    {
        // A null result here has the same two causes as in getProfileNameList.
        checkServiceAlive();
        if (mIScanManager == null)
         	return null;
        try {
            return mIScanManager.getProfileAssociatedApp(ProfileName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 添加关联APP, 将一个APP添加子某个profile的关联应用中
     * @param ProfileName, 需要添加到该profile的关联APP
     * @param AppName,  需要添加到关联APP中的apk包名
     * @throws RemoteException
     */
    public void addAssociatedApp(String ProfileName, String AppName) throws RemoteException
    {
        // When unbound this returns without doing anything, but a RemoteException is printed and
        // rethrown, so only remote failures are visible to the caller.
        checkServiceAlive();
        if (mIScanManager == null)
         	return;
        try {
            mIScanManager.addAssociatedApp(ProfileName, AppName);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 删除关联APP, 将某个APP关联删除某个profile
     * @param ProfileName, 需要删除关联APP的对应profile
     * @param AppName,  需要删除关联APP的包名
     * @throws RemoteException
     */
    public void deleteAssociatedApp(String ProfileName, String AppName) throws RemoteException
    {
        // Same handling as addAssociatedApp: a silent return when unbound, and a rethrown
        // RemoteException.
        checkServiceAlive();
        if (mIScanManager == null)
         	return;
        try {
            mIScanManager.deleteAssociatedApp(ProfileName, AppName);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 删除某个profile下面的所有关联App，相当于对该profile进行重置
     * @param ProfileName, 需要删除关联APP的对应profile
     * @throws RemoteException
     */
    public void deleteAllAssociatedApp(String ProfileName) throws RemoteException
    {
        // Clears every associated app of the profile in one remote call, with the same silent
        // return when unbound.
        checkServiceAlive();
        if (mIScanManager == null)
         	return;
        try {
            mIScanManager.deleteAllAssociatedApp(ProfileName);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 导出profile到SD卡
     * @param filePath, 存储全路径（路径+文件名）
     * @param profileName, profileName文件列表
     * @return int,     导出结果
     * @throws RemoteException
     */
    public int exportPofile(String filePath, List<String> profileName) throws RemoteException
    {
        // The file path and profile list go to the service as given; this method checks neither
        // for null or emptiness.
        checkServiceAlive();
        if (mIScanManager == null)
     	{
            return SERVICE_NOT_FOUND;
     	}
        return mIScanManager.exportPofile(filePath,profileName);
    }

    /**
     * 导入profile
     * @param fileNameWithPath, 导入文件全路径（路径+文件名+格式）
     * @return int,   导入结果，
     * @throws RemoteException
     */
    public int importPofile(String fileNameWithPath) throws RemoteException
    {
        checkServiceAlive();
        if (mIScanManager == null)
     	{
            return SERVICE_NOT_FOUND;
     	}
        // Hands the full path to the service and returns its import result, or SERVICE_NOT_FOUND
        // when unbound.
        return mIScanManager.importPofile(fileNameWithPath);
    }

    /**
     * 重置preset profile
     * @return int,     重置结果
     * @throws RemoteException
     */
    public int resetPofile() throws RemoteException
    {
        checkServiceAlive();
        if (mIScanManager == null)
     	{
            return SERVICE_NOT_FOUND;
     	}
        // Takes no argument; the service decides what the reset covers.
        return mIScanManager.resetPofile();
    }



    /**
     * 修改profile的参数，数据类型：String类型
     * @param profileId, 需要修改的目标profileID
     * @param Type, 参数开关对应的类型
     * @param Value, 被修改的参数值
     * @return boolean,   参数修改结果，
     * @throws RemoteException
     */
    public boolean setProfileParameterString(int profileId, int Type, String Value)
            throws RemoteException {
        // From here on, an unbound service (a null mIScanManager or mRestrictionPolicy) gives the
        // same failure value as a remote failure.
        checkServiceAlive();
        try {
            // Only false comes back on failure, so a false from the service and a missing or
            // failing service look the same.
            return mIScanManager
                    .setProfileParameterString(profileId, Type, Value);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取目标profile参数值，该值的类型为Srting类型
     * @param profileId, 指定profile
     * @param Type, 参数开关对应的类型
     * @throws RemoteException
     */
    public String getProfileParameterString(int profileId, int Type)
            throws RemoteException {
        checkServiceAlive();
        try {
            // On failure the result is an empty string, which callers cannot tell from a parameter
            // whose stored value is empty.
            return mIScanManager.getProfileParameterString(profileId, Type);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** profile参数值基于参数类型为intType类型的修改
     * @param profileId, 指定profile
     * @param Type, 参数开关对应的类型
     * @param Value, 被修改的参数值
     * @throws RemoteException
     */
    public boolean setProfileParameterInt(int profileId, int Type, int Value)
            throws RemoteException {
        checkServiceAlive();
        try {
            // Integer counterpart of setProfileParameterString; false on failure.
            return mIScanManager.setProfileParameterInt(profileId, Type, Value);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 获取profile参数，返回类型为IntType
     * @param profileId, 指定profile
     * @param Type, 参数开关对应的类型
     * @throws RemoteException
     */
    public int getProfileParameterInt(int profileId, int Type)
            throws RemoteException {
        checkServiceAlive();
        try {
            // On failure this returns -1, so a parameter whose real value is -1 cannot be told
            // apart from a failure.
            return mIScanManager.getProfileParameterInt(profileId, Type);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /** 获取preset profile支持的条码类型
     * @return List<String>, 返回支持的条码列表
     * @throws RemoteException
     */
    public List<String> getSupportedSymbology()
            throws RemoteException {
        checkServiceAlive();
        try {
            // Null on failure; the declared RemoteException is never thrown, because it is caught
            // here.
            return mIScanManager.getSupportedSymbology();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 获取指定类型条码支持的属性
     * @param symbology,  条码名称
     * @return List<String>,  返回该条码类型的属性
     * @throws RemoteException
     */
    public List<String> getSupportedProperty(String symbology)
            throws RemoteException {
        checkServiceAlive();
        try {
            // Null on failure, which a caller cannot tell from a service answer of null.
            return mIScanManager.getSupportedProperty(symbology);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 修改指定profile下的条码某个属性的值
     * @param profileId,  指定profileid
     * @param symbology,     指定条码
     * @param property,  条码属性
     * @param value,   属性值
     * @return boolean,     操作是否成功
     * @throws RemoteException
     */
    public boolean setProfileSymbologyProperty(int profileId, String symbology,
                                               String property, String value) throws RemoteException {
        checkServiceAlive();
        try {
            // Any RemoteException or missing service yields false, the same as a refused change.
            return mIScanManager.setProfileSymbologyProperty(profileId,
                    symbology, property, value);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** 获取指定profile下的条码属性值
     * @param profileId,  指定profileid
     * @param symbology,     指定条码
     * @param property,  条码属性
     * @return 相应属性值
     * @throws RemoteException
     */
    public String getProfileSymbologyProperty(int profileId, String symbology,
                                              String property) throws RemoteException {
        checkServiceAlive();
        try {
            // Returns null on failure, like the other lookups in this part of the class.
            return mIScanManager.getProfileSymbologyProperty(profileId,
                    symbology, property);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 根据名称获取profileid
     * @param name,  profile名称
     * @return  返回profileid
     */
    public int getProfileIDByName(String name) {
        // Declares no exception and returns -1 when the call fails because of a missing or failing
        // service; what comes back for an unknown name is the service's own result.
        checkServiceAlive();
        try {
            return mIScanManager.getProfileIDByName(name);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /** 开关MeWedge
     * @param switchFlag,     是否开启
     */
    public void enableMeWedge(boolean switchFlag)
    {
        checkServiceAlive();
        try {
            // Writes the setting System-mewedge_enable as "1" when switchFlag is true and "0"
            // otherwise, through the restriction-policy service rather than the scan manager;
            // failures are only printed.
            mRestrictionPolicy.setSettingProperty("System-mewedge_enable", (switchFlag == true) ? "1" : "0");
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     *
     * @param profileId,  指定profileID
     * @param ruleName,               指定ruleName
     */
    public int addADFRule(int profileId, String ruleName) {
        checkServiceAlive();
        try {
            // The rule methods return -1, false or null on failure, and the void ones give no sign
            // of failure at all.
            return mIScanManager.addRule(profileId, ruleName);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     *
     * @param profileId
     * @return List<ADFRules>
     */
    public List<ADFRules> getAllADFRules(int profileId) {
        checkServiceAlive();
        try {
            // Returns the service's rule list for the profile, or null on failure.
            return mIScanManager.getAllRules(profileId);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     *
     * @param rules,        指定rules
     * @return int
     */
    public int renameADFRule(int profileId, ADFRules rules, String ruleName)
    {
        checkServiceAlive();
        try {
            // Passes the existing rule object and the new name; the return is the service's int,
            // or -1 on failure.
            return mIScanManager.reanameRule(profileId, rules, ruleName);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     *
     * @param rules,        指定rules
     * @return boolean
     */
    public boolean deleteADFRule(int profileId, ADFRules rules)
    {
        checkServiceAlive();
        try {
            // Calls the service's deletRule; any failure yields false.
            return mIScanManager.deletRule(profileId, rules);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     *
     * @param profileId
     * @param fromPosition,    原位置
     * @param toPosition,     目标位置
     */
    public void moveADFRule(int profileId, int fromPosition, int toPosition) {
        checkServiceAlive();
        try {
            // Positions are sent as given, with no bounds check here.
            mIScanManager.moveRule(profileId, fromPosition, toPosition);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void updateADFRule(int profileId,ADFRules rules)
    {
        checkServiceAlive();
        try {
            // Sends the whole rule object for the profile; failures are only printed.
            mIScanManager.updateRule(profileId, rules);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param profileID，profileId
     * @return ADFCriteria
     */
    public ADFCriteria queryADFCriteria(int profileID) {
        checkServiceAlive();
        try {
            return mIScanManager.queryCriteria(profileID);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     *
     * @param profileID
     * @param criteria，指定criteria
     * @return int
     */
    public int updateADFCriteria(int profileID, ADFCriteria criteria) {
        checkServiceAlive();
        try {
            // Returns the service's int result, or -1 on failure.
            return mIScanManager.updateCriteria(profileID, criteria);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     *
     * @param id, 指定id
     * @return ADFCriteriaSymbology
     */
    public ADFCriteriaSymbology queryADFCriteriaSymbology(int id) {
        checkServiceAlive();
        try {
            // The int id is sent as its decimal string, for example 12 becomes "12", while
            // updateADFCriteriaSymbology sends the same id as an int.
            return mIScanManager.queryCriteriaSymbology(String.valueOf(id));
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     *
     * @param id,
     * @param criteriaSymbology
     */
    public int updateADFCriteriaSymbology(int id, ADFCriteriaSymbology criteriaSymbology) {
        checkServiceAlive();
        try {
            // Sends id as an int, unlike queryADFCriteriaSymbology; -1 on failure.
            return mIScanManager.updateCriteriaSymbology(id,criteriaSymbology);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     *
     * @param id,指定id
     * @return List<ADFOperateType>
     */
    public List<ADFOperateType> getAllADFOperateType(int id){
        checkServiceAlive();
        try {
            // Converts id to a string as in queryADFCriteriaSymbology; addADFOperateType and
            // updateADFOperateType send it as an int instead.
            return mIScanManager.getAllOperateType(String.valueOf(id));
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     *
     * @param id,          指定ID
     * @param operateType,    operateType类别
     */
    public int addADFOperateType(int id, int operateType) {
        checkServiceAlive();
        try {
            // The id goes as an int here, and the operate-type code is passed through unchecked;
            // -1 on failure.
            return mIScanManager.addOperateType(id, operateType);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     *
     * @param id,         指定ID
     * @param fromPosition,               原位置
     * @param toPosition,                     目标位置
     */
    public void moveADFOperateType(int id, int fromPosition, int toPosition){
        checkServiceAlive();
        try {
            // Also sends the id as a string; failures are only printed.
            mIScanManager.moveOperateeType(String.valueOf(id),fromPosition,toPosition);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param operateType，指定operateType
     */
    public int deleteOperate(ADFOperateType operateType) {
        checkServiceAlive();
        try {
            // Identifies the operate type by the object alone, with no id; -1 on failure.
            return mIScanManager.deleteOperate(operateType);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     *
     * @param id,指定id
     * @param operateType，指定operateType
     */
    public int updateADFOperateType(int id, ADFOperateType operateType) {
        checkServiceAlive();
        try {
            // Sends id as an int; -1 on failure.
            return mIScanManager.updateOperateType(id, operateType);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }

        return -1;
    }
    
    /**
     * 查询当前解码器版本
     */
    public int getDecoderType() throws RemoteException {
        checkServiceAlive();
        try {
            // Declared to throw RemoteException but catches it, returning -1 on any failure.
            return mIScanManager.getDecoderType();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
