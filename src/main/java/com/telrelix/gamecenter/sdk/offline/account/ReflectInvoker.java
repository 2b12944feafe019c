/*
 * Calls into a class named by UserConfig.getClassName through reflection. The class is resolved
 * once, when the single instance is created. Each invoke method looks up a method by a name read
 * from UserConfig, creates a fresh object through the class's no-argument constructor, and calls
 * the method with the given String or with no argument. Failures at any step are printed and
 * swallowed.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import com.telrelix.gamecenter.sdk.offline.util.UserConfig;

import java.lang.reflect.Method;

final public class ReflectInvoker {

    private Class targetClass = null;
    private static ReflectInvoker instance = null;

    private ReflectInvoker() {
        try {
            // If the class can't be found, targetClass stays null, every invoke method does
            // nothing, and the lookup is not retried.
            targetClass = Class.forName(UserConfig.getInstance().getClassName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            targetClass = null;
        }
    }

    public final static ReflectInvoker getInstance() {
        if (instance == null) {
            instance = new ReflectInvoker();
        }

        return instance;
    }

    /**
     * 调用第一个方法给游戏客户端，String参数
     */
    public final void invokeFirstStringMethod(String param1) {
        try {
            if (targetClass != null) {
                // getDeclaredMethod matches only methods declared on the class itself that take
                // exactly one String, and the name is read again from UserConfig on every call.
                Method method = targetClass.getDeclaredMethod(UserConfig.getInstance().getGameFight(), new Class[]{String.class});
                // A new object per call means no instance state carries over between invocations;
                // a static target method ignores it.
                Object obj = targetClass.newInstance();
                method.invoke(obj, param1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用第二个方法给游戏客户端，无参数
     */
    public final void invokeNoArgMethod() {
        try {
            if (targetClass != null) {
                // Looks up a declared method that takes no parameters.
                Method method = targetClass.getDeclaredMethod(UserConfig.getInstance().getNeverReadMailNum());
                Object obj = targetClass.newInstance();
                method.invoke(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用第三个方法给游戏客户端，String参数
     */
    public final void invokeSecondStringMethod(String param2) {
        try {
            if (targetClass != null) {
                Method method = targetClass.getDeclaredMethod(UserConfig.getInstance().getDiscount(), new Class[]{String.class});
                Object obj = targetClass.newInstance();
                method.invoke(obj, param2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用第四个方法给游戏客户端，String参数
     */
    public final void invokeThirdStringMethod(String param3) {
        try {
            if (targetClass != null) {
                Method method = targetClass.getDeclaredMethod(UserConfig.getInstance().getAddUserItem(), new Class[]{String.class});
                Object obj = targetClass.newInstance();
                method.invoke(obj, param3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用第五个方法给游戏客户端，String参数
     */
    public final void invokeFourthStringMethod(String param4) {
        try {
            if (targetClass != null) {
                Method method = targetClass.getDeclaredMethod(UserConfig.getInstance().getJumpIntoGameType(), new Class[]{String.class});
                Object obj = targetClass.newInstance();
                method.invoke(obj, param4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
