/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.activity;

import com.effektif.workflow.api.activities.EndEvent;
import com.effektif.workflow.api.activities.ExclusiveGateway;
import com.effektif.workflow.api.activities.ParallelGateway;
import com.effektif.workflow.api.activities.ScriptTask;
import com.effektif.workflow.api.activities.SendTask;
import com.effektif.workflow.api.activities.ServiceTask;
import com.effektif.workflow.api.activities.StartEvent;
import com.effektif.workflow.api.activities.UserTask;
import com.effektif.workflow.api.workflow.Activity;
import com.effektif.workflow.impl.activity.types.ExclusiveGatewayImpl;
import com.effektif.workflow.impl.activity.types.ParallelGatewayImpl;
import com.effektif.workflow.impl.activity.types.PassThroughImpl;
import com.effektif.workflow.impl.activity.types.UserTaskImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Which behaviour (ActivityType) runs each kind of activity. The kinds of the engine are
 * registered up front; a configuration registers its own, e.g. the one for Call.
 */
public class ActivityTypeService {

  protected Map<Class<?>, Class<? extends ActivityType>> activityTypeClasses = new HashMap<>();

  public ActivityTypeService() {
    registerActivityType(StartEvent.class, PassThroughImpl.class);
    registerActivityType(EndEvent.class, PassThroughImpl.class);
    registerActivityType(ScriptTask.class, PassThroughImpl.class);
    registerActivityType(SendTask.class, PassThroughImpl.class);
    registerActivityType(ServiceTask.class, PassThroughImpl.class);
    registerActivityType(UserTask.class, UserTaskImpl.class);
    registerActivityType(ExclusiveGateway.class, ExclusiveGatewayImpl.class);
    registerActivityType(ParallelGateway.class, ParallelGatewayImpl.class);
  }

  public void registerActivityType(Class<? extends Activity> activityClass, Class<? extends ActivityType> activityTypeClass) {
    activityTypeClasses.put(activityClass, activityTypeClass);
  }

  /**
   * A new behaviour object for the activity, found by its class or nearest superclass; an activity
   * of a kind with nothing registered (e.g. a Call without a registered type) moves on at once.
   */
  public ActivityType instantiate(Activity activity) {
    Class<? extends ActivityType> typeClass = null;
    for (Class<?> c = activity.getClass(); c != null && typeClass == null; c = c.getSuperclass()) {
      typeClass = activityTypeClasses.get(c);
    }
    if (typeClass == null) {
      typeClass = PassThroughImpl.class;
    }
    try {
      return typeClass.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Can't create the activity type " + typeClass.getName() + " for " + activity, e);
    }
  }
}
