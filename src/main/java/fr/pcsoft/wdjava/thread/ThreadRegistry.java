/*
 * Keeps process-wide registries of named threads and of three kinds of named synchronisation
 * objects: Gate latches, Permits barriers and StrictPermits signals. Each registry is a HashMap
 * keyed by the normalised name and created on first use. startThread checks the name, registers a
 * CallbackThread, then hands it to the local service, launches it, or binds it to its owning
 * window; unregisterThread removes it again. The thread map and the lazy map getters are guarded
 * by the class monitor, and each synchronisation map by its own monitor. The wait helpers wrap
 * Object.wait and Thread.join and turn the elapsed time into a success flag.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.ProcedureCall;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.service.LocalService;
import fr.pcsoft.wdjava.core.codec.StringUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ThreadRegistry
{
    /**
     * Reserved thread name; isValidThreadName rejects it.
     */
    private static final String rootName;
    public static final String emptyName = "";
    public static final String defaultThreadName;
    /**
     * Reserved prefix; when it is non-empty, names starting with it are rejected.
     */
    private static final String namePrefix;
    private static final String[] messages;
    /**
     * Bit flags combined in startThread's _nFlags, for example 3 means hook class plus no window
     * binding.
     */
    public static final int FLAG_HOOK_CLASS = 1;
    public static final int FLAG_NO_WINDOW_BIND = 2;
    public static final int FLAG_NO_AUTO_START = 4;
    /**
     * Monitor used by waitCurrentThread when the current thread is not a ManagedThread.
     */
    public static final Object lock;
    /**
     * All four maps are keyed by normalizeName results and stay null until first needed.
     */
    private static HashMap latches;
    private static HashMap barriers;
    private static HashMap signals;
    private static HashMap threads;

    static
    {
        rootName = xorDecode(toCharBuffer(""));
        defaultThreadName = xorDecode(toCharBuffer(""));
        namePrefix = xorDecode(toCharBuffer(""));
        messages = new String[10];
        messages[0] = xorDecode(toCharBuffer(""));
        messages[1] = xorDecode(toCharBuffer(""));
        messages[2] = xorDecode(toCharBuffer(""));
        messages[3] = xorDecode(toCharBuffer(""));
        messages[4] = xorDecode(toCharBuffer(""));
        messages[5] = xorDecode(toCharBuffer(""));
        messages[6] = xorDecode(toCharBuffer(""));
        messages[7] = xorDecode(toCharBuffer(""));
        messages[8] = xorDecode(toCharBuffer(""));
        messages[9] = xorDecode(toCharBuffer(""));

        lock = new Object();

        // Registers a ProjectListener, whose close callback calls stopAllThreads.
        WDProjet.getInstance().ajouterEcouteurProjet(new ProjectListener());
    }

    /**
     * The whole method holds the class monitor, so name validation, the duplicate check and
     * registration happen as one step. A duplicate of an existing name throws
     * IllegalArgumentException, and so does a reserved name. FLAG_NO_AUTO_START only takes effect
     * when the thread is bound to a window: an unbound thread is always handed off or launched.
     */
    public static synchronized ManagedThread startThread(String _pszName, ProcedureCall _pEntry, WDObjet[] _pInitData,
                                                         int _nFlags, int _nCount, long _lPeriod)
            throws IllegalArgumentException
    {
        String pszSafeName = normalizeName(_pszName);
        if (!isValidThreadName(pszSafeName))
        {
            throw new IllegalArgumentException(MessageBundle.formatBundleMessage(messages[7], _pszName));
        }
        // The duplicate check is needed only when the map already exists, since a newly created
        // map is empty.
        if (threads == null)
        {
            threads = new HashMap();
        }
        else if (threads.containsKey(pszSafeName))
        {
            throw new IllegalArgumentException(MessageBundle.formatBundleMessage(messages[6], _pszName));
        }
        // A run count of at least 1 is expected.
        DebugLog.check(_nCount >= 1, messages[5]);
        WDParametre.traiterParametreTraitementNonBloquant(_pInitData);
        ManagedThread newThread = new CallbackThread(_pszName, _nCount, _lPeriod, _pEntry, _pInitData);
        newThread.setPriorityLevel(1);
        Class auxClass;
        // The hook class is looked up by name and its static method taking a WorkerThread is
        // called with the new thread before the thread is registered or started. A missing class
        // is only logged; any failure to find or invoke the method is raised with that exception's
        // stack trace.
        if ((_nFlags & FLAG_HOOK_CLASS) > 0)
        {
            // optional class, looked up by name and notified of the new thread
            auxClass = null;
            try
            {
                auxClass = Class.forName(messages[2]);
            }
            catch (ClassNotFoundException exc)
            {
                DebugLog.log(messages[3]);
            }
            if (auxClass != null)
            {
                Method method;
                try
                {
                    method = auxClass.getMethod(messages[1], new Class[]{WorkerThread.class});
                    method.invoke(null, new Object[]{newThread});
                }
                catch (Exception exc)
                {
                    WDErreurManager.raiseErrorWithTrace(messages[4], exc.getStackTrace());
                }
            }
        }
        // The thread is registered under its normalised name before it starts, so findThread can
        // already return it from the thread's own code.
        threads.put(pszSafeName, newThread);
        WDProjet.getInstance().notifCreationThreadWLSecondaire();
        WDObjet threadRef = _pEntry.getOwner();
        // The thread is bound only when the entry's owner is a window and FLAG_NO_WINDOW_BIND is
        // clear; otherwise it is run by the project's local service if there is one, or launched
        // directly.
        if ((_nFlags & FLAG_NO_WINDOW_BIND) > 0 || threadRef == null || !threadRef.isFenetre())
        {
            LocalService serviceLocal = WDProjet.getInstance().getServiceLocal(true);
            if (serviceLocal != null)
            {
                serviceLocal.runThread(newThread);
            }
            else
            {
                newThread.launch();
            }
        }
        else
        {
            ((ThreadManager) threadRef).enregistrerThread(newThread);
            // The window becomes the thread's listener, which unregisterThread later notifies
            // through supprimerThread.
            newThread.setListener((ThreadManager) threadRef);
            if ((_nFlags & FLAG_NO_AUTO_START) == 0)
            {
                newThread.launch();
            }
        }
        return newThread;
    }

    /**
     * The number of init values picks the procedure overload, with null data counted as 0, so
     * three values look up a three-parameter procedure.
     */
    public static ManagedThread startThreadByName(String _pszName, String _pszCallbackName, WDObjet[] _pInitData,
                                                  int _nFlags, int _nCount, long _lPeriod) throws IllegalArgumentException
    {
        int nParams = _pInitData != null ? _pInitData.length : 0;
        ProcedureCall entry = ProcedureCall.find(_pszCallbackName, nParams);
        if (entry == null)
        {
            WDErreurManager.raiseError(new String[]{MessageBundle.formatBundleMessage(messages[8], _pszCallbackName)});
        }
        return startThread(_pszName, entry, _pInitData, _nFlags, _nCount, _lPeriod);
    }

    /**
     * Names collide after normalisation, so "Job" and "JOB" name the same latch and the second
     * create throws. The Gate constructor takes auto-reset first and the initial state second.
     */
    public static Gate createLatch(String _pszName, boolean _bInitialState, boolean _bAutoReset)
            throws IllegalArgumentException
    {
        String pszSafeName = normalizeName(_pszName);
        Map map = getLatchMap();

        synchronized (map)
        {
            if (map.containsKey(pszSafeName))
            {
                throw new IllegalArgumentException(MessageBundle.formatBundleMessage(messages[0], _pszName));
            }

            Gate newLatch = new Gate(_bAutoReset, _bInitialState);
            map.put(pszSafeName, newLatch);
            return newLatch;
        }
    }

    /**
     * A name that already exists throws; the new Permits gets the given initial and maximum permit
     * counts.
     */
    public static Permits createBarrier(String _pszName, int _nInitialPermits, int _nMaxPermits)
            throws IllegalArgumentException
    {
        String pszSafeName = normalizeName(_pszName);
        Map map = getBarrierMap();

        synchronized (map)
        {
            if (map.containsKey(pszSafeName))
            {
                throw new IllegalArgumentException(MessageBundle.formatBundleMessage(messages[9], _pszName));
            }
            Permits newBarrier = new Permits(_nInitialPermits, _nMaxPermits);
            map.put(pszSafeName, newBarrier);
            return newBarrier;
        }
    }

    /**
     * Lookup and creation happen under the map's monitor, and createBarrier takes that monitor
     * again, which Java allows. An auto-created barrier starts with 1 permit and a maximum of 0.
     */
    public static Permits getBarrier(String _pszName, boolean _bCreate)
    {
        Map map = getBarrierMap();

        Permits barrier;
        synchronized (map)
        {
            barrier = (Permits) map.get(normalizeName(_pszName));
            if (barrier == null && _bCreate)
            {
                barrier = createBarrier(_pszName, 1, 0);
            }
            return barrier;
        }
    }

    /**
     * Unlike latches and barriers, an existing signal is returned instead of causing an exception,
     * so repeated calls with the same name share one object.
     */
    public static StrictPermits createSignal(String _pszName)
    {
        StrictPermits signal;
        String pszSafeName = normalizeName(_pszName);
        Map map = getSignalMap();
        synchronized (map)
        {
            if (map.containsKey(pszSafeName))
            {
                signal = (StrictPermits) map.get(pszSafeName);
            }
            else
            {
                signal = new StrictPermits();
                map.put(pszSafeName, signal);
            }
            return signal;
        }
    }

    /**
     * Synchronised on the class, like startThread, so two first callers cannot create two separate
     * maps.
     */
    private static final synchronized Map getBarrierMap()
    {
        if (barriers == null)
        {
            barriers = new HashMap();
        }
        return barriers;
    }

    /**
     * The listener is notified before the entry is removed; the key is the normalised label of the
     * thread.
     */
    public static synchronized void unregisterThread(ManagedThread _pThread)
    {
        if (_pThread.getListener() != null)
        {
            _pThread.getListener().supprimerThread(_pThread);
        }
        String pszSafeName = normalizeName(_pThread.getLabel());
        if (threads != null)
        {
            threads.remove(pszSafeName);
        }
    }

    /**
     * A ManagedThread waits on its own lock object and any other thread waits on the shared lock;
     * the result comes from waitOn.
     */
    public static boolean waitCurrentThread(int _nTimeoutMs) throws InterruptedException
    {
        Thread thread = Thread.currentThread();
        Object nativeLock;
        if (thread instanceof ManagedThread)
        {
            nativeLock = ((ManagedThread) thread).getLock();
        }
        else
        {
            nativeLock = lock;
        }
        return waitOn(nativeLock, _nTimeoutMs);
    }

    /**
     * A negative timeout joins without limit and returns true. Otherwise success is judged by
     * elapsed time: with 1000 ms, a join that returns after 300 ms gives true and one that returns
     * after 1000 ms gives false. A timeout of 0 makes Thread.join wait without limit and is
     * reported as true.
     */
    public static boolean joinThread(ManagedThread _pThread, int _nTimeoutMs) throws InterruptedException
    {
        boolean isCompleted;
        if (_nTimeoutMs >= 0)
        {
            long lStartTime = System.currentTimeMillis();
            _pThread.join(_nTimeoutMs);
            isCompleted = _nTimeoutMs <= 0 || System.currentTimeMillis() - lStartTime < _nTimeoutMs;
        }
        else
        {
            _pThread.join();
            isCompleted = true;
        }
        return isCompleted;
    }

    /**
     * The method takes the monitor of _pSource itself. A zero timeout returns false at once
     * without waiting, and a negative timeout waits until notified and returns true. A positive
     * timeout counts as success only if the wait ended early: with 500 ms, waking after 120 ms
     * gives true and a full timeout gives false.
     */
    public static boolean waitOn(Object _pSource, int _nTimeoutMs) throws InterruptedException
    {
        boolean isSuccessful = false;
        synchronized (_pSource)
        {
            if (_nTimeoutMs >= 0)
            {
                if (_nTimeoutMs == 0)
                {
                    return isSuccessful;
                }
                long lStartTime = System.currentTimeMillis();
                _pSource.wait(_nTimeoutMs);
                if (_nTimeoutMs <= 0)
                {
                    isSuccessful = true;
                }
                else if (System.currentTimeMillis() - lStartTime < _nTimeoutMs)
                {
                    isSuccessful = true;
                }
            }
            else
            {
                _pSource.wait();
                isSuccessful = true;
            }
            return isSuccessful;
        }
    }

    /**
     * A latch created here starts in the true state, and creation happens under the map monitor
     * that createLatch takes again.
     */
    public static Gate getLatch(String _pszName, boolean _bCreate, boolean _bAutoReset)
    {
        Map map = getLatchMap();

        Gate latch;
        synchronized (map)
        {
            latch = (Gate) map.get(normalizeName(_pszName));
            if (latch == null && _bCreate)
            {
                latch = createLatch(_pszName, true, _bAutoReset);
            }
            return latch;
        }
    }

    /**
     * Creating under the map monitor keeps the lookup and the creation together as one step.
     */
    public static StrictPermits getSignal(String _pszName, boolean _bCreate)
    {
        Map map = getSignalMap();
        StrictPermits signal;
        synchronized (map)
        {
            signal = (StrictPermits) map.get(normalizeName(_pszName));
            if (signal == null && _bCreate)
            {
                signal = createSignal(_pszName);
            }
            return signal;
        }
    }

    public static synchronized void stopAllThreads()
    {
        if (threads != null)
        {
            // The loop works on a copy of the values, so calls that remove map entries during the
            // loop cannot disturb it.
            Object[] values = threads.values().toArray();
            for (int i = 0; i < values.length; i++)
            {
                ManagedThread thread = (ManagedThread) values[i];
                if (thread != null)
                {
                    thread.isInState(WorkerThread.STATE_NONE);
                }
            }
        }
    }

    public static void removeBarrier(String _pszName)
    {
        Map map = getBarrierMap();
        Permits barrier;
        synchronized (map)
        {
            // Only the removal happens under the map monitor; cancel runs after the monitor is
            // released, so other barrier operations are not blocked meanwhile.
            barrier = (Permits) map.remove(normalizeName(_pszName));
        }
        if (barrier != null)
        {
            barrier.cancel();
        }
    }

    /**
     * Only a ManagedThread reports its name; any other thread, including the main thread, gives an
     * empty string.
     */
    public static final String getCurrentThreadName()
    {
        Thread currentThread = Thread.currentThread();
        String currentThreadName;
        if (currentThread instanceof ManagedThread)
        {
            currentThreadName = currentThread.getName();
        }
        else
        {
            currentThreadName = "";
        }
        return currentThreadName;
    }

    /**
     * An empty name matches every thread. Otherwise the real name of the current thread, managed
     * or not, is compared through StringUtils.compare.
     */
    public static boolean isCurrentThreadName(String _pszName)
    {
        boolean isCurrentThread;
        if (_pszName.equals(""))
        {
            isCurrentThread = true;
        }
        else
        {
            String currentThreadName = Thread.currentThread().getName();
            isCurrentThread = StringUtils.compare(_pszName, currentThreadName, 20) == 0;
        }
        return isCurrentThread;
    }

    /**
     * An empty name means the current thread when it is a ManagedThread. If that gives nothing,
     * the name is looked up in the thread map under the class monitor.
     */
    public static ManagedThread findThread(String _pszName)
    {
        ManagedThread result = null;
        if (StringUtils.isEmpty(_pszName))
        {
            Thread currentThread = Thread.currentThread();
            if (currentThread instanceof ManagedThread)
            {
                result = (ManagedThread) currentThread;
            }
        }
        if (result == null && threads != null)
        {
            synchronized (ThreadRegistry.class)
            {
                String pszThreadName = normalizeName(_pszName);
                result = (ManagedThread) threads.get(pszThreadName);
            }
        }
        return result;
    }

    private static final synchronized Map getSignalMap()
    {
        if (signals == null)
        {
            signals = new HashMap();
        }
        return signals;
    }

    /**
     * Names are lowercased before StringUtils.normalize, which makes every registry key
     * case-insensitive; a null name throws NullPointerException.
     */
    public static String normalizeName(String _pszName)
    {
        return StringUtils.normalize(_pszName.toLowerCase());
    }

    /**
     * Returns true as soon as one registered thread reports isServiceActive, and false when no
     * thread has been registered.
     */
    public static synchronized boolean hasActiveThreads()
    {
        if (threads == null)
        {
            return false;
        }
        Iterator itor = threads.values().iterator();
        while (itor.hasNext())
        {
            if (((ManagedThread) itor.next()).isServiceActive())
            {
                return true;
            }
        }
        return false;
    }

    private static final synchronized Map getLatchMap()
    {
        if (latches == null)
        {
            latches = new HashMap();
        }
        return latches;
    }

    public static void removeLatch(String _pszName)
    {
        Map map = getLatchMap();
        Gate latch;
        synchronized (map)
        {
            // The gate is removed under the map monitor and opened only after that monitor is
            // released.
            latch = (Gate) map.remove(normalizeName(_pszName));
        }
        if (latch != null)
        {
            latch.open();
        }
    }

    /**
     * Called with the normalised name, so the reserved name and prefix are compared after
     * lowercasing.
     */
    private static boolean isValidThreadName(String pszName)
    {
        return !pszName.equals(rootName) && (namePrefix.isEmpty() || !pszName.startsWith(namePrefix));
    }

    /**
     * Each char is XORed with a key picked by its index modulo 5, and the result is interned.
     */
    private static String xorDecode(char [] buffer)
	{
		int key = 0;
		for (int length = buffer.length; length > key; key++)
		{
			int xorKey;
			switch (key % 5)
			{
				case 0:
					xorKey = 0x3a;
					break;
				case 1:
					xorKey = 0x15;
					break;
				case 2:
					xorKey = 0x6a;
					break;
				case 3:
					xorKey = 0x6f;
					break;
				default:
					xorKey = 0x2c;
					break;
			}
			buffer[key] ^= xorKey;
		}
		return new String(buffer).intern();
	}

	/**
	 * A one-char input is first XORed with the fifth key.
	 */
	private static char[] toCharBuffer(String string)
	{
		char[] res = string.toCharArray();
		if (res.length == 1)
			res[0] = (char) (res[0] ^ 0x2c);
		return res;
	}
}
