/*
 * Keeps one process-wide stack of open activities behind a lazily created singleton, so any code
 * can find the topmost activity or finish activities by class. Activities are pushed as they are
 * created and removed as they are popped or destroyed. The stack itself is created only by the
 * first push, so the other methods expect pushActivity to have run first.
 */
package com.torvolia.unionpay.base;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStackManager {

    private static ActivityStackManager mInstance;
    /**
     * Static, so it is shared by the whole process, not held per instance.
     */
    private static Stack<AppCompatActivity> mActivityStack;

    private ActivityStackManager(){
    }

    public static ActivityStackManager getScreenManager(){
        if (mInstance == null){
            mInstance = new ActivityStackManager();
        }
        return mInstance;
    }

    // 弹出指定Activity
    public void popActivity(AppCompatActivity activity){
        if (activity != null){
            activity.finish();
            mActivityStack.remove(activity);
        }
    }

    //获取当前Activity（堆栈最后出现的Activity）
    public AppCompatActivity currentActivity(){
        return mActivityStack.empty()? null : mActivityStack.lastElement();
    }

    //将当前Activity推入堆栈
    public void pushActivity(AppCompatActivity activity){
        if (mActivityStack == null) {
            mActivityStack = new Stack<AppCompatActivity>();
        }
        mActivityStack.add(activity);
    }

    public void removeActivity(Class<?> clazz){
        // iterate over a copy, popActivity modifies the stack
        for (AppCompatActivity activity : new ArrayList<>(mActivityStack)){
            // Exact class match: an instance of a subclass of clazz is left alone.
            if (activity.getClass().equals(clazz)){
                popActivity(activity);
            }
        }
    }

    //弹出除指定Activity意外的所有Activity
    public void popAllActivityExceptOne(Class<?> clazz){
        while (true){
            AppCompatActivity activity = currentActivity();
            if (activity == null){
                break;
            }
            // Pops from the top until it reaches the first instance of clazz, so everything
            // beneath it stays; e.g. stack [A, B, C] with clazz B finishes C and leaves [A, B].
            if (activity.getClass().equals(clazz)){
                break;
            }
            popActivity(activity);
        }
    }

    /**
     * Returns the live stack, not a copy; AppActivity.onDestroy removes from it directly.
     */
    public Stack<AppCompatActivity> getAllStack(){
        return mActivityStack;
    }
}
