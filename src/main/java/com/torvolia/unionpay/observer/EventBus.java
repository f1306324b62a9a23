/*
 * Keeps a process-wide map from string keys to lists of EventObserver, and calls each registered
 * observer's update with an optional payload when its key is notified. The map is static and is
 * created together with the singleton in getInstance. Registration and removal lock on the
 * instance, and notification copies the list under that lock before calling observers.
 */
package com.torvolia.unionpay.observer;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 事件总线
 */
public class EventBus {

    static final String TAG = "EventBus";

    private static EventBus instance;
    /**
     * A list is created on the first addObserver for a key and stays in the map, possibly empty,
     * until deleteObservers or destory removes it.
     */
    private static HashMap<String, List<EventObserver>> observerTypes;


    //单例模式
    public static EventBus getInstance() {
        synchronized (EventBus.class) {
            if (instance == null) {
                instance = new EventBus();
                EventBus.observerTypes = new HashMap<>();
            }
        }
        return instance;
    }


    /**
     * 给key,添加监听对象
     */
    public void addObserver(String key, EventObserver observer) {

        if (observer == null)
            throw new NullPointerException();

        synchronized (this) {
            List<EventObserver> observers = observerTypes.get(key);
            if (observers == null) {
                observers = new ArrayList<>();
                observerTypes.put(key, observers);
            }
            // Duplicates are detected with equals, so an observer is registered at most once per
            // key but may listen on several keys.
            if (!observers.contains(observer)) {
                Log.d(TAG, "addObserver:key=" + key + ",observer:" + observer);
                observers.add(observer);
            }
        }
    }

    public int countObservers(String key) {
        List<EventObserver> list = observerTypes.get(key);
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public synchronized void deleteObserver(String key, EventObserver observer) {
        List<EventObserver> observers = observerTypes.get(key);
        if (observers != null) {

            EventObserver obj = null;

            Iterator<EventObserver> iterable = observers.iterator();
            while (iterable.hasNext()) {
                EventObserver next = iterable.next();
                // Matching here is by reference. If the observer is not found, obj stays null and
                // the remove below changes nothing, since null is never added.
                if (next == observer) {
                    obj = next;
                    break;
                }
            }

            Log.d(TAG, "deleteObserver:key=" + key + ",observer:" + observer);
            observers.remove(obj);
        }
    }

    public synchronized void deleteObservers(String key) {
        List<EventObserver> observers = observerTypes.remove(key);
        Log.d(TAG, "deleteObservers:key=" + key + ",observers:" + observers);
        if (observers != null)
            observers.clear();
    }

    public void notifyObservers(String key) {
        List<EventObserver> observers = observerTypes.get(key);
        if (observers != null) {
            // Equivalent to notifying with a null payload; the lookup only skips the call when the
            // key has no list.
            notifyObservers(key, null);
        }
    }

    public void notifyObservers(String key, Object data) {

        List<EventObserver> observers = observerTypes.get(key);

        if (observers != null) {
            List<EventObserver> copyList;

            synchronized (this) {
                // ArrayList可能会改变，复制一份
                int copyLength = observers.size();
                copyList = new ArrayList<>(copyLength);
                copyList.addAll(observers);
            }

            // Observers are called outside the lock, in registration order, so an update may add
            // or remove observers without disturbing this loop; such changes take effect from the
            // next notification.
            Iterator<EventObserver> iterable = copyList.iterator();
            while (iterable.hasNext()) {
                EventObserver obj = iterable.next();
                if (obj == null) {
                    continue;
                }
                if (obj != null) {
                    try {
                        obj.update(data);
                    } catch (Throwable e) {
                        // 某个观察者出错不应影响其他观察者的通知
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Drops every key and its observers; the singleton stays usable for new registrations.
     */
    public void destory() {
        observerTypes.clear();
    }
}
