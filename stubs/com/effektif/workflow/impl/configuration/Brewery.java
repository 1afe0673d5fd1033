/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Holds the objects that make up a configured engine (ingredients) and hands them out by type.
 * An ingredient that is Brewable gets brew(this) the first time it is handed out, so it can look
 * up its own collaborators; start() calls start(this) on every Startable ingredient.
 */
public class Brewery {

  protected List<Object> ingredients = new ArrayList<>();
  protected Set<Object> brewed = Collections.newSetFromMap(new IdentityHashMap<>());

  public void ingredient(Object ingredient) {
    ingredients.add(ingredient);
  }

  /** Lets the plugin register its ingredients. */
  public void plugin(Plugin plugin) {
    plugin.plugin(this);
  }

  /**
   * The first added ingredient that is an instance of type, brewed if needed; null when there is
   * none.
   */
  public <T> T get(Class<T> type) {
    for (Object ingredient : ingredients) {
      if (type.isInstance(ingredient)) {
        brew(ingredient);
        return type.cast(ingredient);
      }
    }
    return null;
  }

  public void start() {
    for (Object ingredient : new ArrayList<>(ingredients)) {
      brew(ingredient);
    }
    for (Object ingredient : new ArrayList<>(ingredients)) {
      if (ingredient instanceof Startable) {
        ((Startable) ingredient).start(this);
      }
    }
  }

  protected void brew(Object ingredient) {
    // marked before brewing, so two ingredients that look each other up do not loop
    if (ingredient instanceof Brewable && brewed.add(ingredient)) {
      ((Brewable) ingredient).brew(this);
    }
  }
}
