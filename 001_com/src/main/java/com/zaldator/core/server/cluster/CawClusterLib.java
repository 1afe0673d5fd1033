package com.zaldator.core.server.cluster;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.CawClusterLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This library is used to manage cluster event. The listener is map to a cluster
 * event, once the event is send cross other cluster, then the listener will try
 * to clear the cache.
 */
public class CawClusterLib {

    private static CawClusterLocal cluster;

    /**
     * Holds one listener per event type; a later addClusterListener for the same type replaces the
     * earlier one.
     */
    private static final Map<String, CawClusterListener> listenerMap = new HashMap<>();

    private static final Set<ClusterJboss> clusterJboss = new HashSet<>();
    private static boolean jbossInit = false;

    /**
     * Add a new listener to the map.
     *
     * @param type the cluster event
     * @param className full name of the listener
     */
    public static void addClusterListener(String type, final String className) {
        final CawClusterListener listener = ClassLib.getNewInstan(className,
                CawClusterListener.class);
        // If the class cannot be created as a CawClusterListener, any listener already mapped for
        // the type is kept.
        if (listener == null) {
            return;
        }
        listenerMap.put(type, listener);
    }

    /**
     * Get the listener by given type.
     *
     * @param type the cluster event type defined in CawClusterEvent
     * @return the listener if exist, null otherwise
     */
    public static CawClusterListener getClusterListener(String type) {
        return listenerMap.get(type);
    }

    /**
     * Call a cluster event. The listener will execute the action.
     *
     * @param type the cluster event type defined in CawClusterEvent
     * @param jsonOb clear Object form
     */
    public static void callClusterEvent(String type, String jsonOb) {
        initClusterEJB();
        cluster.callEvent(type, jsonOb);
    }

    /**
     * Call the cluster cache event.
     *
     * @param dto the dto
     */
    public static void callCawCacheClusterEvent(CawClusterCacheDto dto) {
        if (dto == null) {
            return;
        }
        // Nothing is sent unless there is a name, cache entries come with a cache class, and there
        // is something to put or delete.
        if (StringLib.isEmpty(dto.getName())) {
            return;
        }
        if (dto.getCacheMap().size() > 0) {
            if (dto.getCacheClass() == null) {
                return;
            }
        }
        if (dto.getCacheMap().size() == 0 && dto.getDeleteKeys().size() == 0) {
            return;
        }
        initClusterEJB();
        // The dto is sent as fastjson text under the cawCache event key.
        cluster.callEvent(CawClusterEvent.CAWCACHE, JSON.toJSONString(dto));
    }

    /**
     * Fetched once and kept until reInitClusterJboss is called; returns the shared set itself, not
     * a copy.
     */
    public static synchronized Set<ClusterJboss> getClusterjboss() {
        if (!jbossInit) {
            initClusterEJB();
            clusterJboss.clear();
            final Set<ClusterJboss> jbSet = cluster.getAllClusterJboss();
            if (jbSet != null) {
                clusterJboss.addAll(jbSet);
            }
            jbossInit = true;
        }
        return clusterJboss;
    }

    private static void initClusterEJB() {
        // Looks up the EJB only while cluster is null; a failed lookup is only logged and leaves
        // it null, so the next call tries again.
        if (cluster != null) {
            return;
        }
        try {
            cluster = JNDILocator.getInstance().lookupEJB("CawClusterEJB",
                    CawClusterLocal.class);
        } catch (final Exception e) {
            CawLog.logException(e);
        }
    }

    /**
     * Only clears the flag; the set is refilled on the next getClusterjboss call.
     */
    public static void reInitClusterJboss() {
        jbossInit = false;
    }

}
